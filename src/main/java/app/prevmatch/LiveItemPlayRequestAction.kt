/*
 * Builds an event from the live content's background id, release date and expiry, then hands it to
 * the hero view's live item callback, if one is set.
 */
package app.prevmatch

import app.model.Event2
import app.model.LiveContent

/**
 * Handles play request for a selected live item.
 */
class LiveItemPlayRequestAction(
    private val content: LiveContent,
    private val sportsHeroView: SportsHeroView
) : () -> Unit {

    override fun invoke() {
        val event = Event2(
            content.backgroundId,
            content.releaseDate,
            content.expiry,
            null,
            null
        )
        sportsHeroView.liveItemCallback?.onEvent(event)
    }
}
