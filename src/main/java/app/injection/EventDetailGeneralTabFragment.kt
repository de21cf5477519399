/*
 * A sports event's general tab: the fragment is built with a tab id, shares EventDetailViewModel
 * with its parent fragment, and hands loading and view setup to a GeneralTabContent object. That
 * object reads the page through tabPage(), reads and writes the shown state through loadedState
 * and updateLoadedState, and turns only GeneralTabRequestError effects into a retryable TabError.
 */
package app.injection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import event.detail.tabs.GeneralTabContent
import event.detail.tabs.TabError
import eventdetail.GeneralTabRequestError
import eventdetail.SportsDetailLoadedState

/** The general tab of a sports event; [GeneralTabContent] shows it. */
class EventDetailGeneralTabFragment : BaseInjectedFragment(R.layout.fragment_event_detail_tab_general) {

    companion object {
        /**
         * The id goes into the arguments under TAB_ID, so it comes back with the fragment when the
         * system recreates it.
         */
        fun newInstance(tabId: String) =
            EventDetailGeneralTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("TAB_ID", tabId)
                arguments = bundle
            }
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<EventDetailViewModel>(ownerProducer = { requireParentFragment() })

    private val tab = object : GeneralTabContent<SportsDetailLoadedState>(this) {
        override val page by lazy { viewModel.tabPage() }
        override val shown get() = loadedState()
        override fun rendered(state: SportsDetailLoadedState) = updateLoadedState(state)
        override fun error(effect: Any?) =
            (effect as? GeneralTabRequestError)?.let { TabError(it.errorInfo) { viewModel.postAction(it.retryAction) } }
    }

    override fun showLoading() = tab.showLoading()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab.start(view, savedInstanceState) { restoreStateIfSaved() }
    }
}
