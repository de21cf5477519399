package chat.channel

/**
 * value is the wire string; FeedChannel.toJson writes FEED.value under channel_type.
 */
public enum class ChannelType(public val value: String) {
    OPEN("open"),
    GROUP("group"),
    FEED("feed")
    ;
    public companion object {
        // Case-insensitive lookup; unknown or null values fall back to GROUP.
        public fun fromValue(value: String?): ChannelType {
            return ChannelType.values().firstOrNull { it.value.equals(value, true) }
                ?: GROUP
        }
    }
}
