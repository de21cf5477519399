/*
 * The lineup tab of a sports event: a LineupTabContent object, given the parent's
 * EventDetailViewModel through tabPage(), does the loading, rendering and error handling, and the
 * fragment forwards showLoading, view creation and state saving to it.
 */
package app.injection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import event.detail.tabs.LineupTabContent
import event.detail.tabs.TabError
import eventdetail.LineupTabRequestError
import eventdetail.SportsDetailLoadedState

/** The lineup tab of a sports event; [LineupTabContent] shows it. */
class EventDetailLineupTabFragment : BaseInjectedSheetFragment(R.layout.fragment_event_detail_tab_lineup) {

    companion object {
        fun newInstance(tabId: String) =
            EventDetailLineupTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    private val tab = object : LineupTabContent<SportsDetailLoadedState>(this) {
        // lazy keeps a single page object, since tabPage() builds a new one on each call, and
        // delays reaching the parent fragment's view model until the tab first asks for the page.
        override val page by lazy { viewModel.tabPage() }
        override val shown get() = loadedState()
        override fun rendered(state: SportsDetailLoadedState) = updateLoadedState(state)
        override fun error(effect: Any?) =
            (effect as? LineupTabRequestError)?.let { TabError(it.errorInfo) { viewModel.postAction(it.retryAction) } }
    }

    override fun showLoading() = tab.showLoading()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the base class has written to outState, so the tab's entries are added to the
        // same bundle.
        tab.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab.start(view, savedInstanceState) { restoreStateIfSaved() }
    }
}
