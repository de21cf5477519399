/*
 * Restriction kinds paired with their wire strings.
 */
package app.member

enum class RestrictionType(val value: String) {
    MUTED("muted"),
    BANNED("banned");

    companion object {
        /**
         * Ignores case and returns null for unknown values instead of a default.
         */
        fun fromValue(value: String): RestrictionType? {
            for (r in values()) {
                if (r.value.equals(value, true)) {
                    return r
                }
            }

            return null
        }
    }
}
