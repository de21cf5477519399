package com.telvilia.mobile.video.features.player.general

import android.app.PictureInPictureParams
import app.analytics6.PlayTrigger
import app.content3.PlaybackSpeed
import app.content3.VideoQuality
import app.content4.ContentType
import app.content4.PlayerAction2
import app.liveevent.LiveEventStatus
import app.metadata.Metadata2
import app.model.MediaItem2
import base.state.Action
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.PlayerStopReason
import com.telvilia.mobile.video.features.player.ResumePolicy

/**
 * The actions GeneralPlayerViewModel handles.
 */
sealed class PlayerAction : Action {
    data class ApplyGeneralPlayerType(val contentType: ContentType, val chromecastFeatureEnabled: Boolean) : PlayerAction()

    data class StartLoading(val enableAgeRatingInfo: Boolean) : PlayerAction()

    data class ChangeScreenMode(val screenMode: PlayerScreenSize) : PlayerAction()

    object CollectCodecInfo : PlayerAction()

    object ToggleVideoScaleMode : PlayerAction()

    object ChangeDefaultVideoScaleMode : PlayerAction()

    object ToggleControlContainerLock : PlayerAction()

    data class ToggleAutoHideUiController(val isReleased: Boolean) : PlayerAction()

    data class ApplyVideoSize(val videoSourceWidth: Float, val videoSourceHeight: Float) : PlayerAction()

    data class ProgressPositionChange(
        val playbackDuration: Int,
        val playbackPosition: Int,
        val isDraggingSeekBar: Boolean,
        val isForwardOrRewind: Boolean = false,
    ) : PlayerAction()

    data class TogglePlayPause(val isUserInteracted: Boolean = false, val isPausedByUser: Boolean = true) : PlayerAction()

    data class DisableMobileDataWarningPermanently(val isPermanent: Boolean) : PlayerAction()

    object Pause : PlayerAction()

    object Resume : PlayerAction()

    data class ApplyPlayerSpeed(val selectedPlayerSpeed: PlaybackSpeed) : PlayerAction()

    data class ApplyVideoQuality(val videoQuality: VideoQuality) : PlayerAction()

    data class StartPlayback(val isCastRestart: Boolean) : PlayerAction()

    sealed class PictureInPictureAction : PlayerAction() {
        data class EnterPictureInPicture(val pictureInPictureParams: PictureInPictureParams? = null) : PictureInPictureAction()

        data class ChangePictureInPictureMode(val isInPictureInPictureMode: Boolean) : PictureInPictureAction()

        object ExitPictureInPicture : PictureInPictureAction()
    }

    object Unmute : PlayerAction()

    object Mute : PlayerAction()

    object ToggleMute : PlayerAction()

    data class PrepareNewSession(
        val contentId: String? = null,
        val contentType: String? = null,
        val playMetadata: Metadata2? = null,
        val playContent: MediaItem2? = null,
        val liveEventStatus: LiveEventStatus? = null,
        val isPlayImmediately: Boolean = true,
        val trackId: String? = null,
        val sourceTab: String? = null,
        val sourceType: String? = null,
        val sourceModule: String? = null,
        val sourceAttribute: String? = null,
        val loadingImageUrl: String? = null,
        val startPlayPosition: Int = -1,
        val resumePolicy: ResumePolicy = ResumePolicy.BY_APP_CONFIG,
        val contentOrder: Int = 0,
        val playbackPage: String? = null,
        val sourcePage: String? = null,
        val playbackTracking: PlayTrigger = PlayTrigger.PlayButton,
        val isRestarted: Boolean = false,
    ) : PlayerAction()

    sealed class PlayRequest : PlayerAction() {
        data class ByContent(
            val content: MediaItem2,
            val trackId: String,
            val contentOrder: Int = 0,
            val skipLoadingCheck: Boolean,
            val isPlayImmediately: Boolean = true,
            val startPlayPosition: Int = -1,
            val playbackTracking: PlayTrigger = PlayTrigger.PlayButton,
        ) : PlayRequest()

        data class ByLiveContent(
            val content: MediaItem2,
            val liveEventStatus: LiveEventStatus?,
            val trackId: String,
            val sourceModule: String?,
            val sourceAttribute: String?,
            val playbackPage: String?,
            val contentOrder: Int,
            val skipLoadingCheck: Boolean,
            val isPlayImmediately: Boolean,
            val playbackTracking: PlayTrigger,
        ) : PlayRequest()

        data class ByContentId(
            val contentId: String,
            val contentType: String,
            val trackId: String,
            val contentOrder: Int,
            val isPlayImmediately: Boolean,
            val startPlayPosition: Int,
            val playbackTracking: PlayTrigger,
        ) : PlayRequest()

        data class ByPlayMetadata(
            val playMetadata: Metadata2,
            val isPlayImmediately: Boolean,
            val startPlayPosition: Int,
        ) : PlayRequest()
    }

    object RestartPlayback : PlayerAction()

    data class StopPlayback(val stopReason: PlayerStopReason = PlayerStopReason.None) : PlayerAction()

    data class CheckNextStopAction(val stopReason: PlayerStopReason) : PlayerAction()

    data class ChangeLiveEventStatus(val statusName: String, val eventMeta: LiveEventStatus?) : PlayerAction()

    data class ShowStreamEndedStatus(val isDueToTimeout: Boolean, val imageUrl: String?) : PlayerAction()

    data class ProcessSideEffect(val sideEffect: PlayerAction2) : PlayerAction()

    /** Closes the chat the player shows beside it in full screen. */
    object Close : PlayerAction()
}
