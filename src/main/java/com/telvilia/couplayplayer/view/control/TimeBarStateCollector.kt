/*
 * Updates time-bar related UI from each content state. gestureHandler runs for every state, and
 * only the Playing state does further work.
 */
package com.telvilia.couplayplayer.view.control

import kotlinx.coroutines.flow.FlowCollector
import app.player.state.ContentState

internal class TimeBarStateCollector(private val view: CpPlayerControlView) : FlowCollector<ContentState> {
    override suspend fun emit(value: ContentState) = handleTimeBarState(value)

    private suspend fun handleTimeBarState(state: ContentState) {
        view.gestureHandler()
        when (state) {
            is ContentState.Playing -> {
                view.hideTimeTextStatic()
                // The thumbnail track and the 500 ms position polling are set only once
                // isVisibilityReady returns true; otherwise the Playing state only hides the
                // static time text.
                if (view.isVisibilityReady()) {
                    view.currentTimeText?.setThumbnailWEBVTT(state.playbackInfo.thumbnailWebVtt)
                    view.onPositionPoll(500L)
                }
            }
            else -> {}
        }
    }
}
