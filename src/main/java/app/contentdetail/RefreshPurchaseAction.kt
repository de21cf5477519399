/*
 * Asks the fragment to refresh a purchase with the stored category and source, and ignores the Rx
 * argument.
 */
package app.contentdetail

import app.model.Content
import rx.functions.Action1

class RefreshPurchaseAction<T>(private val content: Content, private val owner: ContentDetailFragment, private val category: String, private val source: String) : Action1<Any?> {
	fun refreshPurchase(p: T) {
		val backgroundId = content.backgroundId
		// This is null when the content has no marketing event details, and the null is passed on
		// to the refresh.
		val luckyDrawDetails = content.marketingEventDetails?.luckyDrawDetails
		// the flag between category and source keeps its default value
		owner.refreshPurchase(luckyDrawDetails, backgroundId, category, source = source)
	}

	override fun call(p: Any?) { refreshPurchase(p as T) }
}
