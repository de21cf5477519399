package chat.channel

/**
 *
 * Filters channels by the current user's operator role.
 */
enum class OperatorFilter(val value: String) {
    NONE("none"),

    /**
     * Retrieves channels where the current user has an operator role.
     */
    OPERATOR("operator");

    companion object {
        /**
         * Returns the filter whose value matches [value] ignoring case, or [NONE] if none does.
         */
        fun fromValue(value: String?): OperatorFilter {
            // A null or unrecognized string matches nothing and falls through to NONE instead of
            // throwing.
            OperatorFilter.values().forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }
            return NONE
        }
    }
}
