package chat.channel

/**
 * value is the lowercase wire string; fromValue matches it ignoring case, so callers need not
 * normalise.
 */
public enum class PushTriggerOption(public val value: String) {
    ALL("all"),
    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),
    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),
    OFF("off")
    ;

    public companion object {
        // Case-insensitive lookup; unknown or null values fall back to ALL.
        public fun fromValue(value: String?): PushTriggerOption {
            return PushTriggerOption.values().firstOrNull { it.value.equals(value, true) }
                ?: ALL
        }
    }
}
