/*
 * The current review sort order plus the selectable sort options.
 */
package app.review.card

import app.selection.ui.SelectionItem
import review.ReviewSortOrder

data class ReviewSortingInfo(
    val sortedBy: ReviewSortOrder,
    val sortingList: List<SelectionItem>
)
