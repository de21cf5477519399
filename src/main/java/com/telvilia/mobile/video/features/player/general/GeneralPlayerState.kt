/*
 * Holds the general player's state as read-only values: a sealed set of phases (idle, preparing,
 * prepared, buffering, playing, paused, stopped, error, and the live overlay phases), each
 * carrying a refresh flag and one PlayerViewState. A state is not edited in place; the next one is
 * either built as a new phase around the view state or derived through the apply methods, which
 * keep the phase and swap the view state by copy. applyPlaybackInfo and applyProgress copy the
 * current view state with one part replaced, then hand it to applyPlayerViewState. Constructors
 * default isRefreshNeed to true, while each apply method defaults it to false.
 */
package com.telvilia.mobile.video.features.player.general

import app.content3.PlaybackSpeed
import app.content3.VideoQuality
import app.content4.ContentType
import app.liveevent.LiveEventStatus
import app.metadata.Metadata2
import app.model.MediaItem2
import app.zenlevel.PlaybackMode
import base.state.State
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.PlayerStopReason
import com.telvilia.mobile.video.features.player.PlayerUiType
import com.telvilia.mobile.video.features.player.ResumePolicy
import com.telvilia.mobile.video.features.player.VideoScaleMode
import app.content3.MediaType

/**
 * The state of the general player: which phase playback is in, plus the view state every phase
 * carries. The apply methods keep the phase and replace the view state or a part of it.
 */
sealed class GeneralPlayerState(
    open val isRefreshNeed: Boolean = true,
    open val playerViewState: PlayerViewState = PlayerViewState.DEFAULT,
) : State {
    /**
     * The only phase whose view state has a default, so IdleState() builds a complete idle state
     * from DEFAULT with no arguments.
     */
    data class IdleState(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState = PlayerViewState.DEFAULT,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /**
     * Unlike IdleState, this and the phases below take the view state with no default, so moving
     * between phases means passing the current view state on explicitly; leaving it out does not
     * compile.
     */
    data class Preparing(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /**
     * Built directly, a phase gets isRefreshNeed true; derived through applyPlayerViewState it
     * gets false unless the caller asks otherwise.
     */
    data class PreparedState(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /**
     * The buffering phase and Progress.isBuffering are separate values, and nothing in this type
     * sets one from the other.
     */
    data class BufferingState(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /**
     * Playing and Paused carry no data of their own; the speed, position and live info they need
     * sit in the view state.
     */
    data class Playing(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    data class Paused(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /**
     * The phase holds no stop reason; the reason lives in the view state's playerStopReason.
     */
    data class StoppedState(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /**
     * errorInfo defaults to null; the general player view shows a plain ErrorInfo() in that case,
     * and content, also nullable, is kept alongside for whoever handles the error.
     */
    data class ErrorState(
        override val isRefreshNeed: Boolean = true,
        override val playerViewState: PlayerViewState,
        val errorInfo: ErrorInfo? = null,
        val content: MediaItem2? = null,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState)

    /** Live states that cover the video with an image or a message. */
    sealed class OverlayState(
        override val isRefreshNeed: Boolean,
        override val playerViewState: PlayerViewState,
    ) : GeneralPlayerState(isRefreshNeed, playerViewState) {
        // A null imageUrl makes the general player view fall back to the live event status's
        // blackout image, so either source may supply the picture.
        data class BlackoutState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val imageUrl: String? = null,
        ) : OverlayState(isRefreshNeed, playerViewState)

        // breakTimeType has no default, so every break state states which kind of break it is; the
        // general player view takes the break image from the live event status, not from this
        // state.
        data class BreakTimeState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val breakTimeType: MediaType,
            val title: String? = null,
            val description: String? = null,
        ) : OverlayState(isRefreshNeed, playerViewState)

        // A null thumbnailUrl falls back to the live event status's ended image in the general
        // player view.
        data class EndedState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val thumbnailUrl: String? = null,
        ) : OverlayState(isRefreshNeed, playerViewState)

        // As with blackout, this state's imageUrl wins over the status's upcoming image, and null
        // uses the status's.
        data class UpcomingState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val imageUrl: String? = null,
        ) : OverlayState(isRefreshNeed, playerViewState)

        // isRetryable, isLive and message have no defaults, so each construction must state them,
        // message included even when it is null; the general player view shows errorInfo, or a
        // plain ErrorInfo() when it is null.
        data class LiveErrorState(
            override val isRefreshNeed: Boolean = true,
            override val playerViewState: PlayerViewState,
            val errorInfo: ErrorInfo? = null,
            val isRetryable: Boolean,
            val isLive: Boolean,
            val message: String?,
        ) : OverlayState(isRefreshNeed, playerViewState)
    }

    /**
     * The same phase with [playerViewState] in place of the current view state. Each branch is
     * written out because copy exists only on the concrete data classes.
     */
    fun applyPlayerViewState(playerViewState: PlayerViewState, isRefreshNeed: Boolean = false): GeneralPlayerState =
        when (this) {
            is IdleState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is Preparing -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is PreparedState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is BufferingState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is Playing -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is Paused -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is StoppedState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is ErrorState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is OverlayState.BlackoutState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is OverlayState.BreakTimeState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is OverlayState.EndedState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is OverlayState.UpcomingState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
            is OverlayState.LiveErrorState -> copy(isRefreshNeed = isRefreshNeed, playerViewState = playerViewState)
        }

    /** The same phase with only the playback info of the view state replaced. */
    fun applyPlaybackInfo(playbackInfo: PlayerViewState.PlaybackInfo, isRefreshNeed: Boolean = false): GeneralPlayerState =
        applyPlayerViewState(playerViewState.copy(playbackInfo = playbackInfo), isRefreshNeed)

    /** The same phase with only the progress of the view state replaced. */
    fun applyProgress(progress: PlayerViewState.Progress, isRefreshNeed: Boolean = false): GeneralPlayerState =
        applyPlayerViewState(playerViewState.copy(progress = progress), isRefreshNeed)

    /**
     * Everything the general player's view shows, changed only through copy. DEFAULT is the
     * baseline of a new player: nothing loaded, muted, small screen, speed 1.0.
     */
    data class PlayerViewState(
        val contentType: ContentType = ContentType.NONE,
        val screenMode: PlayerScreenSize = PlayerScreenSize.SMALL,
        val uiType: PlayerUiType? = null,
        val playbackState: Int = 0,
        val playerStopReason: PlayerStopReason = PlayerStopReason.None,
        val playMetadata: Metadata2? = null,
        val playbackInfo: PlaybackInfo = PlaybackInfo(),
        val progress: Progress = Progress(),
        val playbackPosition: Int = 0,
        val playbackDuration: Int = 0,
        val startPlayPosition: Int = 0,
        val resumePosition: Int = -1,
        val isProgressDirty: Boolean = false,
        val playbackSpeed: PlaybackSpeed = PlaybackSpeed.SPEED_1_0,
        val playbackMode: PlaybackMode = PlaybackMode.Streaming,
        val videoQuality: VideoQuality = VideoQuality.Q_UNKNOWN,
        val defaultVideoQuality: VideoQuality = VideoQuality.Q_UNKNOWN,
        val videoResolution: Int = 0,
        val videoScaleMode: VideoScaleMode = VideoScaleMode.DEFAULT,
        val videoSize: VideoSize = VideoSize.DEFAULT,
        val overlayTransition: Transition = Transition.EXIT,
        val codecInfo: DrmInfo.CodecInfo? = null,
        val resumePolicy: ResumePolicy = ResumePolicy.BY_APP_CONFIG,
        val manifestExpiryTime: Long = 0L,
        val successPlayStartTime: Long = 0L,
        val loadingImageUrl: String? = null,
        val customImageForShutterViewEnabled: Boolean = false,
        val audioTracks: List<String> = emptyList(),
        val subtitleTracks: List<String> = emptyList(),
        val sourceTab: String? = null,
        val sourceType: String? = null,
        val sourceModule: String? = null,
        val sourceAttribute: String? = null,
        val playbackPage: String? = null,
        val sourcePage: String? = null,
        val chromecastFeatureEnabled: Boolean = false,
        val adsFeatureEnabled: Boolean = false,
        val autoHideUiEnable: Boolean = false,
        val isAutoHideUiReleased: Boolean = false,
        val isControlContainerLocked: Boolean = false,
        val enabledAgeRating: Boolean = false,
        val isNewSession: Boolean = false,
        val isMetadataRequested: Boolean = false,
        val isPlaybackRequested: Boolean = false,
        val isPlaybackAllowed: Boolean = false,
        val isPlayImmediately: Boolean = true,
        val isPlayWhenReady: Boolean = true,
        val isSessionStarted: Boolean = false,
        val isRestarted: Boolean = false,
        val isPausedByUser: Boolean = false,
        val isUserInteracted: Boolean = false,
        val isCasting: Boolean = false,
        val isCastLive: Boolean = false,
        val isCaptionEnabled: Boolean = false,
        val isPlayerViewVisible: Boolean = true,
        val isSeekable: Boolean = true,
        val isLiveSetup: Boolean = false,
        val isPlaybackCompleted: Boolean = false,
        val isDvrEnabled: Boolean = false,
    ) {
        // One shared baseline instance; because every property is read-only, a change always
        // yields a copy and DEFAULT itself stays as built. Positions start at 0 except
        // resumePosition, which is -1, so a resume point of 0 can be told apart from no resume
        // point at all.
        companion object {
            /**
             * JvmStatic also exposes the getter as a static method on PlayerViewState itself, so
             * Java code need not go through Companion.
             */
            @JvmStatic
            val DEFAULT = PlayerViewState()
        }

        /** The live part of the view state. */
        data class PlaybackInfo(
            val isLiveStream: Boolean = false,
            val startTime: Long = 0L,
            val liveEventStatus: LiveEventStatus? = null,
            val isLiveEventActive: Boolean = false,
            val hasShownOverlay: Boolean = false,
            val isMuted: Boolean = true,
            val isAgeRatingVisible: Boolean = false,
            val rawData: String? = null,
            val streamId: String? = null,
        )

        /** Where the player is in the stream, in milliseconds, and whether it waits on data. */
        data class Progress(
            val position: Long = 0L,
            val isBuffering: Boolean = false,
            val isSeeking: Boolean = false,
        )

        // Both dimensions are 0 in DEFAULT: check before dividing one by the other.
        data class VideoSize(val videoSourceWidth: Float, val videoSourceHeight: Float) {
            /**
             * A single zero-sized instance shared by every default view state; a check for
             * videoSourceHeight above 0 catches it before any aspect ratio is taken.
             */
            companion object {
                @JvmStatic
                val DEFAULT = VideoSize(0f, 0f)
            }
        }

        /** Picture-in-picture: ENTER while the player shows in a picture-in-picture window. */
        enum class Transition {
            /**
             * Set while the player is shown in a picture-in-picture window.
             */
            ENTER,
            /**
             * The baseline: DEFAULT's overlayTransition is EXIT, so a new player starts outside
             * picture-in-picture.
             */
            EXIT,
        }
    }
}
