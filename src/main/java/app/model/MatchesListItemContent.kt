/*
 * A list entry tagged RowType.ITEM that holds one MatchDetail.
 */
package app.model

data class MatchesListItemContent(val content: MatchDetail) : TypedEntry(RowType.ITEM)
