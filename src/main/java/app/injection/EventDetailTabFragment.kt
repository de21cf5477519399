package app.injection

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.content3.PageName
import com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel
import eventdetail.SportsDetailLoadedState

abstract class EventDetailTabFragment(@LayoutRes contentLayoutId: Int) :
    BaseFragment(contentLayoutId) {
    private var state: SportsDetailLoadedState? = null
    private var savedState: Bundle? = null
    private val viewModel by viewModels<EventDetailTabBaseViewModel>()
    /**
     * 0 means never updated, so isStale() is true until updateLoadedState or markUpdated runs.
     */
    private var lastUpdateTime: Long = 0L

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The loaded state is kept in the view model, not the Bundle; the Bundle only carries a
        // flag that one was stored. No flag is written when state is null.
        state?.let {
            viewModel.tabData = it
            outState.putBoolean("CURRENT_STATE_EXTRA", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedState = savedInstanceState
    }

    open fun restoreStateIfSaved() {
        if (savedState != null && savedState!!.getBoolean("CURRENT_STATE_EXTRA")) {
            // updateLoadedState also refreshes lastUpdateTime, so a restored tab counts as fresh.
            updateLoadedState(viewModel.tabData)
        }
    }

    protected fun loadedState(): SportsDetailLoadedState? = state

    protected fun updateLoadedState(state: SportsDetailLoadedState?) {
        this.state = state
        this.lastUpdateTime = System.currentTimeMillis()
    }

    override val screenName: PageName get() = PageName.EVENT_DETAIL

    /**
     * Stale becomes true if more than 5 minutes have passed since the last time we updated this
     * fragment.
     */
    fun isStale(): Boolean {
        // 5 * 60 * 1000 = 300,000 ms.
        return System.currentTimeMillis() - lastUpdateTime > 5 * 60 * 1000
    }

    /**
     * Marks this fragment as just updated
     */
    fun markUpdated() {
        lastUpdateTime = System.currentTimeMillis()
    }
}
