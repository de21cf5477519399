/*
 * Carries an optional review id and content, plus a first-review flag that is never null.
 */
package app.review.card

data class ReviewShareScoreCardData (
    val reviewId: String?,
    val reviewContent: ReviewContent?,
    val isFirstReview: Boolean,
)
