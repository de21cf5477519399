/*
 * Reacts to one-off ImmediateAction events. A skip-intro event triggers the view's skip-intro
 * handler with the automatic control. A watch-next event switches to the next episode, if one
 * exists, and logs the automatic action.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.ImmediateAction
import app.player.events.PlayerControl
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val view: CpPlayerControlView) : FlowCollector<ImmediateAction> {
    override suspend fun emit(value: ImmediateAction) = handleState(value)

    private suspend fun handleState(state: ImmediateAction) {
        // Any other action is ignored.
        when (state) {
            ImmediateAction.SkipIntroImmediately -> {
                view.onSkipIntroClick(PlayerControl.SkipIntroAuto)
            }
            ImmediateAction.WatchNextImmediately -> {
                // Takes a snapshot of the current overlay data at emission time. If no next
                // episode is set, nothing is switched or logged.
                val data = view.cpVisibilityStateManager.overlayData.value
                val next = data.nextEpisode
                if (next != null) {
                    view.currentPlayMode(next.contentId)
                    // contentMeta may be null, in which case a null streamId is logged.
                    view.cpViewLJTracker.logAction(PlayerControl.WatchNextAuto, view.contentMeta?.streamId)
                }
            }
            else -> {}
        }
    }
}
