/*
 * The previous-games tab of a sports event: a PrevMatchesTabContent object built with this
 * fragment does the loading, rendering, error mapping and state saving, while the fragment
 * supplies the parent's EventDetailViewModel through tabPage() and a PrevMatchesAdapter. play and
 * openSchedule post actions to the shared view model, and showMatches hands loaded matches to the
 * adapter.
 */
package app.injection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.model.MatchDetail
import app.model.MatchSection
import app.model.MediaItem2
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import event.detail.tabs.PrevMatchesTabContent
import event.detail.tabs.TabError
import eventdetail.OpenSchedulePageRequest
import eventdetail.PrevGamesRequestError
import eventdetail.SportsDetailLoadedState
import eventdetail.ReqSwitchPlayContent

/** The previous-games tab of a sports event; [PrevMatchesTabContent] shows it. */
class PrevMatchesTabFragment : BaseInjectedViewFragment(R.layout.fragment_event_detail_prev_matches) {

    companion object {
        fun newInstance(tabId: String) =
            PrevMatchesTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    private val tab = object : PrevMatchesTabContent<SportsDetailLoadedState, PrevMatchesAdapter>(this) {
        override val page by lazy { viewModel.tabPage() }
        override val shown get() = loadedState()
        override fun rendered(state: SportsDetailLoadedState) = updateLoadedState(state)
        // Only PrevGamesRequestError effects become a TabError, whose retry posts the error's own
        // retryAction; any other effect, or null, gives null.
        override fun error(effect: Any?) =
            (effect as? PrevGamesRequestError)?.let { TabError(it.errorInfo) { viewModel.postAction(it.retryAction) } }

        override fun createAdapter(
            hideMatchResult: Boolean,
            onPlayClicked: (String, Int, MediaItem2?) -> Unit,
            onSeeMoreClick: () -> Unit,
        ) = PrevMatchesAdapter(hideMatchResult, onPlayClicked, onSeeMoreClick)

        override fun showMatches(matches: List<MatchDetail>) {
            // matchesAdapter is nullable; while there is no adapter the matches are dropped.
            matchesAdapter?.submitMatches(matches)
        }

        override fun play(content: MediaItem2, position: Int) {
            viewModel.postAction(ReqSwitchPlayContent(content, position, true, true))
        }

        override fun openSchedule() {
            // Without a current content, or with a null id, nothing is posted.
            val contentId = viewModel.getCurrentContent()?.id ?: return
            // scheduleType selects the previous-games section, where ScheduleTabFragment sends
            // SCHEDULE in the same request.
            viewModel.postAction(
                OpenSchedulePageRequest(contentId = contentId, scheduleType = MatchSection.PREV_GAMES.id)
            )
        }
    }

    override fun showLoading() = tab.showLoading()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tab.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super.onViewCreated runs before the tab starts, and restoreStateIfSaved is handed to the
        // tab rather than called here.
        tab.start(view, savedInstanceState) { restoreStateIfSaved() }
    }
}
