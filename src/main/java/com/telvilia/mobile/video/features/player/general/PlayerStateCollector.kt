package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerState
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateCollector(
    private val playerView: GeneralPlayerView
) : FlowCollector<PlayerState> {
    override suspend fun emit(value: PlayerState) {
        playerView.collectState(value)
    }
}

/**
 * Runs inside collect, so one state is fully handled before the next arrives.
 */
internal suspend fun GeneralPlayerView.collectState(state: PlayerState) {
    if (state.playerViewState.isStatusChanged) {
        dispatchStatusEvent(state.playerViewState)
    }

    // Playing mode is applied on every emission, even when refreshNeed is false.
    applyPlayingMode(state is PlayerState.PlayingState)

    if (state.refreshNeed) {
        val liveInfo = state.playerViewState.liveInfo
        val adsStatusText = liveInfo.adsStatus?.status
        // Scale mode applies only to live streams whose ad status is BREAKTIME or BLACKOUT; a null
        // adsStatus counts as neither.
        val isInScaleAdsMode = liveInfo.isLive && (
            adsStatusText == "BREAKTIME" || adsStatusText == "BLACKOUT"
        )
        applyScaleMode(isInScaleAdsMode)

        when (state) {
            is PlayerState.IdleState -> dispatchScreenEvent(state)
            is PlayerState.PreparingState -> dispatchRecordEvent(state)
            is PlayerState.PreparedState -> dispatchBadgeEvent(state)
            is PlayerState.PlayingState -> dispatchLoadEvent(state)
            is PlayerState.BufferingState -> dispatchPipEvent(state)
            is PlayerState.PausedState -> dispatchSpeedEvent(state)
            is PlayerState.StoppedState -> dispatchPlayEvent(state)
            is PlayerState.ErrorState -> dispatchVolumeEvent(state)
            is PlayerState.OverlayState -> dispatchTrackEvent(state)
            else -> {}
        }
        // This local shadows the state parameter; playback state is read after the dispatch and
        // pushed to both view model and host.
        val state = getPlaybackState()
        getViewModel().updatePlaybackState(state)
        getHost().setPlaybackState(state)
    }
}
