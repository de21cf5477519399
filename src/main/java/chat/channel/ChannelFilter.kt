package chat.channel

/**
 *
 * The channel filter defines which channels a channel list query retrieves
 * with respect to super, broadcast and exclusive channels.
 */
enum class ChannelFilter(val value: String) {

    /**
     *
     * Retrieves all channels.
     */
    ALL("all"),
    /**
     * Sent as "super"; unlike the other filters, its wire value has no "_only" suffix.
     */
    SUPER_CHANNEL_ONLY("super"),

    /**
     * This filter includes broadcast channels, which are not part of [SUPER_CHANNEL_ONLY].
     */
    BROADCAST_CHANNEL_ONLY("broadcast_only"),

    /**
     * This filter includes exclusive channels, which are not part of [SUPER_CHANNEL_ONLY].
     */
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),

    /**
     * This filter includes normal channels, which are not part of [ChannelFilter.SUPER_CHANNEL_ONLY]
     */
    NONSUPER_CHANNEL_ONLY("nonsuper");

    companion object {
        /**
         * Returns the filter whose value matches [value] ignoring case, or [ALL] if none does.
         */
        fun fromValue(value: String?): ChannelFilter {
            // Case is ignored, so "SUPER" and "super" both give SUPER_CHANNEL_ONLY; null or
            // unknown input yields ALL.
            ChannelFilter.values().forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }
            return ALL
        }
    }
}
