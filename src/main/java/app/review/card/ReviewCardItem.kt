package app.review.card

/**
 * Payload of a review row (ReviewCard, ReviewedCard, UnreviewedCard).
 */
data class ReviewCardItem(
    val cardData: ReviewCardData
)
