package app.contentdetail2

import app.model.Content
import ht.b

/**
 * Missing event details give empty id and handler strings, while the landing URL stays null.
 */
internal class BindCallback<T>(private val content: Content, private val fragment: ContentDetailFragment) : b<T> {
    override fun call(t: T) {
        val tabId = content.backgroundId
        val marketingEventId = content.marketingEventDetails?.id ?: ""
        val customHandler = content.marketingEventDetails?.customHandler ?: ""
        val landingUrl = content.marketingEventDetails?.luckyDrawDetails
        fragment.openLuckyDrawDetails(landingUrl, tabId, customHandler, marketingEventId = marketingEventId)
    }
}
