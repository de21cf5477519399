/*
 * Models the player's one-off effects as a single sealed hierarchy that implements SideEffect, so
 * a when over PlayerAction2 can be checked for completeness. Nested sealed classes group related
 * effects: loading image, chat markers, mute, picture-in-picture, playback metadata, progress and
 * playback state. A handler can match a whole group at once. Effects without a payload are
 * objects, each a single shared instance compared by identity, and the rest are data classes
 * compared by value.
 */
package app.content4

import android.app.PictureInPictureParams
import app.metadata.LiveTitleMetadata
import app.metadata.Metadata2
import app.metadata.TitleMetadata
import app.model.MediaItem2
import app.zenlevel.PlaybackMode
import base.state.SideEffect
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.PlayerAction3
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.PlayerStopReason
import com.telvilia.mobile.video.features.player.VideoScaleMode
import com.telvilia.mobile.video.features.player.general.GeneralPlayerState

/**
 * The one-off effects the general player's view model posts to its view.
 */
sealed class PlayerAction2 : SideEffect {
    /**
     * Carries the content type and the Chromecast feature flag together in one effect.
     */
    data class ApplyGeneralPlayerType(val contentType: ContentType, val chromecastFeatureEnabled: Boolean) : PlayerAction2()

    data class ChangeControlContainerLock(
        val isLocked: Boolean,
        val isLiveStream: Boolean,
        val playbackMode: PlaybackMode,
    ) : PlayerAction2()

    data class ChangeScreenMode(
        val screenMode: PlayerScreenSize,
        val isLiveStream: Boolean,
        val isPlaybackAllowed: Boolean,
        val isSessionStarted: Boolean,
    ) : PlayerAction2()

    data class ChangeVideoScaleMode(
        val isAnimated: Boolean,
        val videoScaleMode: VideoScaleMode,
        val videoSize: GeneralPlayerState.PlayerViewState.VideoSize,
    ) : PlayerAction2()

    /**
     * closedByUser defaults to false, so a close posted without it reads as not started by the
     * user.
     */
    data class ClosePlayer(val closedByUser: Boolean = false) : PlayerAction2()

    /**
     * As an object this effect has one instance, so every post of it is equal to every other.
     */
    object DismissAction : PlayerAction2()

    object LoadingPlaybackState : PlayerAction2()

    sealed class LoadingImageAction : PlayerAction2() {
        /**
         * In the nested LoadingImage, only imageUrl is nullable, while customImageEnabled and
         * placeholderResId are always present.
         */
        data class ShowLoadingImage(val loadingImage: LoadingImage) : LoadingImageAction() {
            data class LoadingImage(
                val customImageEnabled: Boolean,
                val imageUrl: String?,
                val placeholderResId: Int,
            )
        }
    }

    /** Start and end markers: the detail screen shows its full-screen chat from the start to the end marker. */
    sealed class MarkerAction : PlayerAction2() {
        object MarkerStartAction : MarkerAction()

        object MarkerEndAction : MarkerAction()
    }

    sealed class MuteAction : PlayerAction2() {
        object Muted : MuteAction()

        object Unmuted : MuteAction()
    }

    data class OpenCast(val showCastDialog: Boolean) : PlayerAction2()

    sealed class PipAction : PlayerAction2() {
        /**
         * ChangePipMode carries only the mode flag, while EnterPipMode below carries params that
         * may be null.
         */
        data class ChangePipMode(val isInPictureInPictureMode: Boolean) : PipAction()

        data class EnterPipMode(val pictureInPictureParams: PictureInPictureParams?) : PipAction()

        object ExitPipMode : PipAction()
    }

    sealed class PlaybackMetadataAction : PlayerAction2() {
        object Loading : PlaybackMetadataAction()

        /**
         * Bundles the metadata with isCastRestart and a position, so one effect holds everything
         * the cast step gets.
         */
        data class ChromeCastAction(
            val playMetadata: Metadata2,
            val isCastRestart: Boolean,
            val position: Int,
        ) : PlaybackMetadataAction()

        /**
         * contentId, contentType and content may be null, startPlayPosition defaults to -1, and
         * isLive defaults to false when a caller leaves them out.
         */
        data class MetadataRequestError(
            val errorInfo: ErrorInfo,
            val contentId: String?,
            val contentType: String?,
            val trackEventData: TrackEventData,
            val content: MediaItem2?,
            val startPlayPosition: Int = -1,
            val isLive: Boolean = false,
        ) : PlaybackMetadataAction() {
            /**
             * Holds the tracking id and list order as one value, the same pair that AdsResponse
             * declares.
             */
            data class TrackEventData(val trackId: String, val contentOrder: Int)
        }

        /**
         * Unlike the live variant below, every flag here must be passed explicitly, since none has
         * a default.
         */
        data class PlaybackTitleMetadataReady(
            val titleMetadata: TitleMetadata,
            val isPlayWhenReady: Boolean,
            val isPlayImmediately: Boolean,
            val startPlayPosition: Int,
            val chromecastFeatureEnabled: Boolean,
        ) : PlaybackMetadataAction()

        /**
         * isPlayImmediately defaults to true here, while PlaybackTitleMetadataReady requires the
         * caller to pass it.
         */
        data class PlaybackLiveTitleMetadataReady(
            val liveTitleMetadata: LiveTitleMetadata,
            val isLiveStream: Boolean,
            val isPlayImmediately: Boolean = true,
        ) : PlaybackMetadataAction()
    }

    sealed class PlaybackProgressAction : PlayerAction2() {
        /**
         * playbackPage and sourcePage are nullable, while the session id, metadata, percent and
         * start time are always given.
         */
        data class UpdatePlaybackProgressInfo(
            val mediaSessionId: String,
            val playMetadata: Metadata2,
            val playbackPercent: Int,
            val successPlayStartTime: Long,
            val playbackPage: String?,
            val sourcePage: String?,
        ) : PlaybackProgressAction()
    }

    sealed class PlaybackState : PlayerAction2() {
        data class StopPlayer(val stopReason: PlayerStopReason) : PlaybackState()

        data class RequestLiveRawData(val liveTitleMetadata: LiveTitleMetadata) : PlaybackState()

        sealed class LivePlaybackState : PlaybackState() {
            object Blocked : LivePlaybackState()

            /**
             * Shares streamId, rawData, startPosition and isHlsWidevine with PlayCommand and adds
             * the status string.
             */
            data class BreakTimeOrBlackoutStarted(
                val status: String,
                val streamId: String?,
                val rawData: String,
                val startPosition: Int,
                val isHlsWidevine: Boolean,
            ) : LivePlaybackState()

            /**
             * errorInfo is nullable, so a stream end may carry no error at all.
             */
            data class StreamEnded(val isDueToTimeout: Boolean, val errorInfo: ErrorInfo?) : LivePlaybackState()

            /** Playback waits for the age rating to be shown, then goes on as a [PlayCommand]. */
            data class AgeRatingDisplay(
                val streamId: String?,
                val rawData: String,
                val startPosition: Int,
                val isHlsWidevine: Boolean,
                val isLiveEventActive: Boolean,
                val screenMode: PlayerScreenSize,
                val isPlayWhenReady: Boolean,
                val metadata: LiveTitleMetadata,
                val sourceTab: String?,
                val sourceType: String?,
                val sourceModule: String?,
                val sourceAttribute: String?,
                val playbackPage: String?,
                val playbackMode: PlaybackMode,
                val hasShownOverlay: Boolean,
                val sourcePage: String?,
            ) : LivePlaybackState()

            /**
             * Has the same sixteen fields in the same order as AgeRatingDisplay, which keeps a
             * field-by-field copy between the two possible. A field added to one also needs adding
             * to the other.
             */
            data class PlayCommand(
                val streamId: String?,
                val rawData: String,
                val startPosition: Int,
                val isHlsWidevine: Boolean,
                val isLiveEventActive: Boolean,
                val screenMode: PlayerScreenSize,
                val isPlayWhenReady: Boolean,
                val metadata: LiveTitleMetadata,
                val sourceTab: String?,
                val sourceType: String?,
                val sourceModule: String?,
                val sourceAttribute: String?,
                val playbackPage: String?,
                val playbackMode: PlaybackMode,
                val hasShownOverlay: Boolean,
                val sourcePage: String?,
            ) : LivePlaybackState()
        }
    }

    data class ReleaseAutoHideUi(val isReleased: Boolean) : PlayerAction2()

    data class SeekByForwardOrRewind(val position: Int) : PlayerAction2()

    /**
     * immediately defaults to false when only the visibility is given.
     */
    data class ShowUiController(val isVisible: Boolean, val immediately: Boolean = false) : PlayerAction2()

    /**
     * Sends the play-when-ready flag, the PlayerAction3 and the live-cast flag as one effect.
     */
    data class TogglePlayPause(
        val isPlayWhenReady: Boolean,
        val playerAction: PlayerAction3,
        val isCastLive: Boolean,
    ) : PlayerAction2()
}
