/*
 * Drives a player's on-screen controls, turning playback callbacks into button visibility, icon
 * and seek-bar changes, and user taps into Listener calls or ControlManager requests. The view is
 * inflated in init, but nothing is wired until setup() stores the ControlManager, Listener and
 * gesture view and then runs setupControls, setupThumbnailScrubber and an unlock without
 * notification, in that order. Each playback callback first asks
 * ControlManager.isPlaybackRestricted(); when it is true, every callback falls back to
 * hideControls. The isChildLocked flag is shared by setChildLock and the callbacks, which keep the
 * centre buttons hidden while it is set, with onReset and onSeekingChanged as exceptions.
 */
package com.telvilia.mobile.video.features.player.views.playercontrol

import playback.PlaybackListener
import playback.PlayerControlContract
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brightcove.player.mediacontroller.BrightcovePreviewSeekBar
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.mediacontroller.CoupangThumbnailComponent
import com.brightcove.player.mediacontroller.PlayerMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutDefaultPlayerControlBinding
import com.telvilia.mobile.video.databinding.LayoutPlayerMainControlBinding
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerViewState
import playererror.PlayerErrorInfo
import viewutils.DurationFormatter
import viewutils.ViewVisibilityUtils
import com.telvilia.mobile.video.commons.helpers.CastHelper
import logging.Logger
import device.DeviceUtils

class DefaultPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlaybackListener, PlayerControlContract {
    /**
     * Null until setup(); every use goes through ?., so callbacks that arrive earlier only update
     * views.
     */
    var controlManager: ControlManager? = null
    private var listener: Listener? = null
    private var isCompact: Boolean = false
    /**
     * Created in setupThumbnailScrubber; isDragging reports false while it is still null.
     */
    private var mediaController: PlayerMediaController? = null
    /**
     * Receives the child-lock state, gesture enable and volume-indicator calls, and is also made
     * visible or hidden by setVisibility.
     */
    private var screenVolumeGestureView: ScreenVolumeGestureView? = null
    override val seekBar: BrightcoveSeekBar
        get() {
            return this.binding.d.d.s
        }
    /**
     * True while the control panels are hidden and only binding.f is shown; playback callbacks
     * read it so they do not bring back the centre buttons.
     */
    private var isChildLocked = false
    // Runs when the unlock button's hold progress completes
    private val hideRunnable = Runnable { this.onHideTimeout() }
    /**
     * Views are inflated once and kept for the life of the control, so every show or hide below
     * works on the same instances.
     */
    private val binding: LayoutDefaultPlayerControlBinding
    private val mainControllerBinding: LayoutPlayerMainControlBinding
    /**
     * The button fields are public so callers can reach these buttons, while this class still
     * decides their visibility in updateViewState and onCompletion.
     */
    val buttonNextEpisode: AppCompatTextView
    val buttonPlayerSpeed: AppCompatTextView
    val buttonQuality: AppCompatTextView
    val iconScaleToFit: ImageView

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutDefaultPlayerControlBinding.inflate(inflater, this)
        // Binds a second binding type to the same root, so both bindings refer to views inside
        // this one hierarchy rather than to a second copy.
        mainControllerBinding =LayoutPlayerMainControlBinding.bind(binding.getRoot())
        this.buttonNextEpisode = binding.d.d.k
        this.buttonPlayerSpeed = binding.d.d.m
        this.buttonQuality = binding.d.d.n
        this.iconScaleToFit = binding.g.m
    }

    /**
     * After this, the controls are shown and the lock is released, and onChildLockDisabled is sent
     * to the listener.
     */
    private fun onHideTimeout() {
        this.controlManager?.setControlsVisible(true)
        this.setChildLock(false)
    }

    /**
     * Wiring is split by mode: compact mode hides binding.g.n (and binding.g.k with it) and all
     * PiP views, and shows binding.d.d.l in their place.
     */
    private fun setupControls() {
        // The view given to CastHelper.setupCastButton is shown and set up only while casting;
        // otherwise it stays GONE and CastHelper is not called.
        if (this.controlManager?.isCasting() ?: false) {
            this.binding.g.j.setVisibility(VISIBLE)
            CastHelper.setupCastButton(this.context, this.binding.g.j)
        } else {
            this.binding.g.j.setVisibility(GONE)
        }
        this.seekBar.setOnTouchListener { v, e -> onSeekTouch(v, e) }
        this.binding.g.n.setVisibility(if (this.isCompact) (GONE) else (VISIBLE))
        // binding.g.k takes its visibility from binding.g.n, so it is hidden exactly when compact
        // mode hides binding.g.n.
        this.binding.g.k.setVisibility((if (binding.g.n.getVisibility() == VISIBLE) (VISIBLE) else (GONE)))
        this.binding.g.n.setOnClickListener { v: View -> onCloseClick(v) }
        this.buttonPlayerSpeed.setOnClickListener { v: View -> onSpeedClick(v) }
        this.binding.d.d.g.setOnClickListener { v: View -> onFeedbackClick(v) }
        this.iconScaleToFit.setOnClickListener { v: View -> onScaleClick(v) }
        // PiP needs three things: non-compact mode, API level 24 (N) or higher, and the package
        // manager reporting FEATURE_PICTURE_IN_PICTURE. For example, a compact player on any
        // device keeps binding.g.l and binding.g.o GONE.
        val pipSupported = (!this.isCompact && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.context?.packageManager
            ?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
        this.binding.g.l.setVisibility((if (pipSupported) (VISIBLE) else (GONE)))
        this.binding.g.o.setVisibility((if (binding.g.l.getVisibility() == VISIBLE) (VISIBLE) else (GONE)))
        this.binding.g.o.setOnClickListener { v: View -> onPipClick(v) }
        this.mainControllerBinding.f.setOnClickListener({ v: View -> onPlayPauseClick(v) })
        this.binding.d.d.o.setOnClickListener { v: View -> onAudioSubsClick(v) }
        this.buttonQuality.setOnClickListener { v: View -> onQualityClick(v) }
        this.binding.d.d.f.setOnClickListener { v: View -> onEpisodeListClick(v) }
        this.buttonNextEpisode.setOnClickListener { v: View -> onNextEpisodeClick(v) }
        this.mainControllerBinding.g.setOnClickListener { v: View -> onRewindClick(v) }
        this.mainControllerBinding.d.setOnClickListener { v: View -> onForwardClick(v) }
        this.binding.d.d.l.setVisibility((if (!this.isCompact) (GONE) else (VISIBLE)))
        this.binding.d.d.l.setOnClickListener { v: View -> onNormalScreenClick(v) }
        this.binding.d.d.j.setOnClickListener { v: View -> onLockClick(v) }
        // Finishing the hold on binding.f is the only path here that leads to onHideTimeout.
        this.binding.f.setOnProgressComplete { hideRunnable.run() }
        // While binding.f is held, progress updates run and the controls stay visible; releasing
        // it stops progress updates.
        this.binding.f.setOnPressListener { pressed ->
            if (pressed) {
                controlManager?.setProgressUpdates(true)
                controlManager?.setControlsVisible(true)
            } else {
                controlManager?.setProgressUpdates(false)
            }
        }

        // On narrow screens, anchor the player buttons before the next-episode button
        this.binding.d.d.r.apply {
            // The constraint is changed in place on the existing LayoutParams, so binding.d.d.r
            // ends up to the left of the next-episode button instead of the parent's end.
            if (DeviceUtils.getScreenWidth(context) <= 480) {
                val params = layoutParams as LayoutParams
                params.endToEnd = LayoutParams.UNSET
                params.endToStart = buttonNextEpisode.id
            }
        }
    }

    /**
     * Returns false, so the seek bar still handles the touch itself; ACTION_DOWN only asks for the
     * controls to be shown.
     */
    private fun onSeekTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            this.controlManager?.setControlsVisible(true)
        }
        return false
    }

    /**
     * Locking hides the bottom panel, binding.g.root and the three centre buttons, shows binding.f
     * and turns off volume gestures. Unlocking reverses every one of these steps. notify=false
     * changes the views without calling the listener.
     */
    private fun setChildLock(locked: Boolean, notify: Boolean = true) {
        isChildLocked = locked
        screenVolumeGestureView?.setChildLockActivated(locked)
        screenVolumeGestureView?.setGestureEnabled(!locked)
        if (locked) {
            // INVISIBLE rather than GONE, so binding.d.f keeps its space in the layout while
            // locked.
            ViewVisibilityUtils.setInvisible(this.binding.d.f)
            ViewVisibilityUtils.setGone(this.binding.g.root)
            ViewVisibilityUtils.setGone(this.mainControllerBinding.f)
            ViewVisibilityUtils.setGone(this.mainControllerBinding.g)
            ViewVisibilityUtils.setGone(this.mainControllerBinding.d)
            ViewVisibilityUtils.setVisible(this.binding.f)
            if (notify) {
                listener?.onChildLockEnabled()
            }
        } else {
            ViewVisibilityUtils.setVisible(this.binding.d.f)
            ViewVisibilityUtils.setVisible(this.binding.g.root)
            ViewVisibilityUtils.setVisible(this.mainControllerBinding.f)
            ViewVisibilityUtils.setVisible(this.mainControllerBinding.g)
            ViewVisibilityUtils.setVisible(this.mainControllerBinding.d)
            ViewVisibilityUtils.setInvisible(this.binding.f)
            if (notify) {
                listener?.onChildLockDisabled()
            }
        }
    }

    /**
     * Only the play/pause icon changes here; its visibility is set by the playback callbacks.
     */
    private fun setPlayingMode(isPlaying: Boolean) {
        if (isPlaying) {
            this.mainControllerBinding.f.setImageResource(R.drawable.ic_player_pause)
        } else {
            this.mainControllerBinding.f.setImageResource(R.drawable.ic_player_play)
        }
    }

    private fun setupThumbnailScrubber(view: BrightcoveExoPlayerVideoView) {
        // Removes the video view's own MediaController so that only the PlayerMediaController
        // created next, tied to this seek bar, drives seeking.
        view.setMediaController(null as MediaController?)
        mediaController = PlayerMediaController(view, this.seekBar)
        // Preview thumbnails attach to the same seek bar, with binding.d.f as the second argument.
        CoupangThumbnailComponent(view).setupPreviewThumbnailController(
            binding.d.d.s,
            binding.d
                    .f
        )
    }

    private fun onCloseClick(view: View) {
        listener?.onControlAction(ControlAction.CLOSE)
    }

    private fun onSpeedClick(view: View) {
        listener?.onControlAction(ControlAction.SPEED_CONTROL)
    }

    private fun onFeedbackClick(view: View) {
        listener?.onControlAction(ControlAction.FEEDBACK)
    }

    private fun onScaleClick(view: View) {
        listener?.onControlAction(ControlAction.SCALE_VIDEO_SIZE)
    }

    private fun onPipClick(view: View) {
        listener?.onControlAction(ControlAction.PIP)
    }

    private fun onPlayPauseClick(view: View) {
        listener?.onControlAction(ControlAction.PLAY_PAUSE)
    }

    private fun onAudioSubsClick(view: View) {
        listener?.onControlAction(ControlAction.AUDIO_SUBS)
    }

    private fun onQualityClick(view: View) {
        listener?.onControlAction(ControlAction.QUALITY)
    }

    private fun onEpisodeListClick(view: View) {
        listener?.onControlAction(ControlAction.EPISODELIST)
    }

    private fun onNextEpisodeClick(view: View) {
        listener?.onControlAction(ControlAction.NEXT_EPISODE)
    }

    private fun onRewindClick(view: View) {
        // Seeks 10000 ms (ten seconds) with showFeedback false; onForwardClick uses the same
        // amount forward.
        listener?.seekBackward(10000, false)
    }

    private fun onForwardClick(view: View) {
        listener?.seekForward(10000, false)
    }

    private fun onNormalScreenClick(view: View) {
        listener?.onControlAction(ControlAction.NORMALSCREEN)
    }

    private fun onLockClick(view: View) {
        // Locking sends onChildLockEnabled; unlocking happens only through the hold on binding.f.
        setChildLock(true)
    }

    /**
     * Gives the bottom panel's natural height even before layout: the width may be at most the
     * screen width, and the height has no limit, so the wrapped content sets it.
     */
    fun measureControlBarHeight(): Int {
        binding.d.f.measure(
            MeasureSpec.makeMeasureSpec(
                DeviceUtils.getScreenWidth(context),
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return binding.d.f.getMeasuredHeight()
    }

    /**
     * Speed is hidden first, and only a matching state branch below shows it again, so a state
     * that matches no branch leaves it GONE. For example, with PlayerViewStateWithTitle, quality
     * is shown, next-episode and binding.g.p are hidden, the title text is set and speed follows
     * isSpeedVisible.
     */
    override fun updateViewState(viewState: PlayerViewState) {
        buttonPlayerSpeed.visibility = GONE
        buttonQuality.visibility =
            (if ((viewState is PlayerViewState.PlayerViewStateWithEpisode)
                || (viewState is PlayerViewState.PlayerViewStateWithTitle)
            ) (VISIBLE) else (GONE))
        // Next-episode needs all three conditions: a WithEpisode state, hasNextEpisode() true and
        // isLastEpisode false.
        buttonNextEpisode.visibility =
            (if (((viewState is PlayerViewState.PlayerViewStateWithEpisode)
                   && (viewState.hasNextEpisode())
                        && !(viewState.isLastEpisode))
            ) (VISIBLE) else (GONE))
        // binding.d.d.f, which opens the episode list, is shown exactly when the next-episode
        // button is.
        this.binding.d.d.f.setVisibility((if (buttonNextEpisode.getVisibility() == VISIBLE) (VISIBLE) else (GONE)))
        this.binding.g.p.setVisibility((if ((viewState is PlayerViewState.PlayerViewStateWithEpisode)
            || (viewState is PlayerViewState.PlayerViewStateLoading)
        ) (VISIBLE) else (GONE)))
        if ((viewState is PlayerViewState.PlayerViewStateWithEpisode)) {
            this.binding.g.q.text = viewState.title()
            this.binding.g.p.text = viewState.episodeName()
            this.buttonPlayerSpeed.text = viewState.playbackSpeed().getText()
            this.buttonPlayerSpeed.visibility =
                (if (viewState.isSpeedVisible) (VISIBLE) else (GONE))
        }
        if ((viewState is PlayerViewState.PlayerViewStateLoading)) {
            this.binding.g.q.text = viewState.title()
            this.binding.g.p.text = viewState.episodeName()
            this.buttonPlayerSpeed.text = viewState.playbackSpeed().getText()
            this.buttonPlayerSpeed.visibility =
                (if (viewState.isSpeedVisible) (VISIBLE) else (GONE))
        }
        if ((viewState is PlayerViewState.PlayerViewStateWithTitle)) {
            this.binding.g.q.text = viewState.title()
            this.buttonPlayerSpeed.text = viewState.playbackSpeed().getText()
            this.buttonPlayerSpeed.visibility =
                (if (viewState.isSpeedVisible) (VISIBLE) else (GONE))
        }
        // The error state updates the title and speed but leaves binding.g.p as set by the earlier
        // visibility rule, which is GONE for errors.
        if ((viewState is PlayerViewState.PlayerViewStateError)) {
            this.binding.g.q.text = viewState.title()
            this.buttonPlayerSpeed.text = viewState.playbackSpeed().getText()
            this.buttonPlayerSpeed.visibility =
                (if (viewState.isSpeedVisible) (VISIBLE) else (GONE))
        }
    }

    /**
     * The icon becomes "play" in both branches; if playback is not restricted, the controls are
     * hidden while progress updates keep running.
     */
    override fun onPause() {
        this.setPlayingMode(false)
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            this.controlManager?.setControlsVisible(false)
            this.controlManager?.setProgressUpdates(true)
            binding.d.d.r.setVisibility(VISIBLE)
        }
    }

    /**
     * Unlike onPlay, this also asks ControlManager to hide the controls after enabling the seek
     * bar.
     */
    override fun onStart() {
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            if (!isChildLocked) {
                this.mainControllerBinding.f.setVisibility(VISIBLE)
                this.mainControllerBinding.d.setVisibility(VISIBLE)
                this.mainControllerBinding.g.setVisibility(VISIBLE)
            }
            this.binding.d.d.r.setVisibility(VISIBLE)
            this.seekBar.setEnabled(true)
            this.controlManager?.setControlsVisible(false)
            this.controlManager?.setProgressUpdates(true)
            this.controlManager?.setInteractive(true)
        }
    }

    /**
     * Interactivity is turned on before the hide request and off after it, so whatever the earlier
     * state, the controls end up hidden, with progress updates and interaction off.
     */
    private fun hideControls() {
        mainControllerBinding.f.setVisibility(GONE)
        mainControllerBinding.d.setVisibility(GONE)
        mainControllerBinding.g.setVisibility(GONE)
        this.controlManager?.setInteractive(true)
        this.controlManager?.setControlsVisible(false, true)
        this.controlManager?.setProgressUpdates(false)
        this.controlManager?.setInteractive(false)
    }

    override fun setup(
        controlManager: ControlManager,
        listener: Listener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        isCompact: Boolean
    ) {
        Logger.tag("DefaultPlayerCV").debug("Setup view")
        this.controlManager = controlManager
        this.listener = listener
        this.isCompact = isCompact
        this.screenVolumeGestureView = screenVolumeGestureView
        this.setupControls()
        this.setupThumbnailScrubber(videoView)
        this.setChildLock(false, false)
    }

    /**
     * The pause icon is set after either branch, so it is shown even when playback is restricted.
     */
    override fun onPlay() {
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            if (!isChildLocked) {
                this.mainControllerBinding.f.setVisibility(VISIBLE)
                this.mainControllerBinding.d.setVisibility(VISIBLE)
                this.mainControllerBinding.g.setVisibility(VISIBLE)
            }
            this.binding.d.d.r.setVisibility(VISIBLE)
            this.seekBar.setEnabled(true)
            this.controlManager?.setProgressUpdates(true)
            this.controlManager?.setInteractive(true)
        }
        this.setPlayingMode(true)
    }

    /**
     * When ControlManager reports isBlocked(), nothing changes: the buttons, progress updates and
     * interaction all stay as they were.
     */
    override fun onBuffering(isBuffering: Boolean) {
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            if (!(controlManager?.isBlocked() ?: false)) {
                if (!isChildLocked) {
                    this.mainControllerBinding.f.setVisibility(VISIBLE)
                    this.mainControllerBinding.d.setVisibility(VISIBLE)
                    this.mainControllerBinding.g.setVisibility(VISIBLE)
                }
                this.controlManager?.setProgressUpdates(true)
                this.controlManager?.setInteractive(true)
            }
        }
    }

    override fun onBufferProgress(percent: Int) {

    }

    /**
     * Like onPlay, but it keeps the play icon and does not hide or show the controls.
     */
    override fun onStop() {
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            if (!isChildLocked) {
                this.mainControllerBinding.f.setVisibility(VISIBLE)
                this.mainControllerBinding.d.setVisibility(VISIBLE)
                this.mainControllerBinding.g.setVisibility(VISIBLE)
            }
            this.seekBar.isEnabled = true
            binding.d.d.r.setVisibility(VISIBLE)
            this.controlManager?.setProgressUpdates(true)
            this.controlManager?.setInteractive(true)
        }
        this.setPlayingMode(false)
    }

    /**
     * Showing or hiding the whole control also shows or hides the volume-gesture view, so gestures
     * cannot stay active under a hidden control.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.screenVolumeGestureView?.visibility = visibility
    }

    override fun updateDuration(total: Long, remaining: Long) {
        // binding.d.d.u shows the remaining time and binding.d.d.v the total time.
        DurationFormatter.setDuration(this.binding.d.d.u, remaining)
        DurationFormatter.setDuration(this.binding.d.d.v, total)
    }

    /**
     * Every error resets the control the same way, whatever is in errorInfo.
     */
    override fun onError(errorInfo: PlayerErrorInfo) {
        this.onReset()
    }

    /**
     * Unlike onReset, completion does not force controls visible. It also re-enables volume
     * gestures unless child-locked, and hides the volume indicator.
     */
    override fun onCompletion() {
        this.setPlayingMode(false)
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            // Disables the seek bar and sets both progress values to 0. Only the play button can
            // stay visible, and only when not child-locked. The remaining-time label reads 0.
            this.seekBar.isEnabled = false
            this.seekBar.progress = 0
            this.seekBar.secondaryProgress = 0
            this.mainControllerBinding.d.setVisibility(GONE)
            this.mainControllerBinding.g.setVisibility(GONE)
            this.mainControllerBinding.f.setVisibility(if (isChildLocked) GONE else VISIBLE)
            this.buttonNextEpisode.visibility = GONE
            this.binding.d.d.r.setVisibility(INVISIBLE)
            DurationFormatter.setDuration(this.binding.d.d.u, 0)
            this.controlManager?.setProgressUpdates(true)
            this.controlManager?.setInteractive(true)
            this.screenVolumeGestureView?.setGestureEnabled(!isChildLocked)
            this.screenVolumeGestureView?.setVolumeIndicatorVisible(false, true)
        }
    }

    /**
     * Here the play button is shown whatever isChildLocked says, and the controls are made
     * visible.
     */
    override fun onReset() {
        setPlayingMode(false)
        if (controlManager?.isPlaybackRestricted() ?: false) {
            hideControls()
        } else {
            seekBar.isEnabled = false
            seekBar.progress = 0
            seekBar.secondaryProgress = 0
            mainControllerBinding.d.setVisibility(GONE)
            mainControllerBinding.g.setVisibility(GONE)
            mainControllerBinding.f.setVisibility(VISIBLE)
            buttonNextEpisode.visibility = GONE
            binding.d.d.r.setVisibility(INVISIBLE)
            DurationFormatter.setDuration(binding.d.d.u, 0)
            controlManager?.setControlsVisible(true)
            controlManager?.setProgressUpdates(true)
            controlManager?.setInteractive(true)
        }
    }

    /**
     * The cast throws ClassCastException if the seek bar is not a BrightcovePreviewSeekBar;
     * thumbnail previews are on only in DEFAULT_SCREEN mode.
     */
    fun setControlMode(controlMode: ControlManager.ControlMode) {
        (seekBar as BrightcovePreviewSeekBar).setPreviewEnabled(controlMode == ControlManager.ControlMode.DEFAULT_SCREEN)
    }

    /**
     * While seeking, all three centre buttons and the volume indicator are hidden and progress
     * updates pause. Rewind and forward follow the play button's visibility, and gestures are
     * turned on either way.
     */
    override fun onSeekingChanged(isSeeking: Boolean) {
        Logger.debug("Seeking mode: " + isSeeking)
        this.mainControllerBinding.f.setVisibility((if (isSeeking) (GONE) else (VISIBLE)) )
        this.mainControllerBinding.g.setVisibility((if (this.mainControllerBinding.f.getVisibility() == VISIBLE) (VISIBLE) else (GONE)) )
        this.mainControllerBinding.d.setVisibility((if (this.mainControllerBinding.f.getVisibility() == VISIBLE) (VISIBLE) else (GONE)) )
        this.controlManager?.setControlsVisible(true)
        this.controlManager?.setProgressUpdates(!isSeeking)
        this.screenVolumeGestureView?.setGestureEnabled(true)
        this.screenVolumeGestureView?.setVolumeIndicatorVisible(!isSeeking, true)
    }

    /**
     * Comes from the PlayerMediaController created in setupThumbnailScrubber, so it stays false
     * until setup() has run.
     */
    override val isDragging: Boolean
        get() = mediaController?.isDragging ?: false

    override fun setSeekingEnabled(enabled: Boolean) {}

    companion object

    /**
     * Callbacks for user input: button taps arrive as ControlAction values, rewind and forward
     * arrive as seeks in milliseconds, and changes to the child lock are reported separately.
     */
    interface Listener {
        fun seekForward(millis: Int, showFeedback: Boolean)
        fun seekBackward(millis: Int, showFeedback: Boolean)
        fun onControlAction(action: ControlAction)
        fun onChildLockDisabled()
        fun onChildLockEnabled()
    }

    /**
     * Actions passed to Listener.onControlAction; each click handler above sends a fixed value.
     */
    enum class ControlAction {
        FEEDBACK,
        AUDIO_SUBS,
        QUALITY,
        EPISODELIST,
        NEXT_EPISODE,
        CLOSE,
        PIP,
        PLAY_PAUSE,
        FULLSCREEN,
        NORMALSCREEN,
        MUTE_UNMUTE,
        SPEED_CONTROL,
        SCALE_VIDEO_SIZE
    }
}
