/*
 * Holds every detail the player screen renders as one immutable value, with nested groups for
 * video size, activity pause data and live-event data. Changes are made by copy, either directly
 * or through the PlayerState apply methods. Each group has a shared DEFAULT to start from.
 * Equality is structural across all fields, with lists compared by content, so two snapshots
 * holding the same data compare equal.
 */
package app.content4

import app.content3.PlaybackSpeed
import app.content3.VideoQuality
import app.liveevent.LiveEventStatus
import app.metadata.Metadata2
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.features.player.PlayerRequest
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.ResumePolicy
import com.telvilia.mobile.video.features.player.SkipIntroEffect
import com.telvilia.mobile.video.features.player.VideoScaleMode
import app.zenlevel.PlaybackMode

/**
 * Fields without defaults must be supplied on every direct construction. isRefreshNeed is the
 * nested flag that the PlayerState apply methods set from their argument. fromNewIntentState
 * exists both here and inside ActivityState as separate values. lastReportedWatchPosition starts
 * at -1 rather than 0, so a fresh state differs from one that recorded position 0.
 */
data class PlayerViewState(
    val isRefreshNeed: Boolean,
    val playbackState: Int,
    val generalPlayerType: ContentType,
    val fromNewIntentState: Boolean,
    val videoScaleMode: VideoScaleMode = VideoScaleMode.DEFAULT, // Default scaling mode
    val videoSize: VideoSize = VideoSize.DEFAULT,
    val posterUrl: String? = null,
    val playbackPosition: Int,
    val playbackDuration: Int = 0,
    val initialPosition: Int = 0,
    val playbackSpeed: PlaybackSpeed,
    val videoQuality: VideoQuality,
    val preferredVideoQuality: VideoQuality,
    val preferredPeakBitrate: Int,
    val isDraggingSeekBar: Boolean,
    val mobileDataCheckingMethod: ResumePolicy = ResumePolicy.BY_APP_CONFIG,
    val mobileDataUsageEnabled: Boolean,
    val shutterViewVisible: Boolean,
    val customImageForShutterViewEnabled: Boolean,
    val isMuted: Boolean,
    val isDownloadedContent: Boolean,
    val chromecastFeatureEnabled: Boolean,
    val disableCastConnectionListener: Boolean,
    val playMetadata: Metadata2? = null,
    val playerStopReason: PlayerRequest,
    val manifestExpiryTime: Long = 0,
    val isPausedByUser: Boolean = false,
    val audioTracks: List<String> = emptyList(),
    val subtitleTracks: List<String> = emptyList(),
    val autoplayEnabled: Boolean = true,
    val isControlLocked: Boolean = false,
    val isEnableAutoHideUIController: Boolean = false,
    val sendPositionCheckPoint: Boolean = false,
    val cueViewState: SkipIntroEffect = SkipIntroEffect.Hidden,
    val codecInfo: DrmInfo.CodecInfo? = null,
    val playbackType: PlaybackMode = PlaybackMode.Streaming,
    val isClearContent: Boolean = false,
    val isPlayerSetupCompleted: Boolean = false,
    val isSuccessPlayStarts: Boolean = false,
    val successPlayStartTime: Long = 0L,
    val lastReportedWatchPosition: Int = -1,
    val screenMode: PlayerScreenSize,
    val livePlayerViewState: LivePlayerViewState = LivePlayerViewState.DEFAULT,
    val playImmediately: Boolean,
    val isFirstPlay: Boolean = false,
    val activityState: ActivityState = ActivityState.DEFAULT,
    val pipStatus: PipStatus = PipStatus.EXIT,
    val sourceType: String? = null,
    val sourcePage: String? = null,
    val sourceTab: String? = null,
    val sourceModule: String? = null,
    val playbackPage: String? = null,
    val pageTab: String? = null,
    val enableShowingAgeRatingInfo: Boolean = false,
) : app.base.UiState {
    // Fills every required field: refresh requested, muted, SMALL screen mode, immediate play,
    // RequestNothing as the stop reason, SPEED_1_0, unknown video and preferred quality, and
    // position and peak bitrate at 0. Every other field keeps its declared default.
    companion object {
        /**
         * JvmStatic also exposes DEFAULT as a static getter on PlayerViewState for Java callers.
         */
        @JvmStatic
        val DEFAULT = PlayerViewState(
            isRefreshNeed = true,
            playbackState = 0,
            generalPlayerType = ContentType.NONE,
            fromNewIntentState = false,
            playbackPosition = 0,
            playbackSpeed = PlaybackSpeed.SPEED_1_0,
            videoQuality = VideoQuality.Q_UNKNOWN,
            preferredVideoQuality = VideoQuality.Q_UNKNOWN,
            preferredPeakBitrate = 0,
            isDraggingSeekBar = false,
            mobileDataUsageEnabled = false,
            shutterViewVisible = false,
            customImageForShutterViewEnabled = false,
            isMuted = true,
            isDownloadedContent = false,
            chromecastFeatureEnabled = false,
            disableCastConnectionListener = false,
            playerStopReason = PlayerRequest.RequestNothing,
            screenMode = PlayerScreenSize.SMALL,
            playImmediately = true
        )
    }

    // Source dimensions are held as floats; DEFAULT is 0 by 0.
    data class VideoSize(
        val videoSourceWidth: Float, val videoSourceHeight: Float,
    ) {
        companion object {
            @JvmStatic
            val DEFAULT = VideoSize(0f, 0f)
        }
    }

    // Kept as one group so applyActivityState can replace all three values in a single step.
    // DEFAULT is time 0 with both flags false.
    data class ActivityState(
        val activityPausedTime: Long,
        val wasActivityPaused: Boolean,
        val fromNewIntentState: Boolean,
    ) {
        companion object {
            @JvmStatic
            val DEFAULT = ActivityState(0L, false, false)
        }
    }

    // Every field has a default, so LivePlayerViewState() equals DEFAULT. applyLivePlayerViewState
    // swaps this whole group at once, so a caller changing one field must copy the current group
    // first.
    data class LivePlayerViewState(
        val hlsOverrideMode: Boolean = false,
        val liveEventStartTime: Long = 0L,
        val lastEventStatus: LiveEventStatus? = null,
        val isLiveStream: Boolean = false,
        val isSupportLiveChat: Boolean = false,
        val isLiveChatShown: Boolean = false,
        val currentBCRaw: String? = null,
        val currentStreamId: String = "",
        val wasBreakTime: Boolean = false,
    ) {
        companion object {
            @JvmStatic
            val DEFAULT = LivePlayerViewState()
        }
    }

    // Picture-in-picture status with two values; PlayerViewState starts at EXIT.
    enum class PipStatus {
        EXIT, ENTER
    }
}
