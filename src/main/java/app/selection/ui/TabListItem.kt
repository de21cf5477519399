/*
 * Pairs a numeric tab id with the label shown for it.
 */
package app.selection.ui

data class TabListItem(
    val id: Int,
    val label: String,
)
