/*
 * Passes the marketing content fields from the splash screen's Branch callback into
 * MarketingStore, one setter per field.
 */
package com.telvilia.mobile.video.features.splash

import app.base.BaseViewModel
import app.config.MarketingStore

class SplashViewModel(
        private val marketingManager: MarketingStore
) : BaseViewModel() {

    /**
     * Stores the values as given, including empty strings.
     */
    fun trackMarketingContent(contentId: String, contentType: String, feedType: String) {
        marketingManager.setContentId(contentId)
        marketingManager.setContentType(contentType)
        marketingManager.setFeedType(feedType)
    }

}
