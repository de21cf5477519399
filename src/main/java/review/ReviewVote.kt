/*
 * Lists the vote choices for a review, each paired with its label string.
 */
package review

enum class ReviewVote(val label: String) {
    HELPFUL("HELPFUL"),
    NOT_HELPFUL("NOTHELPFUL"),
    NEUTRAL("NEUTRAL");
}
