package app.review.card

/**
 * Payload of the see-all footer row.
 */
data class SeeAllContent(
    val seeAllData: ReviewSeeAllCardData
)
