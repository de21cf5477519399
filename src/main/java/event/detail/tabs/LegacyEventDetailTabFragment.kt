/*
 * Base for event-detail tab fragments that keeps the last loaded state and tracks its age. When
 * the state is saved, the loaded state itself goes to a view model and the bundle carries only a
 * flag. restoreState has to run after onViewCreated to bring it back.
 */
package event.detail.tabs

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.club.action.SportsDetailLoadedState
import app.content3.PageName
import com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs.LegacyEventDetailTabBaseViewModel

abstract class LegacyEventDetailTabFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    private val viewModel by viewModels<LegacyEventDetailTabBaseViewModel>()

    protected fun setLastState(value: SportsDetailLoadedState) {
        lastState = value
        lastUpdateTime = System.currentTimeMillis()
    }

    override val screenName: PageName get() {
        return PageName.EVENT_DETAIL
    }

    protected var lastState: SportsDetailLoadedState? = null
        private set
    private var savedState: Bundle? = null
    private var lastUpdateTime = 0L

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        lastState?.let {
            viewModel.tabData = it
            outState.putBoolean(CURRENT_STATE_EXTRA, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept until restoreState reads it; before onViewCreated this is null, so restoreState
        // does nothing.
        savedState = savedInstanceState
    }

    fun restoreState() {
        savedState?.let {
            if (it.getBoolean(CURRENT_STATE_EXTRA)) {
                // Restoring goes through setLastState, which also resets lastUpdateTime, so a
                // restored tab counts as fresh for the next five minutes.
                viewModel.tabData?.let { setLastState(it) }
            }
        }
    }

    fun isStale(): Boolean {
        // 5 * 60 * 1000 is five minutes in milliseconds. While lastUpdateTime is still 0, the
        // difference is the whole current clock value, so a tab that never loaded counts as stale.
        return (System.currentTimeMillis() - lastUpdateTime) > (5 * 60 * 1000)
    }

    companion object {
        private const val CURRENT_STATE_EXTRA = "CURRENT_STATE_EXTRA"
    }

    fun markRefreshed() {
        lastUpdateTime = System.currentTimeMillis()
    }
}
