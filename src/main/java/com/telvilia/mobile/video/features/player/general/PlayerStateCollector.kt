/*
 * Applies each emitted GeneralPlayerState to GeneralPlayerView through collectState. It calls
 * dispatchStatusEvent when the live event status differs from shownLiveStatus and applies the
 * playing mode on every emission. Scale mode, the per-state handler and the playback-state sync
 * run only when isRefreshNeed is true.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.ContentType
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateCollector(
    private val playerView: GeneralPlayerView
) : FlowCollector<GeneralPlayerState> {
    override suspend fun emit(value: GeneralPlayerState) {
        playerView.collectState(value)
    }
}

internal suspend fun GeneralPlayerView.collectState(state: GeneralPlayerState) {
    // Because the comparison uses !=, a null status matched by a null shownLiveStatus triggers
    // nothing. A change from null to any value does trigger the dispatch.
    if (state.playerViewState.playbackInfo.liveEventStatus?.status != shownLiveStatus) {
        dispatchStatusEvent(state.playerViewState)
    }

    // Playing mode is applied on every emission, even when isRefreshNeed is false.
    applyPlayingMode(state is GeneralPlayerState.Playing)

    if (state.isRefreshNeed) {
        val liveInfo = state.playerViewState.playbackInfo
        val adsStatusText = liveInfo.liveEventStatus?.status
        // Scale mode applies only to live streams whose ad status is BREAKTIME or BLACKOUT; a null
        // status counts as neither.
        val isInScaleAdsMode = state.playerViewState.contentType == ContentType.LIVE && (
            adsStatusText == "BREAKTIME" || adsStatusText == "BLACKOUT"
        )
        applyScaleMode(isInScaleAdsMode)

        // Subtypes not listed fall to else and get no handler here, but they still go through the
        // playback-state sync below.
        when (state) {
            is GeneralPlayerState.IdleState -> dispatchScreenEvent(state)
            is GeneralPlayerState.Preparing -> dispatchRecordEvent(state)
            is GeneralPlayerState.PreparedState -> dispatchBadgeEvent(state)
            is GeneralPlayerState.Playing -> dispatchLoadEvent(state)
            is GeneralPlayerState.BufferingState -> dispatchPipEvent(state)
            is GeneralPlayerState.Paused -> dispatchSpeedEvent(state)
            is GeneralPlayerState.StoppedState -> dispatchPlayEvent(state)
            is GeneralPlayerState.ErrorState -> dispatchVolumeEvent(state)
            is GeneralPlayerState.OverlayState -> dispatchTrackEvent(state)
            else -> {}
        }
        // This local state shadows the parameter. It is read after the per-state handler has run,
        // then written to both the view model and the host so that both hold the same value.
        val state = getPlaybackState()
        viewModel.setPlaybackState(state)
        getHost().playbackState = state
    }
}
