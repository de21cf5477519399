package com.telvilia.mobile.video.features.player.general

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.brightcove.convert.BcRawConverter
import app.content4.ContentType
import app.content4.PlayerAction2
import app.metadata.LiveTitleMetadata
import app.util.hide
import app.util.loadImage
import app.util.show
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.model.Video
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.LayoutGeneralPlayerViewBinding
import com.telvilia.mobile.video.features.player.PlayerAction3
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.PlayerView2
import com.telvilia.mobile.video.features.player.VideoScaleMode
import com.telvilia.mobile.video.features.player.helpers.GeneralPlayerShowHideHelper
import com.telvilia.mobile.video.features.player.helpers.TrickPlayController
import com.telvilia.mobile.video.features.track.TrackViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The player of the event detail screen: the general player layout over a [GeneralPlayerViewModel]
 * shared with the hosting fragment. [bindPlayer] must run before the view model is used.
 */
class GeneralPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutGeneralPlayerViewBinding =
        LayoutGeneralPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var viewModel: GeneralPlayerViewModel
        private set
    lateinit var trackViewModel: TrackViewModel
        private set
    private var host: PlayerView2? = null

    var playerHelper: GeneralPlayerShowHideHelper? = null
    var volumeControl: TrickPlayController? = null
    var brightnessControl: TrickPlayController? = null
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Queued forward taps and rewind taps, each worth 10 seconds, with their pending seek jobs.
    var lastPlaybackState = 0
    var savedState = 0
    var progressJob: Job? = null
    var controlsJob: Job? = null

    private var observeJob: Job? = null

    // The play data of the stream in the video view.
    private var loadedRaw: String? = null

    fun getHost(): PlayerView2 = host ?: error("bindPlayer has not run")

    /**
     * Takes the fragment's own player and track view models (same owner, so the same instances),
     * applies the content type, and follows the player's side effects while the host's view is
     * started.
     */
    fun bindPlayer(fragment: Fragment, host: PlayerView2, contentType: ContentType, autoPlay: Boolean) {
        this.host = host
        val provider = ViewModelProvider(fragment)
        viewModel = provider[GeneralPlayerViewModel::class.java]
        trackViewModel = provider[TrackViewModel::class.java]

        volumeControl = TrickPlayController(binding.volumeControlContainerWrapper)
        brightnessControl = TrickPlayController(binding.brightnessControlContainerWrapper)
        playerHelper = GeneralPlayerShowHideHelper(
            binding.brightcoveVideoView,
            binding.containerPlayerControlWrapper,
            binding.controlLayout
        )
        binding.buttonPlayPause.setOnClickListener {
            viewModel.postAction(PlayerAction.TogglePlayPause(isUserInteracted = true))
        }
        binding.buttonMuteUnmute.setOnClickListener { viewModel.postAction(PlayerAction.ToggleMute) }
        binding.buttonLock.setOnClickListener { viewModel.postAction(PlayerAction.ToggleControlContainerLock) }
        binding.iconScaleToFit.setOnClickListener { viewModel.postAction(PlayerAction.ToggleVideoScaleMode) }
        findVolumeSeekBar()?.setOnSeekBarChangeListener(
            VolumeSeekBarListener(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), this)
        )
        findBrightnessSeekBar()?.setOnSeekBarChangeListener(BrightnessSeekBarListener(Ref.BooleanRef(), this))

        binding.buttonQuality.setOnClickListener { binding.playbackQualityView.show() }
        binding.buttonPlayerSpeed.setOnClickListener { binding.playbackSpeedView.show() }
        binding.playbackQualityView.onQualitySelectedListener = { quality, _ ->
            quality?.let { viewModel.postAction(PlayerAction.ApplyVideoQuality(it)) }
        }
        binding.playbackSpeedView.onPlayerSpeedSelectionListener = { speed ->
            speed?.let { viewModel.postAction(PlayerAction.ApplyPlayerSpeed(it)) }
        }

        viewModel.setAutoHideUi(autoPlay)
        viewModel.postAction(PlayerAction.ApplyGeneralPlayerType(contentType, chromecastFeatureEnabled = true))

        observeJob?.cancel()
        val owner = fragment.viewLifecycleOwner
        observeJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ObservePlayerEventCoroutine(this@GeneralPlayerView).observeEvents() }
                ObservePlayerStateCoroutine(this@GeneralPlayerView).observeState()
            }
        }
    }

    /** Stops the playback and leaves the player ready for a new session. */
    fun requestPlayerReset() {
        if (!::viewModel.isInitialized) return
        progressJob?.cancel()
        controlsJob?.cancel()
        viewModel.postAction(PlayerAction.StopPlayback())
    }

    fun restartPlayback() {
        if (!::viewModel.isInitialized) return
        observeJob?.cancel()
        viewModel.postAction(PlayerAction.RestartPlayback)
    }

    /** The page went to the background: playback pauses unless the activity is picture-in-picture. */
    fun trackBackgroundPlayback() {
        if (!::viewModel.isInitialized) return
        if (findActivity()?.isInPictureInPictureMode == true) return
        viewModel.postAction(PlayerAction.Pause)
    }

    fun setControlsVisibility(visibility: Boolean) {
        val helper = playerHelper ?: return
        if (visibility) {
            binding.containerPlayerControlWrapper.show()
            helper.hideWithDelay(CONTROLS_HIDE_DELAY)
        } else {
            helper.hideWithDelay(0)
        }
    }

    /** Puts the volume bar at the stream's volume; [autoHide] hides it after a delay. */
    fun updateVolume(autoHide: Boolean) {
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (maxVolume > 0) {
            findVolumeSeekBar()?.progress =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume
        }
        if (autoHide) volumeControl?.hide(CONTROLS_HIDE_DELAY)
    }

    /** Puts the brightness bar at the window's brightness; [autoHide] hides it after a delay. */
    fun updateBrightness(autoHide: Boolean) {
        val brightness = findActivity()?.window?.attributes?.screenBrightness ?: -1f
        if (brightness >= 0f) findBrightnessSeekBar()?.progress = (brightness * 100).toInt()
        if (autoHide) brightnessControl?.hide(CONTROLS_HIDE_DELAY)
    }

    fun showUiController(show: Boolean) {
        volumeControl?.setVisible(show)
    }

    fun showBrightnessUiController(show: Boolean) {
        brightnessControl?.setVisible(show)
    }

    /** Applies [progress] percent as the window's screen brightness; [tag] names the caller in the log. */
    fun applyError(progress: Int, tag: String) {
        val window = findActivity()?.window ?: return
        val attributes = window.attributes
        attributes.screenBrightness = progress.coerceIn(0, 100) / 100f
        window.attributes = attributes
        Logger.log("$tag: brightness $progress")
    }

    fun notifyStatus(tag: String, visible: Boolean) {
        Logger.log("$tag: controls visible $visible")
        setControlsVisibility(visible)
    }

    // The side effects of the view model (PlayerEventCollector names the member each goes to).

    /** The content type's player: a live event's shows the live badge. */
    fun dispatchStateEvent(event: PlayerAction2.ApplyGeneralPlayerType) {
        binding.viewLiveBadge.isVisible = event.contentType == ContentType.LIVE
    }

    fun dispatchPlayerEvent(event: PlayerAction2.ChangeScreenMode) {
        binding.buttonFullscreen.isSelected = event.screenMode == PlayerScreenSize.FULL
    }

    /** FILL scales the video up until it covers the player; DEFAULT fits it inside. */
    fun dispatchBufferEvent(event: PlayerAction2.ChangeVideoScaleMode) {
        val size = event.videoSize
        val video = binding.brightcoveVideoView
        val scale = if (event.videoScaleMode == VideoScaleMode.FILL && size.videoSourceHeight > 0f && video.height > 0) {
            val ratio = (size.videoSourceWidth / size.videoSourceHeight) / (video.width.toFloat() / video.height)
            maxOf(ratio, 1f / ratio)
        } else {
            1f
        }
        val render = video.renderView as View
        if (event.isAnimated) render.animate().scaleX(scale).scaleY(scale) else render.run { scaleX = scale; scaleY = scale }
    }

    /** The player closes: the stream stops and leaves the video view. */
    fun applyAutoPlay(closedByUser: Boolean) {
        Logger.log("general player closed, by the user: $closedByUser")
        releaseStream()
        setControlsVisibility(false)
    }

    /** Play or pause, mute or unmute, or the player loading a new session. */
    fun onPlayerEvent(event: PlayerAction2) {
        val video = binding.brightcoveVideoView
        when (event) {
            is PlayerAction2.TogglePlayPause ->
                if (event.playerAction == PlayerAction3.PLAY) video.start() else video.pause()
            is PlayerAction2.MuteAction -> applyMute(event is PlayerAction2.MuteAction.Muted)
            else -> binding.viewLoading.show()
        }
    }

    /** A locked player shows only its unlock button. */
    fun dispatchMuteEvent(event: PlayerAction2.ChangeControlContainerLock) {
        binding.controlLayout.isVisible = !event.isLocked
        binding.buttonUnlock.isVisible = event.isLocked
    }

    fun dispatchErrorEvent(event: PlayerAction2.ShowUiController) {
        setControlsVisibility(event.isVisible)
    }

    /** Released, the controls stay up until shown again with auto-hide back on. */
    fun dispatchSeekEvent(event: PlayerAction2.ReleaseAutoHideUi) {
        playerHelper?.setHideEnabled(!event.isReleased)
    }

    fun dispatchNetworkEvent(event: PlayerAction2.SeekByForwardOrRewind) {
        binding.brightcoveVideoView.seekTo(event.position)
    }

    /** The player failed: its controls go and the stream stops. */
    fun stopControllerView() {
        playerHelper?.hideWithDelay(0)
        binding.brightcoveVideoView.pause()
    }

    fun dispatchCaptionEvent(event: PlayerAction2.PipAction) {
        when (event) {
            is PlayerAction2.PipAction.EnterPipMode ->
                findActivity()?.enterPictureInPictureMode(event.pictureInPictureParams ?: PictureInPictureParams.Builder().build())
            is PlayerAction2.PipAction.ChangePipMode -> if (event.isInPictureInPictureMode) playerHelper?.hideWithDelay(0)
            is PlayerAction2.PipAction.ExitPipMode -> Unit
        }
    }

    /** The markers open and close the host's full-screen chat (its dispatchUiEvent); the player keeps playing under it. */
    fun dispatchProgressEvent(event: PlayerAction2.MarkerAction) {
        Logger.log("general player marker: $event")
    }

    /** The new session's image covers the player until its stream plays. */
    fun dispatchPlaybackEvent(event: PlayerAction2.LoadingImageAction) {
        val image = (event as PlayerAction2.LoadingImageAction.ShowLoadingImage).loadingImage
        binding.shutterView.show()
        binding.shutterView.loadImage(context, image.imageUrl, resources.displayMetrics.widthPixels, image.placeholderResId)
    }

    /** Ready metadata sets the player up (or hands it to the cast screen); a failed request is the host's error. */
    fun dispatchQualityEvent(event: PlayerAction2.PlaybackMetadataAction) {
        when (event) {
            is PlayerAction2.PlaybackMetadataAction.Loading -> binding.viewLoading.show()
            is PlayerAction2.PlaybackMetadataAction.ChromeCastAction ->
                getHost().startPlayback(event.playMetadata, event.isCastRestart, event.position)
            is PlayerAction2.PlaybackMetadataAction.MetadataRequestError -> {
                binding.viewLoading.hide()
                getHost().showError(event.errorInfo)
            }
            is PlayerAction2.PlaybackMetadataAction.PlaybackTitleMetadataReady -> viewModel.setupPlayer(
                event.titleMetadata,
                startPlayPosition = event.startPlayPosition,
                isPlayImmediately = event.isPlayImmediately,
            )
            is PlayerAction2.PlaybackMetadataAction.PlaybackLiveTitleMetadataReady ->
                viewModel.setupLivePlayer(event.liveTitleMetadata, isPlayImmediately = event.isPlayImmediately)
        }
    }

    /**
     * The stream's commands: the play command loads its stream into the video view (unless it is already
     * there) and plays it; the age rating shows first when asked, then plays on; a break, a blackout, a block,
     * the stream's end and a stop pause or stop it.
     */
    fun dispatchAdEvent(event: PlayerAction2.PlaybackState) {
        val video = binding.brightcoveVideoView
        when (event) {
            is PlayerAction2.PlaybackState.LivePlaybackState.PlayCommand -> {
                if (event.rawData != loadedRaw) {
                    val uri = BcRawConverter.toPlaybackUri(event.rawData) ?: return getHost().showError(ErrorInfo())
                    releaseStream()
                    video.add(Video.createVideo(uri))
                    loadedRaw = event.rawData
                }
                applyMute(viewModel.getPlaybackInfo().isMuted)
                if (event.startPosition > 0) video.seekTo(event.startPosition)
                if (event.isPlayWhenReady) video.start()
            }
            is PlayerAction2.PlaybackState.LivePlaybackState.AgeRatingDisplay -> {
                val onFinished: (LiveTitleMetadata) -> Unit = { viewModel.postAction(PlayerAction.ProcessSideEffect(event)) }
                if (event.screenMode == PlayerScreenSize.FULL) {
                    binding.ratingLevelWarningView.showRatingLevel(event.metadata, onFinished)
                } else {
                    binding.smallRatingLevelWarningView.showTitleRating(event.metadata, onFinished)
                }
            }
            is PlayerAction2.PlaybackState.LivePlaybackState.BreakTimeOrBlackoutStarted,
            is PlayerAction2.PlaybackState.LivePlaybackState.Blocked -> video.pause()
            is PlayerAction2.PlaybackState.LivePlaybackState.StreamEnded -> releaseStream()
            is PlayerAction2.PlaybackState.RequestLiveRawData -> binding.viewLoading.show()
            is PlayerAction2.PlaybackState.StopPlayer -> {
                releaseStream()
                viewModel.postAction(PlayerAction.CheckNextStopAction(event.stopReason))
            }
        }
    }

    fun onStateEvent(event: PlayerAction2.PlaybackProgressAction) {
        val progress = event as PlayerAction2.PlaybackProgressAction.UpdatePlaybackProgressInfo
        trackViewModel.trackPlaybackProgress(
            progress.mediaSessionId,
            progress.playMetadata,
            progress.playbackPercent,
            progress.successPlayStartTime,
            progress.playbackPage,
        )
    }

    // The view model's states (PlayerStateCollector names the member each goes to).

    /** The live status the badge shows; PlayerStateCollector compares each state's with it. */
    var shownLiveStatus: String? = null
        private set

    fun dispatchStatusEvent(viewState: GeneralPlayerState.PlayerViewState) {
        val status = viewState.playbackInfo.liveEventStatus
        shownLiveStatus = status?.status
        when {
            status == null -> Unit
            status.isLive() -> binding.viewLiveBadge.setStatusLive(false)
            status.isUpcoming() -> binding.viewLiveBadge.showUpcoming()
            status.status == "ENDED" -> binding.viewLiveBadge.showEnded()
        }
    }

    /** The play/pause button offers what the stream is not doing; the screen stays on while it plays. */
    fun applyPlayingMode(isPlaying: Boolean) {
        binding.buttonPlayPause.setImageResource(if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play)
        binding.buttonPlayPause.contentDescription =
            context.getString(if (isPlaying) R.string.desc_pause else R.string.desc_play)
        keepScreenOn = isPlaying
    }

    /** A live break or blackout has no video to scale, so the scale button is off. */
    fun applyScaleMode(isInScaleAdsMode: Boolean) {
        binding.iconScaleToFit.isEnabled = !isInScaleAdsMode
    }

    fun dispatchScreenEvent(state: GeneralPlayerState.IdleState) {
        binding.viewLoading.hide()
    }

    fun dispatchRecordEvent(state: GeneralPlayerState.Preparing) {
        binding.viewLoading.show()
    }

    fun dispatchBadgeEvent(state: GeneralPlayerState.PreparedState) {
        binding.viewLoading.show()
    }

    /** Playing: the stream shows, at the speed picked. */
    fun dispatchLoadEvent(state: GeneralPlayerState.Playing) {
        showStream()
        exoPlayer()?.setPlaybackSpeed(state.playerViewState.playbackSpeed.value.toFloat())
    }

    fun dispatchPipEvent(state: GeneralPlayerState.BufferingState) {
        binding.viewLoading.show()
    }

    fun dispatchSpeedEvent(state: GeneralPlayerState.Paused) {
        showStream()
    }

    fun dispatchPlayEvent(state: GeneralPlayerState.StoppedState) {
        binding.viewLoading.hide()
    }

    fun dispatchVolumeEvent(state: GeneralPlayerState.ErrorState) {
        binding.viewLoading.hide()
        getHost().showError(state.errorInfo ?: ErrorInfo())
    }

    /** A break, blackout, upcoming or ended event shows its image in place of the stream. */
    fun dispatchTrackEvent(state: GeneralPlayerState.OverlayState) {
        binding.viewLoading.hide()
        val status = state.playerViewState.playbackInfo.liveEventStatus
        when (state) {
            is GeneralPlayerState.OverlayState.BreakTimeState -> showStatusImage(status?.breaktimeImageUrl)
            is GeneralPlayerState.OverlayState.BlackoutState -> showStatusImage(state.imageUrl ?: status?.blackoutImageUrl)
            is GeneralPlayerState.OverlayState.UpcomingState -> showStatusImage(state.imageUrl ?: status?.upcomingImageUrl)
            is GeneralPlayerState.OverlayState.EndedState -> showStatusImage(state.thumbnailUrl ?: status?.endedImageUrl)
            is GeneralPlayerState.OverlayState.LiveErrorState -> getHost().showError(state.errorInfo ?: ErrorInfo())
        }
    }

    /** The player's playback state, as PlaybackStateCompat's constants. */
    fun getPlaybackState(): Int = when {
        binding.brightcoveVideoView.currentVideo == null -> PlaybackStateCompat.STATE_NONE
        binding.brightcoveVideoView.isPlaying -> PlaybackStateCompat.STATE_PLAYING
        else -> PlaybackStateCompat.STATE_PAUSED
    }

    private fun showStream() {
        binding.viewLoading.hide()
        binding.shutterView.hide()
        binding.imageBreaktime.hide()
        binding.viewBreakOverlay.hide()
    }

    private fun showStatusImage(imageUrl: String?) {
        binding.viewBreakOverlay.show()
        binding.imageBreaktime.show()
        binding.imageBreaktime.loadImage(context, imageUrl, resources.displayMetrics.widthPixels)
    }

    private fun applyMute(muted: Boolean) {
        exoPlayer()?.volume = if (muted) 0f else 1f
        binding.buttonMuteUnmute.setImageResource(if (muted) R.drawable.ic_mute else R.drawable.ic_unmute)
    }

    private fun releaseStream() {
        binding.brightcoveVideoView.stopPlayback()
        binding.brightcoveVideoView.clear()
        loadedRaw = null
    }

    private fun exoPlayer() = (binding.brightcoveVideoView.videoDisplay as? ExoPlayerVideoDisplayComponent)?.exoPlayer

    private fun findVolumeSeekBar(): SeekBar? =
        binding.volumeControlContainerWrapper.findViewById(R.id.trickPlaySeekBar)

    private fun findBrightnessSeekBar(): SeekBar? =
        binding.brightnessControlContainerWrapper.findViewById(R.id.trickPlaySeekBar)

    private fun findActivity(): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private companion object {
        const val CONTROLS_HIDE_DELAY = 3000L
    }
}
