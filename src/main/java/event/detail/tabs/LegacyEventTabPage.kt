package event.detail.tabs

import app.club.action.SportsDetailLoadedState
import com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel

/** The legacy event page as its tabs see it. */
fun LegacyEventDetailViewModel.tabPage() = object : EventTabPage<SportsDetailLoadedState> {
    override val states get() = this@tabPage.states
    override val sideEffects get() = this@tabPage.sideEffects
    override fun loaded(state: Any?) = state as? SportsDetailLoadedState
    override fun read(state: SportsDetailLoadedState) = state.run {
        EventTabData(generalTab, teamStats, eventHeaderData.startAt, lineupTab, nextGameDetail, prevGameDetail, basicDetail.trackId)
    }
}
