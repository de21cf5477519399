package app.deeplink

import app.model.DataResponse
import app.model.FeedSection

interface DiscoverActionHandler {
    fun onItemAction(dataResponse: DataResponse, packageIdentifier: String, type: String)
    /**
     * sourceType, rowType and feedSection have no defaults; rowType and feedSection must be passed even when null.
     */
    fun onSeeAllClicked(
        campaignId: String,
        title: String,
        landingUrl: String? = null,
        sourceType: String,
        rowType: String?,
        extraLabel: String? = null,
        extraLabel2: String? = null,
        logType: String? = null,
        feedSection: FeedSection?
    )
}
