/*
 * Reacts to an Rx emission by passing the content's promotion details to the fragment; the emitted
 * value is ignored.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import app.model.Content
import rx.functions.Action1

internal class BindCallback<T>(private val content: Content, private val fragment: ContentDetailFragment) : Action1<T> {
    override fun call(t: T) {
        val tabId = content.backgroundId
        // Without marketing event details the id and handler become empty strings, while the
        // landing value stays null.
        val marketingEventId = content.marketingEventDetails?.id ?: ""
        val customHandler = content.marketingEventDetails?.customHandler ?: ""
        val landingUrl = content.marketingEventDetails?.luckyDrawDetails
        fragment.applyPromotionIconAndTrack(landingUrl, tabId, marketingEventId, false, customHandler)
    }
}
