package app.review.card

/**
 * Payload of the rating summary row.
 */
data class RatingSummaryContent(
    val scoreData: ReviewScoreCardData
)
