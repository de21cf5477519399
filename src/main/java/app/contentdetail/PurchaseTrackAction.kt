/*
 * Resets the fragment's state, starts casting from the host activity and moves to the secondary
 * state, in that order. It then logs a purchase-to-watch viewing event marked "not_purchased".
 */
package app.contentdetail

import app.analytics.event4.ViewingEvent
import app.model.getActiveItemSubtitle
import com.telvilia.mobile.video.commons.helpers.CastHelper

internal class PurchaseTrackAction(private val owner: ContentDetailFragment) : () -> Unit {
	override fun invoke() {
		owner.resetState(null)
		CastHelper.startCast(owner.requireActivity())
		owner.handleSecondaryState()
		val event = ViewingEvent.PURCHASE_TO_WATCH
		// When content is null, the ids and kind become empty strings and the subtitle is null,
		// and the event is still logged.
		val backgroundId = owner.viewModel.content?.backgroundId.orEmpty()
		val backgroundIdValue = owner.viewModel.content?.backgroundIdValue.orEmpty()
		val itemName = owner.viewModel.content?.kind.orEmpty()
		owner.trackViewingEvent(event, backgroundId, "not_purchased", backgroundIdValue, itemName, owner.viewModel.content?.let { it.getActiveItemSubtitle() })
	}
}
