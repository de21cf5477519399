/*
 * Holds one search result content item together with its group type label.
 */
package app.search2

import app.content5.ContentItem

data class SearchResultModelView(
    val searchContent: ContentItem,
    val groupType: String
)
