package app.feed

import app.model.QuickLink

/**
 * Taps on a collection rail or a quick link of a feed page.
 */
interface CollectionClickListener {
    fun onCollectionClick(
        collectionId: String,
        collectionName: String,
        collectionDescription: String?,
        sourceType: String,
        rowType: String,
        rowId: String?,
        rowName: String?,
        itemId: String?,
        rowMetadata: Any?
    )

    fun onQuickLinkClick(quickLinkInfo: QuickLink, sourceType: String, itemName: String)
}
