/*
 * Draws the video player's on-screen controls over a Brightcove video view and turns taps into
 * callbacks on a PlayerControlListener. setup must run first: it stores the ControlManager,
 * listener, full-screen flag and gesture view, wires every button in bindTopControls, and ties the
 * seek bar and thumbnail preview to the video view. Player state callbacks (onPlay, onPaused,
 * onBuffering and the rest) then switch button visibility, seek bar enablement and
 * ControlManager's auto-hide and enabled flags. Each one first checks isControlLocked and falls
 * back to applyUnavailableState. A separate child-lock mode, tracked in childLockActivated, hides
 * the controls behind an unlock button that must be held until its progress completes.
 */
package app.player.gwcontrol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.setFormattedNumber
import com.brightcove.player.mediacontroller.BrightcovePreviewSeekBar
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.mediacontroller.CoupangThumbnailComponent
import com.brightcove.player.mediacontroller.PlayerMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.LayoutDefaultPlayerControlBinding
import com.telvilia.mobile.video.databinding.LayoutPlayerMainControlBinding
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.helpers.PipFlags
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView
import java.util.concurrent.TimeUnit
import logging.Logger
import video.support.getDisplayWidthPixels
import app.util.gone
import app.util.hide
import app.util.show

class DefaultPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), PlayerControls, PlayerStateListener {

    /**
     * Null until setup or setControlManager runs; every use is a safe call, so while it is null
     * the isControlLocked checks read as unlocked and manager requests are skipped.
     */
    private var controlManager: ControlManager? = null

    private var listener: PlayerControlListener? = null
    /**
     * Read only by bindTopControls, so changing full-screen state after setup does not update the
     * close, PiP or normal-screen buttons.
     */
    private var isFullScreen = false
    /**
     * Wraps the seek bar once setupThumbnailScrubber runs; isSeeking reads its drag state and
     * returns false before then.
     */
    private var seekBarController: PlayerMediaController? = null
    private var thumbnailComponent: CoupangThumbnailComponent? = null
    private var screenVolumeGestureView: ScreenVolumeGestureView? = null
    /**
     * While true, the state callbacks leave the play/pause, rewind and forward buttons hidden
     * instead of showing them.
     */
    private var childLockActivated: Boolean = false

    /**
     * Inflating with this as parent attaches the control layout directly to this ConstraintLayout.
     */
    private val controlBinding = LayoutDefaultPlayerControlBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Binds the centre button layout onto the same inflated root, so both bindings refer to views
     * in one hierarchy.
     */
    private val mainControllerBinding = LayoutPlayerMainControlBinding.bind(controlBinding.root)

    /**
     * These getters look the view up through the binding on every access; findButton and
     * setViewState use them.
     */
    val buttonNextEpisode get() = controlBinding.brightcoveControlBarView.bottomControlContainer.buttonNextEpisode
    val buttonPlayerSpeed get() = controlBinding.brightcoveControlBarView.bottomControlContainer.buttonPlayerSpeed
    val buttonQuality get() = controlBinding.brightcoveControlBarView.bottomControlContainer.buttonQuality
    val iconScaleToFit get() = controlBinding.topControlContainer.iconScaleToFit

    /**
     * Fired by the unlock button once its hold progress completes (set in bindTopControls), which
     * ends child lock and asks for the controls to be shown.
     */
    private val hideControlsRunnable = Runnable { onControlsTimeout() }

    private fun onControlsTimeout() {
        controlManager?.requestShowControl(true)
        setChildLockMode(false)
    }

    /**
     * Locking hides the bars and centre buttons and shows only the unlock button; unlocking
     * reverses this. With notify true, locking calls onControlsShown and unlocking calls
     * onControlsHidden. setup passes false so the first unlocked state is applied without a
     * callback.
     */
    private fun setChildLockMode(lock: Boolean, notify: Boolean = true) {
        childLockActivated = lock
        // The gesture view is told about the lock and has its control disabled while locked, so
        // screen gestures stay off while the lock is active.
        screenVolumeGestureView?.setChildLockActivated(lock)
        screenVolumeGestureView?.setControlEnabled(!lock)
        if (lock) {
            controlBinding.brightcoveControlBarView.root.hide()
            controlBinding.topControlContainer.root.gone()
            mainControllerBinding.buttonPlayPause.gone()
            mainControllerBinding.buttonRewind.gone()
            mainControllerBinding.buttonForward.gone()
            controlBinding.buttonUnlock.show()
            if (notify) {
                listener?.onControlsShown()
            }
        } else {
            controlBinding.brightcoveControlBarView.root.show()
            controlBinding.topControlContainer.root.show()
            mainControllerBinding.buttonPlayPause.show()
            mainControllerBinding.buttonRewind.show()
            mainControllerBinding.buttonForward.show()
            controlBinding.buttonUnlock.hide()
            if (notify) {
                listener?.onControlsHidden()
            }
        }
    }

    /**
     * Used whenever isControlLocked is true: the centre buttons go away, the controls are
     * requested shown with auto-hide off, and then control is disabled. Control is enabled before
     * the show request and disabled only after it, so the request is made while control is still
     * enabled.
     */
    private fun applyUnavailableState() {
        mainControllerBinding.buttonPlayPause.visibility = View.GONE
        mainControllerBinding.buttonForward.visibility = View.GONE
        mainControllerBinding.buttonRewind.visibility = View.GONE
        controlManager?.setControlEnabled(true)
        controlManager?.requestShowControl(false, true)
        controlManager?.setAutoHideEnabled(false)
        controlManager?.setControlEnabled(false)
    }

    /**
     * Depends on controlManager and isFullScreen already being set, which setup does before
     * calling it. The cast icon is shown and set up only if auto-hide is enabled at this moment.
     */
    private fun bindTopControls() {
        if (controlManager?.isAutoHideEnabled() == true) {
            controlBinding.topControlContainer.iconCast.visibility = VISIBLE
            controlBinding.topControlContainer.iconCast.let { CastHelper.setupCastButton(context, it) }
        } else {
            controlBinding.topControlContainer.iconCast.visibility = GONE
        }

        // Touches on the seek bar go through onSeekBarTouch, which shows the controls without
        // consuming the event.
        controlBinding.brightcoveControlBarView.bottomControlContainer.seekBar.setOnTouchListener { v, ev -> onSeekBarTouch(v, ev) }

        controlBinding.topControlContainer.tappableButtonClose.visibility = if (!isFullScreen) VISIBLE else GONE
        // The close icon copies the visibility of its larger tap target, so both appear only
        // outside full screen.
        controlBinding.topControlContainer.iconClose.visibility = if (controlBinding.topControlContainer.tappableButtonClose.visibility == VISIBLE) VISIBLE else GONE
        controlBinding.topControlContainer.tappableButtonClose.setOnClickListener { onCloseClicked(it) }
        buttonPlayerSpeed.setOnClickListener { onSpeedClicked(it) }
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonFeedback.setOnClickListener { onFeedbackClicked(it) }
        iconScaleToFit.setOnClickListener { onScaleClicked(it) }

        // PiP is offered only outside full screen, on API 24 (N) or newer, and when the package
        // manager reports the picture-in-picture feature; the tap target again copies the icon.
        controlBinding.topControlContainer.iconPip.visibility = if (!isFullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true) View.VISIBLE else View.GONE
        controlBinding.topControlContainer.tappableButtonPip.visibility = if (controlBinding.topControlContainer.iconPip.visibility == VISIBLE) VISIBLE else GONE
        controlBinding.topControlContainer.tappableButtonPip.setOnClickListener { onPipClicked(it) }

        mainControllerBinding.buttonPlayPause.setOnClickListener { onPlayPauseClicked(it) }
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonSubs.setOnClickListener { onAudioSubsClicked(it) }
        buttonQuality.setOnClickListener { onQualityClicked(it) }
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonEpisodes.setOnClickListener { onEpisodeListClicked(it) }
        buttonNextEpisode.setOnClickListener { onNextEpisodeClicked(it) }
        mainControllerBinding.buttonRewind.setOnClickListener { onRewindClicked(it) }
        mainControllerBinding.buttonForward.setOnClickListener { onForwardClicked(it) }
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonNormalScreen.visibility = if (!isFullScreen) GONE else VISIBLE
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonNormalScreen.setOnClickListener { onNormalScreenClicked(it) }
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonLock.setOnClickListener { onLockClicked(it) }
        // Completing the hold on the unlock button runs the same path as the controls timeout,
        // which releases child lock.
        controlBinding.buttonUnlock.onProgressComplete = { hideControlsRunnable.run() }
        // While the unlock button is pressed, auto-hide is turned on and the controls are shown;
        // releasing it turns auto-hide back off.
        controlBinding.buttonUnlock.onPressListener = { pressed ->
            if (pressed) {
                controlManager?.setAutoHideEnabled(true)
                controlManager?.requestShowControl(true)
            } else {
                controlManager?.setAutoHideEnabled(false)
            }
        }

        // On displays 480 px wide or narrower, the player buttons container's end-to-parent-end
        // constraint is cleared (-1 is ConstraintLayout's unset value) and its end is anchored to
        // the start of the next-episode button instead, so the two do not overlap.
        if (context.getDisplayWidthPixels() <= 480) {
            val layoutParams = controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToEnd = -1
            layoutParams.endToStart = buttonNextEpisode.id
        }
    }

    /**
     * Only swaps the centre button's icon between pause (playing) and play (not playing);
     * visibility is handled by the callers.
     */
    private fun setPlayingMode(playing: Boolean) {
        if (playing) {
            mainControllerBinding.buttonPlayPause.setImageResource(R.drawable.ic_player_pause)
        } else {
            mainControllerBinding.buttonPlayPause.setImageResource(R.drawable.ic_player_play)
        }
    }

    /**
     * The video view's own media controller is removed so it does not compete with this layout.
     * The seek bar is wrapped in PlayerMediaController to drive playback position, and the
     * thumbnail component shows preview frames over the control bar while scrubbing. release frees
     * the thumbnail component.
     */
    private fun setupThumbnailScrubber(videoView: BrightcoveExoPlayerVideoView) {
        // Do not use any media controller
        videoView.setMediaController(null as MediaController?)

        // MediaController setup
        seekBarController = PlayerMediaController(videoView, getSeekBar())

        // Thumbnail setup
        thumbnailComponent = CoupangThumbnailComponent(videoView)
        thumbnailComponent?.setupPreviewThumbnailController(
            controlBinding.brightcoveControlBarView.bottomControlContainer.seekBar,
            controlBinding.brightcoveControlBarView.root
        )
    }

    /**
     * Returning false leaves the event unconsumed, so the seek bar still handles the drag itself;
     * only ACTION_DOWN asks for the controls to be shown.
     */
    private fun onSeekBarTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            controlManager?.requestShowControl(true)
        }

        return false
    }

    /**
     * Only next episode, speed, quality and scale resolve to a view; every other ControlButton
     * returns null.
     */
    override fun findButton(button: ControlButton): View? {
        return when (button) {
            ControlButton.NEXT_EPISODE -> buttonNextEpisode
            ControlButton.SPEED_CONTROL -> buttonPlayerSpeed
            ControlButton.QUALITY -> buttonQuality
            ControlButton.SCALE_VIDEO_SIZE -> iconScaleToFit
            else -> null
        }
    }

    /**
     * Shows the centre buttons (unless child-locked), enables the seek bar and the player buttons,
     * and turns auto-hide and control on.
     */
    override fun onPlay() {
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            if (!childLockActivated) {
                mainControllerBinding.buttonPlayPause.visibility = View.VISIBLE
                mainControllerBinding.buttonForward.visibility = View.VISIBLE
                mainControllerBinding.buttonRewind.visibility = View.VISIBLE
            }
            getSeekBar().isEnabled = true
            controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.visibility = View.VISIBLE
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
        setPlayingMode(false)
    }

    /**
     * Returns the controls to an idle layout: the seek bar is disabled and zeroed, skip and
     * next-episode buttons are hidden, and the remaining-time text shows 0. The player buttons
     * container is set INVISIBLE rather than GONE, so it keeps its space in the layout. The
     * controls are then requested shown with auto-hide on.
     */
    override fun onStop() {
        setPlayingMode(false)
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            getSeekBar().isEnabled = false
            getSeekBar().progress = 0
            getSeekBar().secondaryProgress = 0
            mainControllerBinding.buttonForward.visibility = View.GONE
            mainControllerBinding.buttonRewind.visibility = View.GONE
            mainControllerBinding.buttonPlayPause.visibility = View.VISIBLE
            buttonNextEpisode.visibility = View.GONE
            controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.visibility = View.INVISIBLE
            controlBinding.brightcoveControlBarView.bottomControlContainer.textRemainingDuration.setFormattedNumber(0L)
            controlManager?.requestShowControl(true)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
    }

    /**
     * Speed is hidden first, and only the metadata branches below can show it again. Example: a
     * DownloadedMovieMetadataInfo gets quality, next episode, episodes and episode name all GONE,
     * its titleName as title, and speed shown only if speedControlEnabled.
     */
    override fun setViewState(viewState: PlayerMetadataInfo) {
        buttonPlayerSpeed.visibility = View.GONE
        // Quality is offered only for the streaming TV show and movie types; the downloaded types
        // hide it.
        buttonQuality.visibility = if ((viewState is PlayerMetadataInfo.TvShowMetadataInfo || viewState is PlayerMetadataInfo.MovieMetadataInfo)) View.VISIBLE else View.GONE
        // Next episode needs a streaming TV show with withInternet true that is not in trailer
        // mode. The episode list button then copies its visibility.
        buttonNextEpisode.visibility =
            if (viewState is PlayerMetadataInfo.TvShowMetadataInfo && viewState.withInternet && !viewState.isTrailerMode) View.VISIBLE else View.GONE
        controlBinding.brightcoveControlBarView.bottomControlContainer.buttonEpisodes.visibility =
            if (buttonNextEpisode.visibility == VISIBLE) VISIBLE else GONE
        controlBinding.topControlContainer.textEpisodeName.visibility = if ((viewState is PlayerMetadataInfo.TvShowMetadataInfo ||
                    viewState is PlayerMetadataInfo.DownloadedTvShowMetadataInfo)
        ) View.VISIBLE else View.GONE

        if (viewState is PlayerMetadataInfo.TvShowMetadataInfo) {
            controlBinding.topControlContainer.textTitle.text = viewState.tvshowParentName
            controlBinding.topControlContainer.textEpisodeName.text = viewState.episodeName
            buttonPlayerSpeed.text = viewState.initalPlaybackSpeed.label
            buttonPlayerSpeed.visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
        }
        if (viewState is PlayerMetadataInfo.DownloadedTvShowMetadataInfo) {
            controlBinding.topControlContainer.textTitle.text = viewState.tvshowParentName
            controlBinding.topControlContainer.textEpisodeName.text = viewState.episodeName
            buttonPlayerSpeed.text = viewState.initalPlaybackSpeed.label
            buttonPlayerSpeed.visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
        }
        if (viewState is PlayerMetadataInfo.MovieMetadataInfo) {
            controlBinding.topControlContainer.textTitle.text = viewState.titleName
            buttonPlayerSpeed.text = viewState.initalPlaybackSpeed.label
            buttonPlayerSpeed.visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
        }
        if (viewState is PlayerMetadataInfo.DownloadedMovieMetadataInfo) {
            controlBinding.topControlContainer.textTitle.text = viewState.titleName
            buttonPlayerSpeed.text = viewState.initalPlaybackSpeed.label
            buttonPlayerSpeed.visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both values go through setFormattedNumber unchanged; this view does no time arithmetic.
     */
    override fun updateDuration(totalDuration: Long, remainingDuration: Long) {
        controlBinding.brightcoveControlBarView.bottomControlContainer.textRemainingDuration.setFormattedNumber(remainingDuration)
        controlBinding.brightcoveControlBarView.bottomControlContainer.textTotalDuration.setFormattedNumber(totalDuration)
    }

    /**
     * Unlike onReady, the controls are requested hidden here, while auto-hide stays on and the
     * player buttons stay visible.
     */
    override fun onReset() {
        setPlayingMode(false)
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            controlManager?.requestShowControl(false)
            controlManager?.setAutoHideEnabled(true)
            controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Measures the control bar at most the display width wide, with no height limit, and returns
     * its measured height in pixels. The layout pass is run here so a height is available even
     * before the bar has been laid out.
     */
    override fun getPlaybackState(): Int {
        controlBinding.brightcoveControlBarView.root.measure(
            MeasureSpec.makeMeasureSpec(context.getDisplayWidthPixels(), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return controlBinding.brightcoveControlBarView.root.measuredHeight
    }

    /**
     * Must be called before the state callbacks. Fields are assigned first because bindTopControls
     * reads controlManager and isFullScreen, and the child lock is reset last without notifying
     * the listener.
     */
    override fun setup(
        controlManager: ControlManager,
        listener: PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        isFullScreen: Boolean
    ) {
        Logger.tag("DefaultPlayerCV").log("Setup view")

        this.controlManager = controlManager
        this.listener = listener
        this.isFullScreen = isFullScreen
        this.screenVolumeGestureView = screenVolumeGestureView

        bindTopControls()
        setupThumbnailScrubber(videoView)

        setChildLockMode(lock = false, notify = false)
    }

    /**
     * Same as onPlay, but also asks for the controls to be hidden, leaving auto-hide on.
     */
    override fun onReady() {
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            if (!childLockActivated) {
                mainControllerBinding.buttonPlayPause.visibility = View.VISIBLE
                mainControllerBinding.buttonForward.visibility = View.VISIBLE
                mainControllerBinding.buttonRewind.visibility = View.VISIBLE
            }
            controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.visibility = View.VISIBLE
            getSeekBar().isEnabled = true
            controlManager?.requestShowControl(false)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
    }

    /**
     * Clearing the listener stops any later taps from reaching it; controlManager and
     * seekBarController are kept.
     */
    override fun release() {
        listener = null
        thumbnailComponent?.release()
        screenVolumeGestureView = null
    }

    /**
     * The gesture view follows this view's visibility, so hiding the controls also hides screen
     * gestures.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.screenVolumeGestureView?.visibility = visibility
    }

    /**
     * Same enabling path as onPlay, followed by switching the centre icon to pause.
     */
    override fun onPlaying() {
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            if (!childLockActivated) {
                mainControllerBinding.buttonPlayPause.visibility = View.VISIBLE
                mainControllerBinding.buttonForward.visibility = View.VISIBLE
                mainControllerBinding.buttonRewind.visibility = View.VISIBLE
            }
            controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.visibility = View.VISIBLE
            getSeekBar().isEnabled = true
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
        setPlayingMode(true)
    }

    /**
     * Matches onStop's reset, except that the controls are not requested shown. Control is
     * disabled when PipFlags.allFlagsSet() is true and enabled otherwise. The gesture view stays
     * enabled with its own controls hidden.
     */
    override fun onPaused() {
        setPlayingMode(false)
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            getSeekBar().isEnabled = false
            getSeekBar().progress = 0
            getSeekBar().secondaryProgress = 0
            mainControllerBinding.buttonForward.visibility = View.GONE
            mainControllerBinding.buttonRewind.visibility = View.GONE
            mainControllerBinding.buttonPlayPause.visibility = View.VISIBLE
            buttonNextEpisode.visibility = View.GONE
            controlBinding.brightcoveControlBarView.bottomControlContainer.playerButtonsContainer.visibility = View.INVISIBLE
            controlBinding.brightcoveControlBarView.bottomControlContainer.textRemainingDuration.setFormattedNumber(0L)
            controlManager?.setAutoHideEnabled(true)
            if (PipFlags.allFlagsSet()) {
                controlManager?.setControlEnabled(false)
            } else {
                controlManager?.setControlEnabled(true)
            }
            screenVolumeGestureView?.setControlEnabled(true)
            screenVolumeGestureView?.setControlsVisible(false)
        }
    }

    /**
     * When the ControlManager reports an overlay on screen, the unlocked branch changes nothing,
     * so buffering does not bring the centre buttons over the overlay.
     */
    override fun onBuffering(isBuffering: Boolean) {
        if (controlManager?.isControlLocked() == true) {
            applyUnavailableState()
        } else {
            if (controlManager?.isOverlayShown() != true) {
                if (!childLockActivated) {
                    mainControllerBinding.buttonPlayPause.visibility = View.VISIBLE
                    mainControllerBinding.buttonForward.visibility = View.VISIBLE
                    mainControllerBinding.buttonRewind.visibility = View.VISIBLE
                }
                controlManager?.setAutoHideEnabled(true)
                controlManager?.setControlEnabled(true)
            }
        }
    }

    /**
     * Errors reuse the stopped layout: seek bar reset, skip buttons hidden and controls shown.
     */
    override fun onError(errorInfo: ErrorInfo) {
        onStop()
    }

    /**
     * The trailing .let { } turns the nullable call result into Unit, so each expression-bodied
     * click handler returns Unit whether or not a listener is set.
     */
    private fun onPipClicked(v: View?) = listener?.onControlAction(ControlButton.PIP).let { }

    private fun onPlayPauseClicked(v: View?) = listener?.onControlAction(ControlButton.PLAY_PAUSE).let { }

    private fun onAudioSubsClicked(v: View?) = listener?.onControlAction(ControlButton.AUDIO_SUBS).let { }

    private fun onQualityClicked(v: View?) = listener?.onControlAction(ControlButton.QUALITY).let { }

    private fun onEpisodeListClicked(v: View?) = listener?.onControlAction(ControlButton.EPISODELIST).let { }

    private fun onNextEpisodeClicked(v: View?) = listener?.onControlAction(ControlButton.NEXT_EPISODE).let { }

    /**
     * TimeUnit gives 10 seconds as 10000 ms, narrowed to Int for the listener, with process passed
     * as false; forward uses the same amount.
     */
    private fun onRewindClicked(v: View?) = listener?.skipBackward(TimeUnit.SECONDS.toMillis(10).toInt(), false).let { }

    private fun onForwardClicked(v: View?) = listener?.skipForward(TimeUnit.SECONDS.toMillis(10).toInt(), false).let { }

    private fun onNormalScreenClicked(v: View?) = listener?.onControlAction(ControlButton.NORMALSCREEN).let { }

    /**
     * Locking notifies the listener through onControlsShown; only the unlock hold path turns the
     * lock off again.
     */
    private fun onLockClicked(v: View?) {
        setChildLockMode(true)
    }

    private fun onCloseClicked(v: View?) = listener?.onControlAction(ControlButton.CLOSE).let { }

    private fun onSpeedClicked(v: View?) = listener?.onControlAction(ControlButton.SPEED_CONTROL).let { }

    private fun onFeedbackClicked(v: View?) = listener?.onControlAction(ControlButton.FEEDBACK).let { }

    private fun onScaleClicked(v: View?) = listener?.onControlAction(ControlButton.SCALE_VIDEO_SIZE).let { }

    /**
     * show and hide go through the overridden setVisibility, so the gesture view changes with
     * them; hide uses GONE, not INVISIBLE.
     */
    override fun show() {
        this.visibility = VISIBLE
    }

    override fun hide() {
        this.visibility = GONE
    }

    override fun isSeeking(): Boolean {
        return seekBarController?.isDragging == true
    }

    override fun setMuted(muted: Boolean) {
    }

    override fun setCurrentPosition(position: Int) {
    }

    /**
     * Preview thumbnails are enabled only in DEFAULT_SCREEN. The cast assumes the layout's seek
     * bar is a BrightcovePreviewSeekBar; any other type would throw ClassCastException.
     */
    override fun setControlMode(controlMode: ControlManager.ScreenMode) {
        (getSeekBar() as BrightcovePreviewSeekBar).setPreviewEnabled(controlMode == ControlManager.ScreenMode.DEFAULT_SCREEN)
    }

    /**
     * When locked, the centre buttons are hidden (rewind and forward follow play/pause), the
     * controls are shown with auto-hide off, and the gesture view stays enabled but hides its own
     * controls. Unlocking restores the buttons, auto-hide and gesture controls.
     */
    override fun setPlaybackLocked(locked: Boolean) {
        Logger.log("Seeking mode: $locked")
        mainControllerBinding.buttonPlayPause.visibility = if (!locked) VISIBLE else GONE
        mainControllerBinding.buttonRewind.visibility = if (mainControllerBinding.buttonPlayPause.visibility == VISIBLE) VISIBLE else GONE
        mainControllerBinding.buttonForward.visibility = if (mainControllerBinding.buttonPlayPause.visibility == VISIBLE) VISIBLE else GONE
        controlManager?.requestShowControl(true)
        controlManager?.setAutoHideEnabled(!locked)
        screenVolumeGestureView?.setControlEnabled(true)
        screenVolumeGestureView?.setControlsVisible(!locked)
    }

    /**
     * Always the seek bar from the bottom control container; callers use it to enable it, zero it
     * and set preview mode.
     */
    override fun getSeekBar(): BrightcoveSeekBar = controlBinding.brightcoveControlBarView.bottomControlContainer.seekBar

    /**
     * Accepts null, after which every manager call is skipped and the isControlLocked checks take
     * the unlocked branch.
     */
    override fun setControlManager(controlManager: ControlManager?) {
        this.controlManager = controlManager
    }

    /**
     * Only VISIBLE counts; both INVISIBLE and GONE return false.
     */
    override fun isVisible(): Boolean = visibility == VISIBLE

    companion object {
    }

    /**
     * Receives every user action from this view: skips carry an offset in milliseconds, the other
     * buttons arrive as a ControlButton, and child-lock changes arrive as onControlsShown or
     * onControlsHidden.
     */
    interface PlayerControlListener {
        fun skipForward(offset: Int, process: Boolean)

        fun skipBackward(offset: Int, process: Boolean)

        fun onProgressChanged(progress: Int)

        fun onControlsHidden()

        fun onControlsShown()

        fun onControlAction(button: ControlButton)
    }
}
