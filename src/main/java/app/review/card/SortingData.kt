package app.review.card

/**
 * Sort state carried by the header row.
 */
data class SortingData(
    val info: ReviewSortingInfo
)
