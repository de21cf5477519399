package app.prevmatch

import rx.functions.Action1

/**
 * Notifies the live item callback with the event id and the feed row type.
 */
class LiveItemCallbackAction(
    private val sportsHeroView: SportsHeroView,
    private val eventId: String
) : Action1<Void> {

    override fun call(value: Void?) {
        notifyLiveItemSelected(value)
    }

    /**
     * Notifies callback that a live item was selected.
     */
    fun notifyLiveItemSelected(value: Void?) {
        // Nothing is sent when no live item callback is set.
        sportsHeroView.liveItemCallback?.let {
            // A missing feed row or type is passed on as an empty type string.
            val feedType = sportsHeroView.feedRow?.type ?: ""
            it.onLeagueSelected(eventId, feedType)
        }
    }
}
