/*
 * Ticket states, matched by Gson through the SerializedName values or by fromValue, which compares
 * names exactly and case-sensitively.
 */
package app.lantetor.model

import com.google.gson.annotations.SerializedName

enum class TicketStatus {
    @SerializedName("ACTIVE")
    ACTIVE,

    @SerializedName("EXPIRED")
    EXPIRED;

    companion object {
        // Unknown values fall back to ACTIVE
        fun fromValue(value: String): TicketStatus {
            return values().find { it.name == value } ?: ACTIVE
        }
    }
}
