/*
 * Holds a review status string and whether unreviewed content exists.
 */
package app.review.card

data class MyReviewEmptyCardData(
    val myReviewStatus: String,
    val hasUnreviewedContent: Boolean
)
