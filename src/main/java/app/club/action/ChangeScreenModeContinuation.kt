/*
 * Switches the event detail screen between full-screen and normal player layout after a delay. It
 * picks a MotionLayout transition from the current state and records the current tab. It then sets
 * playback and chat options, moves the pager to the chat tab or the saved tab, and toggles system
 * UI. Finally it sends a screen-size action to the player view model.
 */
package app.club.action

import app.util.keepScreenOnHideSystemUi
import app.util.showSystemUi
import androidx.core.view.OneShotPreDrawListener
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import app.content4.PlayerAction
import kotlinx.coroutines.delay
import event.detail.tabs.LegacyEventDetailPagerAdapter
import app.model.TabType2

suspend fun ChangeScreenModeContinuation(
    fragment: LegacyEventDetailFragment,
    delayMillis: Long,
    isFullScreen: Boolean
) {
    // Suspends without blocking; if the coroutine is cancelled during the wait, no layout change
    // happens.
    delay(delayMillis)
    val binding = fragment.getBinding()
    val motionLayout = binding.motionLayout
    val viewModel = fragment.getLegacyViewModel()

    if (isFullScreen) {
        // Switch to full screen mode
        if (motionLayout.getCurrentState() == R.id.headerGone) {
            motionLayout.setTransition(R.id.fullScreenToggleFromHeaderGone)
        } else {
            motionLayout.setTransition(R.id.fullScreenToggleFromHeaderVisible)
        }
        motionLayout.transitionToEnd()

        val vpTabs = binding.viewPager
        viewModel.setCurrentTabPosition(vpTabs.getCurrentItem())

        val adapter = vpTabs.getAdapter() as? LegacyEventDetailPagerAdapter
        // indexOfFirst yields -1 when no page is a chat tab, and null when the adapter is not a
        // LegacyEventDetailPagerAdapter.
        val chatIndex = adapter?.getPages()?.indexOfFirst { it.getTabType() == TabType2.CHAT }

        val currentItem = vpTabs.getCurrentItem()
        // Example: pages Info, Chat, Stats with page 0 shown give chatIndex 1, so
        // pausePlayback(false); with Chat shown it gets true; with no chat page (-1) it is always
        // false.
        if (chatIndex == null || currentItem != chatIndex) {
            fragment.getPlayerViewModel().pausePlayback(false)
        } else {
            fragment.getPlayerViewModel().pausePlayback(true)
        }

        if (chatIndex != null && chatIndex >= 0) {
            // The jump to the chat page runs once, just before the pager's next draw, and only
            // when a chat page exists.
            OneShotPreDrawListener.add(vpTabs, ScrollToPageRunnable(vpTabs, vpTabs, chatIndex))
        }

        fragment.getActivity()?.let { activity ->
            activity.keepScreenOnHideSystemUi()
        }

    } else {
        // Switch to normal player mode
        if (motionLayout.getCurrentState() == R.id.playerGone) {
            motionLayout.setTransition(R.id.playerGoneToHeaderVisible)
            motionLayout.transitionToStart()
        } else {
            motionLayout.transitionToStart()
            motionLayout.setTransition(R.id.collapse)
        }

        val vpTabs = binding.viewPager
        viewModel.setCurrentTabPosition(vpTabs.getCurrentItem())

        val uiState = viewModel.getState()
        // The previously selected tab is restored only when the screen state is loaded.
        if (uiState is SportsDetailLoadedState) {
            val selectedTabIndex = uiState.getSelectedTabIndex()
            OneShotPreDrawListener.add(vpTabs, ScrollToPageRunnable2(vpTabs, vpTabs, selectedTabIndex))
        }

        fragment.getChatFragment()?.trackPlayerVisibility(false)
        fragment.getChatFragment()?.applyEmojiStreamSetting(false)
        fragment.getActivity()?.let { activity ->
            activity.showSystemUi()
        }
    }

    // Dispatch mode change to player
    val action = PlayerAction.ChangeScreenMode(
        if (fragment.isLandscape()) PlayerScreenSize.FULL else PlayerScreenSize.SMALL
    )
    fragment.getPlayerViewModel().dispatch(action)
}
