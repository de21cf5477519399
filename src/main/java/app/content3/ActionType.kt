/*
 * Maps action type strings to ActionType values through a lookup that never returns null.
 */
package app.content3

enum class ActionType(val type: String) {
    PLAY("PLAY"),
    CONTINUE_WATCHING("CONTINUE_WATCHING"),
    PURCHASE("PURCHASE"),
    REFUND_REQUESTED("REFUND_REQUESTED");

    companion object {
        // Unknown types fall back to PURCHASE.
        fun fromType(type: String): ActionType {
            // The match is exact and case-sensitive, so "play" finds no entry and yields PURCHASE.
            return ActionType.entries.find { it.type == type } ?: PURCHASE
        }
    }
}
