/*
 * Defines the closed set of player commands as Action values, each carrying only the data its
 * handler reads. Because the class is sealed, a `when` over PlayerAction can be checked for
 * exhaustiveness by the compiler. The nested sealed groups PlayRequest and PictureInPictureAction
 * let a handler match a whole family of commands with one branch or pick out single variants.
 * Argument-free commands are objects, so each has a single instance, while the data classes
 * compare by field values.
 */
package app.content4

import app.analytics6.PlayTrigger
import app.content3.PlaybackSpeed
import app.content3.VideoQuality
import app.liveevent.LiveEventStatus
import app.metadata.Metadata2
import app.model.MediaItem2
import base.state.Action
import com.telvilia.mobile.video.features.player.PlayerRequest
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.ResumePolicy

sealed class PlayerAction : Action {
    /**
     * Every field except playContent has a default, so a caller must pass playContent explicitly,
     * even as null. A minimal call such as PrepareNewSession(playContent = item) gets
     * playImmediately true, muted false, startPlayPosition -1, ResumePolicy.BY_APP_CONFIG and
     * PlayTrigger.PlayButton.
     */
    data class PrepareNewSession(
        val contentId: String? = null,
        val contentType : String? = null,
        val playMetadata: Metadata2? = null,
        val playContent: MediaItem2?,
        val liveEventStatus : LiveEventStatus? = null,
        val playImmediately: Boolean = true,
        val trackId: String? = null,
        val sourceType: String? = null,
        val sourcePage: String? = null,
        val sourceTab: String? = null,
        val sourceModule: String? = null,
        val posterUrl: String? = null,
        val muted : Boolean = false,
        val startPlayPosition: Int = -1,
        val mobileDataCheckingMethod: ResumePolicy = ResumePolicy.BY_APP_CONFIG,
        val contentOrder:Int = 0,
        val playActionSource: PlayTrigger = PlayTrigger.PlayButton,
        val playbackPage: String?= null,
        val pageTab: String? = null,
    ) : PlayerAction()

    /**
     * Keeps the PlayerAction2 that led to playback as sourceSideEffect.
     */
    data class StartPlayback(val sourceSideEffect: PlayerAction2): PlayerAction()

    /**
     * The variants differ in how the content is identified: a full MediaItem2, a live MediaItem2
     * with an optional LiveEventStatus, an id and type string pair, or a Metadata2.
     */
    sealed class PlayRequest : PlayerAction() {
        data class ByContent(val content: MediaItem2, val trackId: String, val contentOrder:Int = 0, val skipLoadingCheck: Boolean,
                             val playImmediately: Boolean = true, val startPlayPosition: Int = -1, val playActionSource: PlayTrigger = PlayTrigger.PlayButton) : PlayRequest()
        /**
         * No parameter has a default, so every field must be supplied, including the nullable
         * ones.
         */
        data class ByLiveContent(val content : MediaItem2, val liveEventStatus : LiveEventStatus?, val trackId : String, val sourceTab: String?, val sourceModule: String?,val playbackPage: String?,
                                 val contentOrder:Int, val skipLoadingCheck: Boolean, val playImmediately: Boolean, val playActionSource: PlayTrigger): PlayRequest()
        data class ByContentId(val contentId: String, val contentType: String, val trackId: String ,val contentOrder:Int, val playImmediately: Boolean, val startPlayPosition: Int, val playActionSource: PlayTrigger): PlayRequest()
        /**
         * Unlike the other requests, this carries no trackId, contentOrder or playActionSource.
         */
        data class ByPlayMetadata(val playMetadata: Metadata2, val playImmediately: Boolean, val startPlayPosition: Int): PlayRequest()
    }

    data class CheckNextStopAction(val stopReason: PlayerRequest): PlayerAction()

    /**
     * The default of RequestNothing makes StopPlayback() valid without a reason.
     */
    data class StopPlayback(val stopReason: PlayerRequest = PlayerRequest.RequestNothing): PlayerAction()
    object Replay: PlayerAction()
    object Unmute: PlayerAction()
    object Mute: PlayerAction()
    object Close: PlayerAction()

    object Resume: PlayerAction()
    object Pause: PlayerAction()
    data class DisableMobileDataWarningPermanently(val dontAskAgain: Boolean): PlayerAction()

    /**
     * forwardOrRewind defaults to false, so plain seek-bar updates need not set it.
     */
    data class ProgressPositionChange(
        val playbackDuration: Int,
        val playbackPosition: Int,
        val isDraggingSeekBar: Boolean,
        val forwardOrRewind: Boolean = false,
    ): PlayerAction()

    data class ApplyVideoSize(
        val videoSourceWidth: Float,
        val videoSourceHeight: Float
    ): PlayerAction()

    data class ToggleEnableAutoHideUIController(val isReleased: Boolean): PlayerAction()

    object Retry: PlayerAction()
    object Finish: PlayerAction()
    object Clear: PlayerAction()
    /**
     * With the defaults, TogglePlayPause() is treated as a user pause outside a seek-bar drag.
     */
    data class TogglePlayPause(val isDraggingSeekBar: Boolean = false, val isPausedByUser: Boolean = true): PlayerAction()
    data class ChangeScreenMode(val screenMode: PlayerScreenSize): PlayerAction()
    object Reset: PlayerAction()
    data class StartLoading(val enableAgeRatingInfo: Boolean): PlayerAction()
    data class ApplyVideoQuality(val videoQuality: VideoQuality): PlayerAction()
    data class ApplyPlayerSpeed(val selectedPlayerSpeed: PlaybackSpeed): PlayerAction()
    data class RequestPlaybackToChromeCast(val playToCast: Boolean): PlayerAction()

    sealed class PictureInPictureAction : PlayerAction() {
        // showToastIfPipFail defaults to true.
        data class EnterPIPMode(val showToastIfPipFail: Boolean = true) : PictureInPictureAction()
        data class ChangePIPMode(val isInPictureInPictureMode: Boolean) : PictureInPictureAction()
        object ExitPictureInPicture : PictureInPictureAction()
    }

    data class ApplyGeneralPlayerType(val generalPlayerType: ContentType, val chromecastFeatureEnabled: Boolean): PlayerAction()

    /**
     * Status arrives both as a raw String and as an optional LiveEventStatus object; either may be
     * read, and eventMeta can be null.
     */
    data class ChangeLiveEventStatus(
        val liveEventStatus: String,
        val eventMeta: LiveEventStatus?,
    ) : PlayerAction()

    data class ShowStreamEndedStatus(
        val dueToTimeout: Boolean,
        val imageUrl: String?,
    ) : PlayerAction()
}
