package app.review.card

/**
 * Payload of the empty row on the my-reviews lists.
 */
data class MyReviewEmptyCard(
    val cardData: MyReviewEmptyCardData
)
