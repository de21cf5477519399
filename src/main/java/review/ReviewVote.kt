package review

enum class ReviewVote(val value: String) {
    HELPFUL("HELPFUL"),
    /**
     * The wire value has no underscore, unlike the constant name.
     */
    NOT_HELPFUL("NOTHELPFUL"),
    NEUTRAL("NEUTRAL");
}
