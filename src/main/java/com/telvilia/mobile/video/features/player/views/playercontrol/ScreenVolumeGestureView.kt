/*
 * Turns touches on the player surface into brightness and volume drags, accumulated double-tap
 * seeks and single-tap notifications, and keeps the on-screen volume bar in step with the music
 * stream. setup must run first. It stores the AudioManager, builds the overlay, wires each drag
 * area to its vertical seek bar and TrickPlayController, and attaches a GestureDetector to each
 * tap area. Before setup the controllers are null and most calls do nothing. Every result leaves
 * through gestureListener, which repeats each callback to every entry of listeners. While one drag
 * control is tracking, the other is hidden and blocked from showing.
 */
package com.telvilia.mobile.video.features.player.views.playercontrol

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.view.VerticalSeekBar
import com.telvilia.mobile.video.databinding.LayoutPlayerDoubleTapControlBinding
import com.telvilia.mobile.video.databinding.LayoutPlayerDoubleTapUiBinding
import com.telvilia.mobile.video.features.player.helpers.DoubleTapOverlay
import com.telvilia.mobile.video.features.player.helpers.TrickPlayController
import app.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.jvm.internal.Ref
import app.util.hide

class ScreenVolumeGestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Callbacks for the host. The seek position is a step total (double-tap count times
     * TEN_SECONDS), not a playback position. userAction on onBrightnessChanged is a tag naming the
     * path that produced the value.
     */
    interface GestureEventListener {
        fun onForwardSeek(
            position: Int,
            fromUser: Boolean,
        )

        fun onRewindSeek(
            position: Int,
            fromUser: Boolean,
        )

        fun onBrightnessChangeEnd(progress: Int)

        fun onSingleTap()

        fun onBrightnessChanged(
            screenBrightnessProgress: Int,
            userAction: String,
        )

        fun onBrightnessChangeStart(progress: Int)

        fun onVolumeChangeEnd(progress: Int)

        fun onVolumeChangeStart(progress: Int)
    }

    private var volumeContainer: ConstraintLayout? = null

    private var volumeSeekBar: VerticalSeekBar? = null

    private var volumeIcon: ImageView? = null

    private var volumeController: TrickPlayController? = null

    private var volumeSeekBarListener: SeekBar.OnSeekBarChangeListener? = null

    private var brightnessContainer: ConstraintLayout? = null

    private var brightnessController: TrickPlayController? = null

    private var brightnessSeekBarListener: SeekBar.OnSeekBarChangeListener? = null

    private var doubleTapOverlay: DoubleTapOverlay? = null

    private var forwardGestureDetector: GestureDetector? = null

    private var rewindGestureDetector: GestureDetector? = null

    /**
     * Double taps since the last reported rewind. A nonzero value means a seek is still pending,
     * and single taps are ignored until the job resets it to 0.
     */
    private var rewindCount: Int = 0

    private var forwardCount: Int = 0

    /**
     * The delayed report for the current run of double taps. Each new double tap cancels and
     * replaces it, which restarts the 650 ms quiet window.
     */
    private var forwardSeekJob: Job? = null

    private var rewindSeekJob: Job? = null

    /**
     * Checked only by the double-tap handlers. The drag areas are blocked separately, through
     * isEnabled in setChildLockActivated.
     */
    private var childLocked: Boolean = false

    /**
     * Fans every callback out to listeners. The null-safe calls make it a no-op once release has
     * set listeners to null.
     */
    private var gestureListener: GestureEventListener? =
        object : GestureEventListener {
            override fun onForwardSeek(
                position: Int,
                fromUser: Boolean,
            ) {
                listeners?.forEach { listener ->
                    listener.onForwardSeek(position, fromUser)
                }
            }

            override fun onRewindSeek(
                position: Int,
                fromUser: Boolean,
            ) {
                listeners?.forEach { listener ->
                    listener.onRewindSeek(position, fromUser)
                }
            }

            override fun onBrightnessChangeEnd(progress: Int) {
                listeners?.forEach { listener ->
                    listener.onBrightnessChangeEnd(progress)
                }
            }

            override fun onSingleTap() {
                listeners?.forEach { listener ->
                    listener.onSingleTap()
                }
            }

            override fun onBrightnessChanged(
                screenBrightnessProgress: Int,
                userAction: String,
            ) {
                listeners?.forEach { listener ->
                    listener.onBrightnessChanged(screenBrightnessProgress, userAction)
                }
            }

            override fun onBrightnessChangeStart(progress: Int) {
                listeners?.forEach { listener ->
                    listener.onBrightnessChangeStart(progress)
                }
            }

            override fun onVolumeChangeEnd(progress: Int) {
                listeners?.forEach { listener ->
                    listener.onVolumeChangeEnd(progress)
                }
            }

            override fun onVolumeChangeStart(progress: Int) {
                listeners?.forEach { listener ->
                    listener.onVolumeChangeStart(progress)
                }
            }
        }

    private var doubleTapUiBinding: LayoutPlayerDoubleTapUiBinding

    private var doubleTapControlBinding: LayoutPlayerDoubleTapControlBinding

    /**
     * Reads or writes the brightness bar directly and returns -1 before setup has found the
     * container. Writing it outside a drag does not notify listeners, because
     * BrightnessSeekBarListener only dispatches while tracking.
     */
    var brightnessLevel: Int
        get() = brightnessContainer?.findViewById<VerticalSeekBar>(R.id.trickPlaySeekBar)?.progress ?: -1
        set(progress) {
            brightnessContainer?.findViewById<VerticalSeekBar>(R.id.trickPlaySeekBar)?.progress = progress
        }

    var audioManager: AudioManager? = null

    /**
     * Nullable so that release can drop it. Entries are called in insertion order, and a duplicate
     * entry is called twice.
     */
    var listeners: ArrayList<GestureEventListener>? = arrayListOf()

    init {
        // The layout is inflated with this view as parent, so its children join this
        // ConstraintLayout. The control binding is bound to that same root, so both bindings refer
        // to the same views.
        doubleTapUiBinding = LayoutPlayerDoubleTapUiBinding.inflate(LayoutInflater.from(context), this)
        doubleTapControlBinding = LayoutPlayerDoubleTapControlBinding.bind(doubleTapUiBinding.root)

        // The view itself takes no clicks or focus. Touches are handled only by the listeners set
        // on its child areas.
        isClickable = false
        isFocusableInTouchMode = false
        isFocusable = false
    }

    /**
     * Needs doubleTapUiBinding from init. It finds the shared trick-play widgets inside the
     * brightness wrapper, routes drags on brightnessControlArea into the bar, and reports the
     * starting value once.
     */
    private fun setupBrightnessControl(initialProgress: Int) {
        brightnessContainer =
            doubleTapUiBinding.brightnessControlContainerWrapper?.findViewById(R.id.trickPlayContainer)
        val seekBar = brightnessContainer?.findViewById<VerticalSeekBar>(R.id.trickPlaySeekBar)
        brightnessContainer?.findViewById<ImageView>(R.id.trickPlayButton)?.setImageResource(R.drawable.ic_brightness)

        // Created with its tracking flag off, so writing the progress below does not dispatch on
        // its own. That is why dispatchBrightnessChanged is called explicitly afterwards.
        brightnessSeekBarListener = BrightnessSeekBarListener(false, this)
        seekBar?.setOnSeekBarChangeListener(brightnessSeekBarListener)

        val viewAlreadyTouched = Ref.BooleanRef()

        // Dragging only moves the bar once the finger has stayed down for a moment
        val touchRunnable = Runnable { viewAlreadyTouched.element = true }

        doubleTapUiBinding.brightnessControlArea.setOnTouchListener { v, event ->
            handleBrightnessTouch(touchRunnable, seekBar, viewAlreadyTouched, v, event)
        }

        brightnessController =
            TrickPlayController(
                doubleTapUiBinding.brightnessControlContainerWrapper,
            )

        // The tag tells listeners whether the start value equals DEFAULT_BRIGHTNESS (50) or was
        // supplied otherwise.
        val tag =
            if (initialProgress == DEFAULT_BRIGHTNESS) {
                "updateScreenBrightness_initialize_default"
            } else {
                "updateScreenBrightness_initialize_value"
            }
        seekBar?.progress = initialProgress

        dispatchBrightnessChanged(initialProgress, tag)
    }

    /**
     * Down starts tracking immediately but arms the hold timer. Moves change the bar only after
     * the timer has fired. Up and cancel end tracking. Each handled action returns true, so the
     * area keeps receiving the gesture.
     */
    private fun handleBrightnessTouch(
        touchRunnable: Runnable,
        seekBar: VerticalSeekBar?,
        viewAlreadyTouched: Ref.BooleanRef,
        v: View,
        event: MotionEvent,
    ): Boolean =
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // After 150 ms of holding, touchRunnable sets viewAlreadyTouched. A quick tap that
                // ends sooner has the runnable removed and never moves the bar.
                v.postDelayed(touchRunnable, 150)

                seekBar?.let {
                    // The finger is on the area, not on the bar, so the bar's own tracking
                    // callbacks are invoked by hand.
                    brightnessSeekBarListener?.onStartTrackingTouch(it)
                    brightnessController?.setSeekBarVisible(true)
                }

                true
            }

            // Cancel resets the hold state and ends tracking as on up.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewAlreadyTouched.element = false
                v.removeCallbacks(touchRunnable)

                seekBar?.let { brightnessSeekBarListener?.onStopTrackingTouch(it) }

                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (viewAlreadyTouched.element && seekBar != null) {
                    handleBrightnessLevelTouchProgress(event, seekBar)
                }

                true
            }

            else -> {
                // Other actions, such as extra pointers, go to this layout's own onTouchEvent
                // together with the area's event.
                super.onTouchEvent(event)
            }
        }

    /**
     * Maps the finger height to progress, with the top of the area at max. For example, max 100,
     * height 400 and y 100 give 100 - 25 = 75. A y above the area exceeds max and a y below the
     * area goes negative, so both ends are clamped.
     */
    private fun handleBrightnessLevelTouchProgress(
        event: MotionEvent,
        seekBar: VerticalSeekBar,
    ) {
        var newProgress =
            seekBar.max -
                (seekBar.max * event.y / doubleTapUiBinding.brightnessControlArea.height.toFloat()).toInt()

        // The floor of 3 equals APPLY_MIN_BRIGHTNESS, so every value a drag produces passes the
        // listener's dispatch threshold.
        if (newProgress < 3) {
            newProgress = 3
        }

        if (newProgress > seekBar.max) {
            newProgress = seekBar.max
        }
        Logger.debug("touch progress $newProgress")

        seekBar.progress = newProgress
    }

    /**
     * Mirrors the brightness setup for the volume wrapper. The volume bar is backed by
     * STREAM_MUSIC, and initVolumeBar needs audioManager, which setup assigns first.
     */
    private fun setupVolumeControl() {
        volumeContainer =
            doubleTapUiBinding.volumeControlContainerWrapper.findViewById(
                R.id.trickPlayContainer,
            )
        volumeIcon = volumeContainer?.findViewById<ImageView>(R.id.trickPlayButton)
        volumeIcon?.setImageResource(R.drawable.ic_player_volume)

        volumeSeekBar = volumeContainer?.findViewById(R.id.trickPlaySeekBar)
        // The bar is filled before its listener is attached, so the initial values are not written
        // back to the stream.
        initVolumeBar()

        Logger.debug("current volume: ${volumeSeekBar?.progress} || max volume ${volumeSeekBar?.max}")

        volumeSeekBarListener =
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // Runs for user changes and for code changes alike. Any progress write,
                    // including the key-press sync, calls setStreamVolume with that value, and 0
                    // shows the mute icon.
                    setVolumeIcon(progress == 0)
                    seekBar?.let {
                        Logger.debug("new volume: $progress")
                        setAudioVolume(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Hides brightness at once and blocks it from reappearing for as long as
                    // volume is being dragged.
                    brightnessController?.hide(0)
                    brightnessController?.setShowEnabled(false)
                    doubleTapUiBinding.brightnessControlArea.hide()

                    setVolumeHideEnabled(false)
                    updateVolumeControlVisibility(true, false)
                    seekBar?.let {
                        val progress = it.progress
                        // Applies the bar's current value at touch start, before any movement.
                        setAudioVolume(it.progress)

                        gestureListener?.onVolumeChangeStart(progress)
                    }
                }

                // Re-enables brightness and auto-hide. The volume control stays shown, and its
                // controller can hide it later.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    brightnessController?.setShowEnabled(true)
                    doubleTapUiBinding.brightnessControlArea.show()

                    setVolumeHideEnabled(true)
                    updateVolumeControlVisibility(true, false)
                    seekBar?.let {
                        gestureListener?.onVolumeChangeEnd(it.progress)
                    }
                }
            }

        volumeSeekBar?.setOnSeekBarChangeListener(volumeSeekBarListener)

        val viewAlreadyTouched = Ref.BooleanRef()

        // Dragging only moves the bar once the finger has stayed down for a moment
        val touchRunnable = Runnable { viewAlreadyTouched.element = true }

        doubleTapUiBinding.volumeControlArea.setOnTouchListener { v, event ->
            handleVolumeTouch(touchRunnable, viewAlreadyTouched, v, event)
        }

        volumeController =
            TrickPlayController(
                doubleTapUiBinding.volumeControlContainerWrapper,
            )
    }

    private fun handleVolumeTouch(
        touchRunnable: Runnable,
        viewAlreadyTouched: Ref.BooleanRef,
        v: View,
        event: MotionEvent,
    ): Boolean =
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                v.postDelayed(touchRunnable, 150)

                volumeSeekBar?.let {
                    volumeSeekBarListener?.onStartTrackingTouch(it)
                    volumeController?.setSeekBarVisible(true)
                }

                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewAlreadyTouched.element = false
                v.removeCallbacks(touchRunnable)

                volumeSeekBar?.let { volumeSeekBarListener?.onStopTrackingTouch(it) }

                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (viewAlreadyTouched.element) {
                    volumeSeekBar?.let {
                        // Uses the same top-is-max mapping as brightness, but with a floor of 0,
                        // so a drag can mute. For example, max 15, height 300 and y 200 give 15 -
                        // 10 = 5.
                        var newProgress =
                            it.max -
                                (it.max * event.y / doubleTapUiBinding.volumeControlArea.height.toFloat()).toInt()

                        if (newProgress < 0) {
                            newProgress = 0
                        }

                        if (newProgress > it.max) {
                            newProgress = it.max
                        }
                        Logger.debug("touch progress $newProgress")

                        it.progress = newProgress
                    }
                }

                true
            }

            else -> {
                super.onTouchEvent(event)
            }
        }

    /**
     * Shows or hides the volume control. hideAbruptly passes a 0 delay to hide, and otherwise the
     * controller's default hide is used.
     */
    private fun updateVolumeControlVisibility(
        show: Boolean,
        hideAbruptly: Boolean,
    ) {
        if (show) {
            volumeController?.show()
        } else {
            if (hideAbruptly) {
                volumeController?.hide(0L)
            } else {
                volumeController?.hide()
            }
        }
    }

    private fun updateBrightnessControlVisibility(
        show: Boolean,
        hideAbruptly: Boolean,
    ) {
        if (show) {
            brightnessController?.show()
        } else {
            if (hideAbruptly) {
                brightnessController?.hide(0L)
            } else {
                brightnessController?.hide()
            }
        }
    }

    @Suppress("MagicNumber")
    private fun setupDoubleTapForward(
        lifecycleOwner: LifecycleOwner,
        videoView: BaseVideoView,
    ) {
        doubleTapControlBinding.doubleTapForward.setSpeed(0.8f)

        forwardGestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Each double tap pauses playback, adds one step and shows the running total
                    // in seconds. The seek is reported only after 650 ms pass with no further
                    // double tap. For example, three quick double taps show 10, 20 and 30, then
                    // send onForwardSeek(30000, true) and reset the count.
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        if (!isChildLocked()) {
                            Logger.withTag(PLAYER_GESTURE_CONTROL).debug("FF double tap gesture")

                            // Forward pauses without checking, whereas rewind pauses only when
                            // playback is running.
                            videoView.pause()

                            forwardSeekJob?.cancel()
                            forwardCount++

                            doubleTapOverlay?.showForwardDuration(forwardCount * TEN_SECONDS / 1000)

                            forwardSeekJob =
                                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                    Logger.debug("Start delay for seek forward")
                                    delay(650L)

                                    val forwardDuration = forwardCount * TEN_SECONDS

                                    gestureListener?.onForwardSeek(
                                        forwardDuration,
                                        true,
                                    )
                                    forwardCount = 0
                                }
                        }

                        return super.onDoubleTap(e)
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        // A tap confirmed while a seek is still pending belongs to the double-tap
                        // run, so it is consumed without notifying anyone.
                        if (forwardCount != 0) {
                            return false
                        }

                        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("FF single tap gesture")
                        gestureListener?.onSingleTap()

                        return super.onSingleTapConfirmed(e)
                    }
                },
            )

        doubleTapControlBinding.forwardTappableArea.setOnTouchListener { v, event ->
            handleForwardTouch(v, event)
        }
    }

    private fun handleForwardTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("FF tappable area touched")

        // Every event of the stream has to reach the detector, because it needs the down and up
        // timing to tell single taps from double taps.
        forwardGestureDetector?.onTouchEvent(event)

        return super.onTouchEvent(event)
    }

    @Suppress("MagicNumber")
    private fun setupDoubleTapRewind(
        lifecycleOwner: LifecycleOwner,
        videoView: BaseVideoView,
    ) {
        doubleTapControlBinding.doubleTapRewind.setSpeed(0.8f)

        rewindGestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        if (!isChildLocked()) {
                            Logger.withTag(PLAYER_GESTURE_CONTROL).debug("Rewind double tap gesture")

                            if (videoView.isPlaying) {
                                videoView.pause()
                            }

                            rewindSeekJob?.cancel()
                            rewindCount++

                            doubleTapOverlay?.showRewindDuration(rewindCount * TEN_SECONDS / 1000)

                            // Launched on Main in the owner's lifecycleScope. If that scope ends
                            // during the delay, the seek is not reported and rewindCount keeps its
                            // value.
                            rewindSeekJob =
                                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                    Logger.withTag(PLAYER_GESTURE_CONTROL).debug("Start delay for seek rewind")
                                    delay(650L)

                                    val rewindDuration = rewindCount * TEN_SECONDS

                                    gestureListener?.onRewindSeek(
                                        rewindDuration,
                                        true,
                                    )
                                    rewindCount = 0
                                }
                        }

                        return super.onDoubleTap(e)
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        if (rewindCount != 0) {
                            return false
                        }

                        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("Rewind single tap gesture")
                        gestureListener?.onSingleTap()

                        return super.onSingleTapConfirmed(e)
                    }
                },
            )

        doubleTapControlBinding.rewindTappableArea.setOnTouchListener { v, event ->
            handleRewindTouch(v, event)
        }
    }

    private fun handleRewindTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("Rewind tappable area touched")

        rewindGestureDetector?.onTouchEvent(event)

        return super.onTouchEvent(event)
    }

    /**
     * Enabling turns on showing and auto-hide for both controllers and shows the tap areas.
     * Disabling turns all four flags off and hides the tap areas.
     */
    fun setControlEnabled(isEnabled: Boolean) {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("control enabled? [$isEnabled]")

        if (isEnabled) {
            brightnessController?.setShowEnabled(true)
            brightnessController?.setHideEnabled(true)

            volumeController?.setShowEnabled(true)
            volumeController?.setHideEnabled(true)

            setGestureControlVisible(true)
        } else {
            brightnessController?.setShowEnabled(false)
            volumeController?.setShowEnabled(false)
            brightnessController?.setHideEnabled(false)
            volumeController?.setHideEnabled(false)

            setGestureControlVisible(false)
        }
    }

    /**
     * The tap areas take the opposite state to the controls, so they are hidden while the controls
     * are visible.
     */
    fun setControlsVisible(isVisible: Boolean) {
        brightnessController?.setVisible(isVisible)
        volumeController?.setVisible(isVisible)

        doubleTapOverlay?.setTapAreasHidden(isVisible)
    }

    /** The volume gesture alone; turning it off hides the volume control. */
    fun setVolumeGestureEnabled(isEnabled: Boolean, isHideAbruptly: Boolean) {
        volumeController?.setShowEnabled(isEnabled)
        if (!isEnabled) updateVolumeControlVisibility(false, isHideAbruptly)
    }

    /**
     * Sets auto-hide for both controllers without touching whether they may show.
     */
    fun setAutoHideEnabled(isEnabled: Boolean) {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("auto-hide enabled? [$isEnabled]")

        setBrightnessHideEnabled(isEnabled)
        setVolumeHideEnabled(isEnabled)
    }

    /**
     * Only the tap-area touch listeners and the detectors are cleared. The drag-area listeners and
     * any pending seek jobs are left in place, but jobs that fire afterwards reach no listener.
     */
    fun release() {
        doubleTapControlBinding.forwardTappableArea.setOnTouchListener(null)
        doubleTapControlBinding.rewindTappableArea.setOnTouchListener(null)

        forwardGestureDetector = null
        rewindGestureDetector = null

        listeners?.clear()
        listeners = null
    }

    /**
     * The order matters. audioManager must be set before setupVolumeControl reads the stream, and
     * doubleTapOverlay must exist before the double-tap handlers and setGestureControlVisible use
     * it. The final setControlEnabled(true) shows the tap areas again, so they end up visible.
     */
    fun setup(
        lifecycleOwner: LifecycleOwner,
        videoView: BrightcoveExoPlayerVideoView,
        audioManager: AudioManager,
        screenBrightness: Int,
    ) {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("Setup view")

        this.audioManager = audioManager

        doubleTapOverlay = DoubleTapOverlay(doubleTapUiBinding.controllerContainer)

        setupBrightnessControl(screenBrightness)
        setupVolumeControl()

        setupDoubleTapForward(lifecycleOwner, videoView)
        setupDoubleTapRewind(lifecycleOwner, videoView)

        setGestureControlVisible(false)
        setControlEnabled(true)
    }

    /**
     * Writes through brightnessLevel, so outside a drag it updates the bar without dispatching
     * onBrightnessChanged.
     */
    fun showBrightnessControl(progress: Int) {
        brightnessController?.show()
        brightnessController?.setSeekBarVisible(true)

        brightnessLevel = progress
    }

    /**
     * Keeps the volume control on screen, hides its bar while muted, and switches the icon. The
     * stream volume is left unchanged.
     */
    fun setMuted(isMuted: Boolean) {
        volumeController?.show()
        volumeController?.setSeekBarVisible(!isMuted)

        setVolumeIcon(isMuted)
    }

    fun isChildLocked(): Boolean = this.childLocked

    /**
     * Disabling the two areas stops their touch listeners from being called. Only activation
     * changes visibility: both controls are hidden without delay and the tap areas are set to
     * GONE.
     */
    fun setChildLockActivated(isActivated: Boolean) {
        this.childLocked = isActivated

        doubleTapUiBinding.brightnessControlArea.isEnabled = !isActivated
        doubleTapUiBinding.volumeControlArea.isEnabled = !isActivated

        if (isActivated) {
            updateVolumeControlVisibility(false, true)
            updateBrightnessControlVisibility(false, true)

            doubleTapControlBinding.forwardTappableArea.visibility = View.GONE
            doubleTapControlBinding.rewindTappableArea.visibility = View.GONE
        }
    }

    fun setGestureControlVisible(isVisible: Boolean) {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("Show gesture control? [$isVisible]")

        if (isVisible) {
            doubleTapOverlay?.showTapAreas()
        } else {
            doubleTapOverlay?.hideTapAreas()
        }
    }

    /**
     * Controls and tap areas are toggled in opposite directions, so the tap areas show only while
     * the controls are hidden.
     */
    fun requestControlVisibility(
        isShown: Boolean,
        isHideAbruptly: Boolean,
    ) {
        Logger.withTag(PLAYER_GESTURE_CONTROL).debug("request to show control? [$isShown, $isHideAbruptly]")

        updateVolumeControlVisibility(isShown, isHideAbruptly)
        updateBrightnessControlVisibility(isShown, isHideAbruptly)

        setGestureControlVisible(!isShown)
    }

    /**
     * Does nothing until audioManager is set. The max is set before the progress, so the current
     * volume is not clamped by an older, smaller max.
     */
    fun initVolumeBar() {
        audioManager?.let { audioManager ->
            volumeSeekBar?.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            volumeSeekBar?.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * Volume keys are consumed on both down and up, so parent views never see them. Only down
     * changes the music stream, and flag 0 requests no system volume UI. Any other key goes to the
     * default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)

                // Re-reads the stream 100 ms after the adjustment and copies it into the bar.
                // Through the bar's listener, that writes the same value back to the stream.
                Handler(Looper.getMainLooper()).postDelayed({ syncVolumeBarAfterVolumeUp() }, 100)
            }
            return true
        } else if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)

                Handler(Looper.getMainLooper()).postDelayed({ syncVolumeBarAfterVolumeDown() }, 100)
            }
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    private fun syncVolumeBarAfterVolumeUp() {
        audioManager?.let { audioManager ->
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            volumeSeekBar?.progress = currentVolume
        }
    }

    private fun syncVolumeBarAfterVolumeDown() {
        audioManager?.let { audioManager ->
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            volumeSeekBar?.progress = currentVolume
        }
    }

    fun setControllerVisible(visible: Boolean) {
        doubleTapUiBinding.controllerContainer.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The one path to onBrightnessChanged, used both for the initial value and for drag updates,
     * each with its own tag.
     */
    private fun dispatchBrightnessChanged(
        newProgress: Int,
        tag: String,
    ) {
        gestureListener?.onBrightnessChanged(newProgress, tag)
    }

    /**
     * Flag 0 sets the music stream without showing the system volume UI. The value is given in
     * stream steps, matching the bar's max taken from getStreamMaxVolume.
     */
    private fun setAudioVolume(newProgress: Int) {
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            newProgress,
            0,
        )
    }

    private fun setBrightnessHideEnabled(isEnabled: Boolean) {
        brightnessController?.setHideEnabled(isEnabled)
    }

    private fun setVolumeHideEnabled(isEnabled: Boolean) {
        volumeController?.setHideEnabled(isEnabled)
    }

    private fun setVolumeIcon(isMuted: Boolean) {
        volumeIcon?.let {
            it.setImageResource(
                if (isMuted) {
                    R.drawable.ic_mute
                } else {
                    R.drawable.ic_player_volume
                },
            )
        }
    }

    /**
     * Keeps its own tracking flag, so only progress changes made during a touch are forwarded to
     * listeners. It also hides and blocks the volume control for the length of the drag.
     */
    private class BrightnessSeekBarListener(
        private var viewAlreadyTouched: Boolean,
        private val view: ScreenVolumeGestureView,
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean,
        ) {
            // Requires both an active touch and a value of at least APPLY_MIN_BRIGHTNESS (3).
            // Programmatic writes outside a drag, and values of 0 to 2, are never dispatched.
            if (progress >= APPLY_MIN_BRIGHTNESS && viewAlreadyTouched) {
                seekBar?.let {
                    view.dispatchBrightnessChanged(it.progress, "updateScreenBrightness_onProgressChanged")
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            viewAlreadyTouched = true

            view.volumeController?.hide(0L)
            view.volumeController?.setShowEnabled(false)
            view.doubleTapUiBinding.volumeControlArea.hide()

            view.setBrightnessHideEnabled(false)
            view.updateBrightnessControlVisibility(true, false)
            seekBar?.let {
                view.gestureListener?.onBrightnessChangeStart(it.progress)
            }
        }

        /**
         * Clears the flag before anything else, so later programmatic writes stay silent even when
         * seekBar is null.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            viewAlreadyTouched = false
            seekBar?.let {
                view.volumeController?.setShowEnabled(true)
                view.doubleTapUiBinding.volumeControlArea.show()

                view.setBrightnessHideEnabled(true)
                view.updateBrightnessControlVisibility(true, false)
                view.gestureListener?.onBrightnessChangeEnd(it.progress)
            }
        }
    }

    companion object {
        /**
         * Used as the log tag for this view's debug messages.
         */
        private const val PLAYER_GESTURE_CONTROL = "PlayerDoubleTapV"

        private const val APPLY_MIN_BRIGHTNESS = 3

        private const val DEFAULT_BRIGHTNESS = 50

        /**
         * One double-tap step. Seeks report multiples of it, and the overlay shows it divided by
         * 1000.
         */
        private const val TEN_SECONDS = 10000
    }
}
