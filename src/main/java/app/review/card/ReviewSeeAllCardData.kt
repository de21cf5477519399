/*
 * Wraps a single optional ReviewContent, which may be null.
 */
package app.review.card

data class ReviewSeeAllCardData (
    val content: ReviewContent?,
)
