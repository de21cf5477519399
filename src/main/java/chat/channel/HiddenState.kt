package chat.channel

/**
 * The state to be hidden from the channel list.
 */
public enum class HiddenState(public val value: String) {
    // The channel is visible to the channel list.
    UNHIDDEN("unhidden"),

    /**
     * The channel is hidden from the channel list and may be unhidden automatically.
     */
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),

    /**
     * The channel is hidden from the channel list and is not unhidden automatically.
     */
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    public companion object {
        /**
         * Case-insensitive; null or unknown values fall back to UNHIDDEN, so an unrecognised state
         * leaves the channel visible.
         */
        public fun fromValue(value: String?): HiddenState {
            return values().firstOrNull { it.value.equals(value, true) } ?: UNHIDDEN
        }
    }
}
