/*
 * Adapts EventDetailViewModel to EventTabPage: states and side effects pass straight through, and
 * read copies the fields the tabs need into one EventTabData.
 */
package app.injection

import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import event.detail.tabs.EventTabData
import event.detail.tabs.EventTabPage
import eventdetail.SportsDetailLoadedState

/** The event page as its tabs see it. */
fun EventDetailViewModel.tabPage() = object : EventTabPage<SportsDetailLoadedState> {
    override val states get() = this@tabPage.states
    override val sideEffects get() = this@tabPage.sideEffects
    // Any state that is not a SportsDetailLoadedState, null included, gives null.
    override fun loaded(state: Any?) = state as? SportsDetailLoadedState
    override fun read(state: SportsDetailLoadedState) = state.run {
        EventTabData(generalTab, teamStats, eventHeaderData.startAt, lineupTab, nextGameDetail, prevGameDetail, basicDetail.trackId)
    }
}
