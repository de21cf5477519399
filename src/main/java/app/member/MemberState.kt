/*
 * Maps member-state strings to enum constants and checks a state against a channel-query member
 * filter. Parsing ignores case and falls back to a caller-chosen default.
 */
package app.member

import channel.query.MemberStateFilter

enum class MemberState(val value: String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    /**
     * Returns true if myMemberStateFilter contains given MemberState or compatible.
     */
    internal fun matches(myMemberStateFilter: MemberStateFilter): Boolean {
        return when (myMemberStateFilter) {
            MemberStateFilter.ALL -> true
            MemberStateFilter.JOINED -> (this == JOINED)
            MemberStateFilter.INVITED -> (this == INVITED)
            // All three invitation filters accept only the single INVITED state, while NONE and
            // LEFT match just the ALL filter.
            MemberStateFilter.INVITED_BY_FRIEND -> (this == INVITED)
            MemberStateFilter.INVITED_BY_NON_FRIEND -> (this == INVITED)
        }
    }

    companion object {
        /**
         * A null or unknown value returns defaultValue, and case is ignored, so "Joined" gives
         * JOINED and "banned" gives NONE.
         */
        fun fromValue(value: String?, defaultValue: MemberState = NONE): MemberState {
            for (r in values()) {
                if (r.value.equals(value, true)) {
                    return r
                }
            }

            return defaultValue
        }
    }
}
