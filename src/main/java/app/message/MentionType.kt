package app.message

enum class MentionType(val value: String) {
    USERS("users"),
    CHANNEL("channel");

    companion object {
        /**
         * Return [USERS] if [value] is not found.
         * @param value The value of [MentionType].
         * @return [MentionType].
         */
        fun fromValue(value: String?): MentionType {
            for (type in values()) {
                // Matching ignores case, so "CHANNEL" maps to CHANNEL.
                if (type.value.equals(value, ignoreCase = true)) {
                    return type
                }
            }
            // Null or unknown values map to USERS.
            return USERS
        }
    }
}
