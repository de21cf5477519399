package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import app.metadata.Metadata2
import app.model.MediaItem2

/**
 * Why the player was stopped, and so what the general player does next once the stop completes.
 */
sealed class PlayerStopReason {
    object None : PlayerStopReason()

    object PlaybackStopped : PlayerStopReason()

    object ErrorPlayer : PlayerStopReason()

    /** Metadata already at hand: set the player up with it. */
    data class PlayerLoading(
        val metadata: Metadata2,
        val autoPlay: Boolean,
        val position: Int,
    ) : PlayerStopReason()

    /** A content to start a new session for. */
    data class PlayerSetup(
        val content: MediaItem2,
        val trackId: String,
        val contentOrder: Int,
        val isPlayImmediately: Boolean,
        val position: Int,
    ) : PlayerStopReason()

    /** Only the content id and type are known: a new session requests the rest. */
    data class RequestPlayerSetup(
        val contentId: String,
        val contentType: String,
        val trackId: String,
        val contentOrder: Int,
        val isPlayImmediately: Boolean,
        val position: Int,
        val playbackTracking: PlayTrigger = PlayTrigger.PlayButton,
    ) : PlayerStopReason()
}
