/*
 * Maps a channel type string to OPEN or CLOSED by a case-insensitive match against each constant's
 * value.
 */
package poll

/**
 * Default ChannelType is "closed"
 * Unsupported type -> define as CLOSED
 */
internal enum class ChannelType(value: String) {
    OPEN("open"),
    CLOSED("closed");

    internal val value = value

    companion object {
        fun fromValue(key: String?): ChannelType {
            for (enum in ChannelType.values()) {
                // For example, "Open" matches OPEN, and a null key matches nothing.
                if (enum.value.equals(key, ignoreCase = true)) {
                    return enum
                }
            }

            return CLOSED
        }
    }
}
