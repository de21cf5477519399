/*
 * Closed hierarchy of player UI states, stream commands and transition events that a consumer can
 * match exhaustively. Display states such as play, upcoming, break, blackout, ended and error are
 * data classes, so they compare by value. The StreamAction family shares a stream id, a raw
 * payload, a start position and an HLS override flag. Its members are plain classes, so two
 * instances with equal fields are still unequal. ShowMobileDataWarning nests the state to apply
 * once the warning is dealt with.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.content3.MediaType
import app.metadata.LiveTitleMetadata

sealed class PlayerState : UiState {

    /**
     * previousState lets a play state carry the state it follows, and it defaults to null when
     * none is given.
     */
    data class PlayState(
        val isLive: Boolean,
        val previousState: PlayerState? = null,
    ) : PlayerState()

    data class UpcomingState(
        val imageUrl: String? = null
    ) : PlayerState()

    /**
     * adsType has no default and both URLs are nullable without defaults, so every caller must
     * pass all three values, even as null.
     */
    data class BreakTimeState(
        val adsType: MediaType,
        val imageUrl: String?,
        val videoAdsUrl: String?
    ) : PlayerState()

    data class BlackoutState(
        val imageUrl: String? = null
    ) : PlayerState()

    data class EndedState(
        val imageUrl: String? = null
    ) : PlayerState()

    /**
     * The two flags have no defaults and must be set by the creator; only blackoutImageUrl may be
     * left out.
     */
    data class Error(
        val errorInfo: ErrorInfo,
        val shouldSendToAnalytic: Boolean,
        val isPlayerError: Boolean,
        val blackoutImageUrl: String? = null
    ) : PlayerState()


    data class Prepare(val liveTitleMetadata: LiveTitleMetadata) : PlayerState()

    /**
     * StreamAction is open and not a data class, so equals is identity: emitting the same stream
     * twice yields two distinct values. Its subclasses forward their four base fields unchanged.
     */
    open class StreamAction(
        val streamId: String,
        val brightcoveRaw: String,
        val startPosition: Int,
        val hlsOverrideMode: Boolean
    ) : PlayerState()

    class PlayStream(
        streamId: String,
        brightcoveRaw: String,
        startPosition: Int,
        hlsOverrideMode: Boolean
    ) : StreamAction(streamId, brightcoveRaw, startPosition, hlsOverrideMode)

    /** A stream to load before it plays, where PlayStream plays a player already prepared. */
    class LoadStream(
        streamId: String,
        brightcoveRaw: String,
        startPosition: Int,
        hlsOverrideMode: Boolean
    ) : StreamAction(streamId, brightcoveRaw, startPosition, hlsOverrideMode)

    /**
     * StreamStatus adds only a status string to the base stream fields.
     */
    class StreamStatus(
        val status: String,
        streamId: String,
        brightcoveRaw: String,
        startPosition: Int,
        hlsOverrideMode: Boolean
    ) : StreamAction(streamId, brightcoveRaw, startPosition, hlsOverrideMode)

    class ResumeStream(
        streamId: String,
        brightcoveRaw: String,
        startPosition: Int,
        hlsOverrideMode: Boolean
    ) : StreamAction(streamId, brightcoveRaw, startPosition, hlsOverrideMode)

    /**
     * StreamWithPreRoll pairs the stream with its title metadata and a flag for showing a pre-roll
     * after it.
     */
    class StreamWithPreRoll(
        streamId: String,
        brightcoveRaw: String,
        startPosition: Int,
        hlsOverrideMode: Boolean,
        val metadata: LiveTitleMetadata,
        val showPreRollAfter: Boolean,
    ) : StreamAction(streamId, brightcoveRaw, startPosition, hlsOverrideMode)

    /**
     * StreamWithPlayFlag has the same fields as StreamWithPreRoll plus canStartPlay.
     */
    class StreamWithPlayFlag(
        streamId: String,
        brightcoveRaw: String,
        startPosition: Int,
        hlsOverrideMode: Boolean,
        val metadata: LiveTitleMetadata,
        val showPreRollAfter: Boolean,
        val canStartPlay: Boolean,
    ) : StreamAction(streamId, brightcoveRaw, startPosition, hlsOverrideMode)

    data class BreakTimeOrBlackoutStarted(val status: String) : PlayerState()

    data class BreakTimeOrBlackoutEnded(val sourceStatus: String) : PlayerState()

    /**
     * reason is nullable, so an end can be reported without error details.
     */
    data class StreamEnded(val dueToTimeout: Boolean, val reason: ErrorInfo?) : PlayerState()

    /**
     * The wrapped nextState can be any PlayerState, including another warning.
     */
    data class ShowMobileDataWarning(val nextState: PlayerState) : PlayerState()
}
