/*
 * Maps a tab type string to GENERAL or TICKETS, with unknown strings defaulting to GENERAL.
 */
package app.lantetor.model

public enum class TicketTabType(val type: String) {
    GENERAL("GENERAL"),
    TICKETS("TICKETS");

    companion object {
        fun fromValue(value: String): TicketTabType {
            return values().firstOrNull { it.type == value } ?: GENERAL
        }
    }
}
