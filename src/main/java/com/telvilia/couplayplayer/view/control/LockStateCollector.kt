/*
 * Applies each VisibilityState to the control view in two stages. First it picks one chrome mode
 * in priority order: picture-in-picture, then locked, then controls shown, then idle. It then
 * updates the overlays and secondary buttons from the same state and finally resets polling.
 */
package com.telvilia.couplayplayer.view.control

import android.view.View
import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityState
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.setVisible
import com.telvilia.couplayplayer.view.visible
import kotlinx.coroutines.flow.FlowCollector

internal class LockStateCollector(private val view: CpPlayerControlView) : FlowCollector<VisibilityState> {
    override suspend fun emit(value: VisibilityState) = handleLockState(value)

    private suspend fun handleLockState(state: VisibilityState) {
        // pipMode is tested first, so it wins over locked. With pipMode=true and locked=true, the
        // root and the unlock button are both hidden.
        if (state.pipMode) {
            view.binding.root.gone()
            // Pending work is cancelled before hiding, so nothing queued on the unlock button
            // fires while in picture-in-picture.
            view.binding.cpPlayerBtnUnlock.cancelPendingWork()
            view.binding.cpPlayerBtnUnlock.gone()
        } else if (state.locked) {
            view.binding.root.visible()
            view.showLockedChrome()
            view.binding.cpPlayerBtnUnlock.visible()
            view.binding.cpPlayerBtnUnlock.resetLock()
        } else if (state.controlViewShow) {
            view.binding.root.visible()
            view.binding.cpPlayerBtnUnlock.gone()
            view.onVisibilityChange()
        } else {
            view.binding.root.visible()
            view.durationText(450L)
            view.binding.cpPlayerBtnUnlock.gone()
        }
        // From here on the code runs for every state, whichever branch was taken above.
        view.fastForwardSkipText(state)
        // Passes true only when skipIntroShow is set and the view is neither in picture-in-picture
        // nor locked.
        view.onRatingChange(state.skipIntroShow && !state.pipMode && !state.locked)
        view.onSkipIntroChange(state.watchFromBeginningShow && !state.pipMode)
        if (state.cueWatchNextViewShow && !state.pipMode) view.onWatchFromBeginningChange() else view.getDurationOf()
        if ((state.cueRecommendationViewShow || state.userActionRecommendationViewShow) && !state.pipMode) view.episodesButton() else view.hideRecommendationStatic()
        // Reads controlLayout's visibility after the branches above have run; an open drawer
        // forces false even when the layout is visible.
        val controlVisible = view.binding.controlLayout.visibility == View.VISIBLE && !state.drawerOpened
        view.recommendationText?.let { it.setVisible(controlVisible) }
        view.lockButton?.let { it.setVisible(controlVisible) }
        view.onPollingReset()
    }
}
