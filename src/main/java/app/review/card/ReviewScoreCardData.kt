/*
 * Holds an optional rating and rating count, either of which may be null.
 */
package app.review.card

data class ReviewScoreCardData (
    val rating: Float?,
    val ratingCount: Long?,
)
