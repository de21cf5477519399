package app.review.card

/**
 * Payload of the share-your-score row.
 */
data class ScoreContent(
    val shareData: ReviewShareScoreCardData
)
