package app.deeplink

import app.model.DataResponse
import app.model.FeedSection

interface DiscoverActionHandler {
    fun onItemAction(dataResponse: DataResponse, packageIdentifier: String, type: String)
    /**
     * type, query and feedSection have no defaults; query must be passed even when null.
     */
    fun onSeeAllClicked(
        feedType: String,
        pagingType: String,
        packageIdentifier: String? = null,
        type: String,
        query: String?,
        title: String? = null,
        imageUrl: String? = null,
        nextPageToken: String? = null,
        feedSection: FeedSection
    )
}
