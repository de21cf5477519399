package com.telvilia.couplayplayer.view.control

import android.view.View
import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityState
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.setVisible
import com.telvilia.couplayplayer.view.visible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the lock, picture-in-picture and control visibility state to the control views.
 */
internal class LockStateCollector(private val view: CpPlayerControlView) : FlowCollector<VisibilityState> {
    override suspend fun emit(value: VisibilityState) = handleLockState(value)

    private suspend fun handleLockState(state: VisibilityState) {
        // Branch order sets precedence: picture-in-picture wins over locked, locked over shown
        // controls.
        if (state.pipMode) {
            gone(view.binding.root)
            // Pending work is cancelled before hiding so the unlock button cannot act while the
            // player is in picture-in-picture.
            view.binding.cpPlayerBtnUnlock.cancelPendingWork()
            gone(view.binding.cpPlayerBtnUnlock)
        } else if (state.locked) {
            visible(view.binding.root)
            view.showLockedChrome()
            visible(view.binding.cpPlayerBtnUnlock)
            view.binding.cpPlayerBtnUnlock.resetLock()
        } else if (state.controlViewShow) {
            visible(view.binding.root)
            gone(view.binding.cpPlayerBtnUnlock)
            view.onVisibilityChange()
        } else {
            visible(view.binding.root)
            view.durationText(450L)
            gone(view.binding.cpPlayerBtnUnlock)
        }
        // These calls run after every branch, whatever state was applied above.
        view.fastForwardSkipText(state)
        view.onRatingChange(state.skipIntroShow && !state.pipMode && !state.locked)
        view.onSkipIntroChange(state.watchFromBeginningShow && !state.pipMode)
        if (state.cueWatchNextViewShow && !state.pipMode) view.onWatchFromBeginningChange() else view.getDurationOf()
        if ((state.cueRecommendationViewShow || state.userActionRecommendationViewShow) && !state.pipMode) view.episodesButton() else view.hideRecommendationStatic()
        // Read after the branch above has run; an open drawer hides both views below even when the
        // control layout is visible.
        val controlVisible = view.binding.controlLayout.visibility == View.VISIBLE && !state.drawerOpened
        view.recommendationText?.let { setVisible(it, controlVisible) }
        view.lockButton?.let { setVisible(it, controlVisible) }
        view.onPollingReset()
    }
}
