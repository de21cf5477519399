package com.telvilia.mobile.video.features.player.general

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.content4.ContentType
import app.content4.PlayerAction2
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutGeneralPlayerViewBinding
import com.telvilia.mobile.video.features.player.PlayerView2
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

        viewModel.setAutoHideUi(autoPlay)
        viewModel.postAction(PlayerAction.ApplyGeneralPlayerType(contentType, chromecastFeatureEnabled = true))

        observeJob?.cancel()
        val owner = fragment.viewLifecycleOwner
        observeJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffects.collect { onSideEffect(it) }
            }
        }
    }

    private fun onSideEffect(effect: PlayerAction2) {
        when (effect) {
            is PlayerAction2.ShowUiController -> setControlsVisibility(effect.isVisible)
            else -> Logger.log("general player side effect: $effect")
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
