package app.review.card

/**
 * Payload of the header row with the sort picker.
 */
data class SortingHeaderItem(
    val data: SortingData
)
