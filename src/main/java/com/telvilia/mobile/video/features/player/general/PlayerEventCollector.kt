/*
 * Routes player side-effect events to GeneralPlayerView. PlayerEventCollector forwards each
 * emitted PlayerAction2 to the collectEvent extension, which picks one handler per event subtype.
 * Because emit suspends until the handler returns, events are handled one at a time in the order
 * they were emitted.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerAction2
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerEventCollector(
    private val playerView: GeneralPlayerView
) : FlowCollector<PlayerAction2> {
    override suspend fun emit(value: PlayerAction2) {
        playerView.collectEvent(value)
    }
}

internal suspend fun GeneralPlayerView.collectEvent(event: PlayerAction2) {
    // Each listed subtype leads to a single call. TogglePlayPause, MuteAction and
    // LoadingPlaybackState share onPlayerEvent. ClosePlayer passes only its closedByUser flag to
    // applyAutoPlay, and DismissAction passes nothing to stopControllerView. OpenCast does
    // nothing.
    when (event) {
        is PlayerAction2.ApplyGeneralPlayerType -> dispatchStateEvent(event)
        is PlayerAction2.ChangeScreenMode -> dispatchPlayerEvent(event)
        is PlayerAction2.ChangeVideoScaleMode -> dispatchBufferEvent(event)
        is PlayerAction2.ClosePlayer -> { applyAutoPlay(event.closedByUser) }
        is PlayerAction2.TogglePlayPause,
        is PlayerAction2.MuteAction,
        is PlayerAction2.LoadingPlaybackState,
         -> onPlayerEvent(event)
        is PlayerAction2.ChangeControlContainerLock -> dispatchMuteEvent(event)
        is PlayerAction2.ShowUiController -> dispatchErrorEvent(event)
        is PlayerAction2.ReleaseAutoHideUi -> dispatchSeekEvent(event)
        is PlayerAction2.SeekByForwardOrRewind -> dispatchNetworkEvent(event)
        is PlayerAction2.DismissAction -> stopControllerView()
        is PlayerAction2.PipAction -> dispatchCaptionEvent(event)
        is PlayerAction2.MarkerAction -> dispatchProgressEvent(event)
        is PlayerAction2.LoadingImageAction -> dispatchPlaybackEvent(event)
        is PlayerAction2.PlaybackMetadataAction -> dispatchQualityEvent(event)
        is PlayerAction2.PlaybackState -> dispatchAdEvent(event)
        is PlayerAction2.PlaybackProgressAction -> onStateEvent(event)
        is PlayerAction2.OpenCast -> {}
    }
}
