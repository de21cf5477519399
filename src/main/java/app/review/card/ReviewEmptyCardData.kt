/*
 * A single flag telling whether a rating exists.
 */
package app.review.card

data class ReviewEmptyCardData(
    val hasRating: Boolean
)
