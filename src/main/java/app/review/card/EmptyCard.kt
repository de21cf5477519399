package app.review.card

/**
 * Payload of the empty review row.
 */
data class EmptyCard(
    val emptyCardData: ReviewEmptyCardData
)
