/*
 * The schedule tab of a sports event: a ScheduleTabContent object drives loading, rendering and
 * state saving with the parent's EventDetailViewModel and a PrevMatchesAdapter2. openEvent posts a
 * content-detail request for the chosen event, openSchedule posts a schedule-page request for the
 * current content, and only ScheduleRequestError effects become a TabError whose retry posts the
 * error's retryAction.
 */
package app.injection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.model.MatchDetail
import app.model.MatchSection
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import event.detail.tabs.ScheduleTabContent
import event.detail.tabs.TabError
import eventdetail.ReqContentDetailAction
import eventdetail.OpenSchedulePageRequest
import eventdetail.ScheduleRequestError
import eventdetail.SportsDetailLoadedState

/** The schedule tab of a sports event; [ScheduleTabContent] shows it. */
class ScheduleTabFragment : BaseInjectedPanelFragment(R.layout.fragment_event_detail_schedule) {

    companion object {
        fun newInstance(tabId: String) =
            ScheduleTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    private val tab = object : ScheduleTabContent<SportsDetailLoadedState, PrevMatchesAdapter2>(this) {
        // lazy keeps a single page object, since tabPage() builds a new one on each call, and
        // delays reaching the parent fragment's view model until the tab first asks for the page.
        override val page by lazy { viewModel.tabPage() }
        override val shown get() = loadedState()
        override fun rendered(state: SportsDetailLoadedState) = updateLoadedState(state)
        override fun error(effect: Any?) =
            (effect as? ScheduleRequestError)?.let { TabError(it.errorInfo) { viewModel.postAction(it.retryAction) } }

        override fun createAdapter(onEventClick: (String, Int) -> Unit, onSeeMoreClick: () -> Unit) =
            PrevMatchesAdapter2(onEventClick, onSeeMoreClick)

        override fun showMatches(matches: List<MatchDetail>) {
            // updateSchedule receives the matches; while matchesAdapter is still null nothing
            // happens.
            matchesAdapter?.updateSchedule(matches)
        }

        override fun openEvent(eventId: String, position: Int, trackId: String) {
            // The event opens as LIVE content, with its list position as contentOrder and the
            // caller's trackId passed on.
            viewModel.postAction(
                ReqContentDetailAction(contentId = eventId, contentType = "LIVE", contentOrder = position, trackId = trackId)
            )
        }

        override fun openSchedule() {
            // Returns without posting when there is no current content or its id is null.
            val contentId = viewModel.getCurrentContent()?.id ?: return
            viewModel.postAction(OpenSchedulePageRequest(contentId = contentId, scheduleType = MatchSection.SCHEDULE.id))
        }
    }

    override fun showLoading() = tab.showLoading()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tab.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab.start(view, savedInstanceState) { restoreStateIfSaved() }
    }
}
