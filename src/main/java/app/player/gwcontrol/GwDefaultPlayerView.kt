/*
 * A player control overlay built on a ConstraintLayout. It inflates two view bindings and sends
 * button taps, skips and settings actions to a PlayerControlListener, and it asks a ControlManager
 * to show, hide or auto-hide the controls. Call setup before relying on the controls: it stores
 * the manager, listener and volume gesture view, wires the click handlers, hands the seek bar to a
 * PlayerMediaController and applies the unlocked layout without notifying the listener. Each
 * playback callback first asks the manager whether controls are locked, and then either hides
 * everything or restores the buttons and the seek bar. A child lock, started from the settings
 * panel's lock entry and ended when the hold-to-unlock progress view completes, hides the
 * navigation and center buttons and leaves only that progress view.
 */
package app.player.gwcontrol

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.brightcove.player.mediacontroller.BrightcovePreviewSeekBar
import com.brightcove.player.mediacontroller.BrightcoveSeekBar
import com.brightcove.player.mediacontroller.CoupangThumbnailComponent
import com.brightcove.player.mediacontroller.PlayerMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.LayoutGwDefaultPlayerControlBinding
import com.telvilia.mobile.video.databinding.LayoutPlayerMainControlBinding
import com.telvilia.mobile.video.features.player.ControlManager
import com.telvilia.mobile.video.features.player.PlayerMetadataInfo
import com.telvilia.mobile.video.features.player.views.PlayerSettingsView
import com.telvilia.mobile.video.features.player.views.playercontrol.ScreenVolumeGestureView
import logging.Logger
import video.support.getDisplayWidthPixels
import app.util.setFormattedNumber
import app.util.hide
import app.util.invisible
import app.util.show

/**
 * Implements both PlayerControls and PlayerStateListener, so one instance takes setup and
 * visibility calls as well as the playback-state callbacks; the defaulted constructor parameters
 * let it be inflated from XML.
 */
class GwDefaultPlayerView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerControls, PlayerStateListener {
    /**
     * Every use goes through a safe call, so until setup or setControlManager assigns a manager,
     * all show, hide and auto-hide requests are silently skipped.
     */
    private var controlManager: ControlManager? = null
    /**
     * Cleared by release; after that every tap, skip and lock notification in this view does
     * nothing.
     */
    private var listener: DefaultPlayerControlView.PlayerControlListener? = null
    /**
     * Created in setupThumbnailScrubber; while it is null, isSeeking reports false.
     */
    private var mediaController: PlayerMediaController? = null
    private var screenVolumeGesture: ScreenVolumeGestureView? = null
    /**
     * Read by onPlay, onPlaying, onBuffering and onReady so that they do not bring the center
     * buttons back while the child lock is active.
     */
    private var childLocked = false
    private var castEnabled = false
    private var pipEnabled = false
    private var fullscreenButtonVisible = true
    /**
     * Set only by setControlsEnabled; setViewState shows the episode list button only when this is
     * true, so setControlsEnabled(true) must come before setViewState for that button to appear.
     */
    private var controlsVisible = false
    /**
     * Found on attach and dropped on detach, so the QUALITY and SPEED_CONTROL lookups and the
     * speed and quality updates in setViewState do nothing while the view is detached.
     */
    private var playerSettings: PlayerSettingsView? = null
    // releases the child lock once the unlock button finished its progress
    private val autoHideRunnable: Runnable = Runnable {
        // Shows the controls first, then lifts the lock; because setChildLocked uses its default,
        // the listener receives onControlsHidden here.
        controlManager?.requestShowControl(true)
        setChildLocked(false)
    }

    private var _binding: LayoutGwDefaultPlayerControlBinding? = null
    private var _mainControlBinding: LayoutPlayerMainControlBinding? = null

    /**
     * Both backing fields are private and are set in init, and no code in this class clears them,
     * so these accessors do not throw after construction.
     */
    private val binding get() = _binding!!
    private val mainControlBinding get() = _mainControlBinding!!

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as the parent attaches the layout as its children; bind then
        // wraps the same root to reach the play/pause, rewind and forward buttons it contains.
        _binding = LayoutGwDefaultPlayerControlBinding.inflate(inflater, this)
        _mainControlBinding = LayoutPlayerMainControlBinding.bind(binding.root)
    }


    /**
     * Locking hides the control bar, the top navigation, the center buttons and the normal-screen
     * button, and shows the duration progress view used to unlock. Locking reports onControlsShown
     * and unlocking reports onControlsHidden, unless showListener is false as in setup.
     */
    private fun setChildLocked(locked: Boolean, showListener: Boolean = true) {
        childLocked = locked
        // The volume gesture view is told about the lock and has its control turned off for as
        // long as the lock holds.
        screenVolumeGesture?.setChildLockActivated(locked)
        screenVolumeGesture?.setControlEnabled(!locked)
        if (locked) {
            binding.mediaControllerBinding.controlBar.hide()
            binding.topNavigationBinding.root.invisible()
            mainControlBinding.buttonPlayPause.invisible()
            mainControlBinding.buttonRewind.invisible()
            mainControlBinding.buttonForward.invisible()
            binding.buttonNormalScreen.invisible()
            binding.durationProgressView.show()
            if (showListener) {
                listener?.onControlsShown()
            }
        } else {
            binding.mediaControllerBinding.controlBar.show()
            binding.topNavigationBinding.root.show()
            mainControlBinding.buttonPlayPause.show()
            mainControlBinding.buttonRewind.show()
            mainControlBinding.buttonForward.show()
            if (fullscreenButtonVisible) binding.buttonNormalScreen.show()

            binding.durationProgressView.hide()
            if (showListener) {
                listener?.onControlsHidden()
            }
        }
    }

    /**
     * Climbs the parent chain and calls findViewById on each ViewGroup ancestor, so the settings
     * panel can sit anywhere under a shared ancestor. A match of the wrong type does not stop the
     * climb. Returns null when the root is reached without a PlayerSettingsView.
     */
    private fun findSettingsView(): PlayerSettingsView? {
        var parent: ViewParent? = parent
        while (parent != null) {
            if (parent is ViewGroup) {
                val view = parent.findViewById<View>(R.id.playerSettingView)
                if (view is PlayerSettingsView) {
                    return view
                }
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Removes the center buttons with GONE, then puts the manager into a hidden, non-auto-hiding,
     * disabled state.
     */
    private fun hideAllControls() {
        mainControlBinding.buttonPlayPause.visibility = View.GONE
        mainControlBinding.buttonForward.visibility = View.GONE
        mainControlBinding.buttonRewind.visibility = View.GONE

        // activate & deactivate the control
        controlManager?.setControlEnabled(true)
        // The hide request is made while control is enabled; auto-hide and control are switched
        // off only after it.
        controlManager?.requestShowControl(false, true)
        controlManager?.setAutoHideEnabled(false)
        controlManager?.setControlEnabled(false)
    }

    /**
     * Runs once from setup and reads castEnabled and pipEnabled at that moment, so setPipEnabled
     * has to be called before setup for the PiP icon to appear.
     */
    private fun setupButtonListeners() {
        // The cast icon is shown only when the manager already has auto-hide on and casting is
        // enabled.
        if (controlManager?.isAutoHideEnabled() == true && castEnabled) {
            binding.topNavigationBinding.iconCast.visibility = VISIBLE
            CastHelper.setupCastButton(context, binding.topNavigationBinding.iconCast)
        } else {
            binding.topNavigationBinding.iconCast.visibility = GONE
        }
        // Returning false leaves the touch to the seek bar so dragging still works; a finger down
        // just keeps the controls shown.
        getSeekBar().setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                controlManager?.requestShowControl(true)
            }
            false
        }
        binding.topNavigationBinding.tappableButtonClose.setOnClickListener {
            listener?.onControlAction(ControlButton.CLOSE)
        }
        binding.mediaControllerBinding.bottomNavigationBinding.buttonFeedback.setOnClickListener {
            listener?.onControlAction(ControlButton.FEEDBACK)
        }
        binding.mediaControllerBinding.bottomNavigationBinding.buttonSettings.setOnClickListener {
            // A local copy of the mutable property allows the null check to smart-cast.
            val view = playerSettings
            if (view != null) {
                view.show()
            }
            listener?.onControlAction(ControlButton.SETTINGS)
        }
        iconScaleToFit.setOnClickListener {
            listener?.onControlAction(ControlButton.SCALE_VIDEO_SIZE)
        }
        binding.mediaControllerBinding.bottomNavigationBinding.buttonLiveChat.setOnClickListener {
            listener?.onControlAction(ControlButton.LIVE_CHAT)
        }
        // PiP needs all three: the enabled flag, Android N (API 24) or later, and the device's
        // picture-in-picture feature.
        binding.topNavigationBinding.iconPip.visibility =
            if (pipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.packageManager?.hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE
                ) == true
            ) {
                VISIBLE
            } else {
                GONE
            }
        // The tap area follows the icon, so a hidden PiP icon cannot be tapped.
        binding.topNavigationBinding.tappableButtonPip.visibility =
            if (binding.topNavigationBinding.iconPip.visibility == VISIBLE) VISIBLE else GONE
        binding.topNavigationBinding.tappableButtonPip.setOnClickListener {
            listener?.onControlAction(ControlButton.PIP)
        }
        mainControlBinding.buttonPlayPause.setOnClickListener {
            listener?.onControlAction(ControlButton.PLAY_PAUSE)
        }
        binding.mediaControllerBinding.bottomNavigationBinding.buttonEpisodes.setOnClickListener {
            listener?.onControlAction(ControlButton.EPISODELIST)
        }
        findButton(ControlButton.NEXT_EPISODE)?.setOnClickListener {
            listener?.onControlAction(ControlButton.NEXT_EPISODE)
        }
        mainControlBinding.buttonRewind.setOnClickListener {
            // Both skips move by 10000 ms, that is 10 seconds.
            listener?.skipBackward(10000, false)
        }
        mainControlBinding.buttonForward.setOnClickListener {
            listener?.skipForward(10000, false)
        }
        binding.buttonNormalScreen.setOnClickListener {
            listener?.onControlAction(ControlButton.NORMALSCREEN)
        }
        // Finishing the unlock progress runs the runnable directly on the calling thread, which
        // shows the controls and releases the child lock.
        binding.durationProgressView.onProgressComplete = { autoHideRunnable.run() }
        // While the unlock view is held, auto-hide is on and the controls are shown; on release
        // auto-hide is turned off again.
        binding.durationProgressView.onPressListener = { pressed ->
            if (pressed) {
                controlManager?.setAutoHideEnabled(true)
                controlManager?.requestShowControl(true)
            } else {
                controlManager?.setAutoHideEnabled(false)
            }
        }
        val buttonsContainer = binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer
        // On displays 480 px wide or less, the buttons container ends at the start of the
        // next-episode button instead of at the parent's end. For example, a 480 px width takes
        // this branch and a 481 px width does not. If that button is missing, the end constraint
        // becomes UNSET.
        if (buttonsContainer.context.getDisplayWidthPixels() <= 480) {
            val params = buttonsContainer.layoutParams as ConstraintLayout.LayoutParams
            params.endToEnd = ConstraintSet.UNSET
            val nextEpisodeButton = findButton(ControlButton.NEXT_EPISODE)
            params.endToStart = nextEpisodeButton?.id ?: ConstraintSet.UNSET
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private fun setPlayingMode(isPlaying: Boolean) {
        if (isPlaying) {
            mainControlBinding.buttonPlayPause.setImageResource(R.drawable.ic_player_pause)
        } else {
            mainControlBinding.buttonPlayPause.setImageResource(R.drawable.ic_player_play)
        }
    }

    /**
     * Clears the video view's own MediaController so that only this overlay drives playback. The
     * same seek bar is bound to a PlayerMediaController and handed, with the control bar, to the
     * thumbnail component for scrub previews.
     */
    private fun setupThumbnailScrubber(videoView: BrightcoveExoPlayerVideoView) {
        videoView.setMediaController(null as MediaController?)
        val seekBar = getSeekBar()
        mediaController = PlayerMediaController(videoView, seekBar)
        CoupangThumbnailComponent(videoView).setupPreviewThumbnailController(
            binding.mediaControllerBinding.bottomNavigationBinding.seekBar,
            binding.mediaControllerBinding.controlBar
        )
    }

    override fun getSeekBar(): BrightcoveSeekBar {
        return binding.mediaControllerBinding.bottomNavigationBinding.seekBar
    }

    val iconScaleToFit: ImageView
        get() = binding.topNavigationBinding.iconScaleToFit

    /**
     * Measures the bottom control bar at most as wide as the display and with unbounded height,
     * and returns its natural height in pixels whatever its current layout. For example, on a 1080
     * px display the bar is measured with an AT_MOST 1080 width.
     */
    override fun getPlaybackState(): Int {
            val bottomBar = binding.mediaControllerBinding.controlBar
            val widthSpec = MeasureSpec.makeMeasureSpec(
                    context.getDisplayWidthPixels(), MeasureSpec.AT_MOST
            )
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            bottomBar.measure(widthSpec, heightSpec)
            return binding.mediaControllerBinding.controlBar.measuredHeight
        }

    override fun setControlManager(controlManager: ControlManager?) {
        this.controlManager = controlManager
    }

    override fun setup(
        controlManager: ControlManager,
        listener: DefaultPlayerControlView.PlayerControlListener,
        videoView: BrightcoveExoPlayerVideoView,
        screenVolumeGestureView: ScreenVolumeGestureView,
        containerPlayerControlWrapper: FrameLayout,
        trailerMode: Boolean
    ) {
        Logger.tag("GWDefaultPlayerCV").debug("Setup view")

        // The fields are stored before setupButtonListeners runs, because that method reads
        // controlManager for the cast check.
        this.controlManager = controlManager
        this.listener = listener
        this.screenVolumeGesture = screenVolumeGestureView

        setupButtonListeners()
        setupThumbnailScrubber(videoView)
        // Applies the unlocked layout without sending onControlsHidden to the new listener.
        setChildLocked(false, false)
    }

    /**
     * QUALITY and SPEED_CONTROL come from the settings panel and are null while the view is
     * detached; any button not listed here also maps to null.
     */
    override fun findButton(button: ControlButton): View? {
        return when (button) {
            ControlButton.LIVE_CHAT -> binding.mediaControllerBinding.bottomNavigationBinding.buttonLiveChat
            ControlButton.SETTINGS -> binding.mediaControllerBinding.bottomNavigationBinding.buttonSettings
            ControlButton.SCALE_VIDEO_SIZE -> binding.topNavigationBinding.iconScaleToFit
            ControlButton.QUALITY -> playerSettings?.findTextView(ControlButton.QUALITY)
            ControlButton.SPEED_CONTROL -> playerSettings?.findTextView(ControlButton.SPEED_CONTROL)
            ControlButton.NEXT_EPISODE -> binding.mediaControllerBinding.bottomNavigationBinding.buttonNextEpisode
            ControlButton.EPISODELIST -> binding.mediaControllerBinding.bottomNavigationBinding.buttonEpisodes
            else -> null
        }
    }

    /**
     * When not locked, this restores the center buttons (unless the child lock is on), the seek
     * bar, the buttons container, auto-hide and control. Either way it ends by setting the play
     * icon.
     */
    override fun onPlay() {
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            if (!childLocked) {
                mainControlBinding.buttonPlayPause.visibility = View.VISIBLE
                mainControlBinding.buttonForward.visibility = View.VISIBLE
                mainControlBinding.buttonRewind.visibility = View.VISIBLE
            }
            getSeekBar().isEnabled = true
            binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer.visibility = View.VISIBLE
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
        setPlayingMode(false)
    }

    /**
     * Resets the seek bar's progress and secondary progress and the remaining-time text to 0, and
     * keeps only the play button. The container uses INVISIBLE, so it keeps its space. The
     * controls are forced visible with auto-hide and control enabled.
     */
    override fun onStop() {
        setPlayingMode(false)
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            getSeekBar().isEnabled = false
            getSeekBar().progress = 0
            getSeekBar().secondaryProgress = 0
            mainControlBinding.buttonForward.visibility = View.GONE
            mainControlBinding.buttonRewind.visibility = View.GONE
            mainControlBinding.buttonPlayPause.visibility = View.VISIBLE
            findButton(ControlButton.NEXT_EPISODE)?.visibility = GONE
            binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer.visibility = View.INVISIBLE
            binding.mediaControllerBinding.bottomNavigationBinding.textRemainingDuration.setFormattedNumber(0)
            controlManager?.requestShowControl(true)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
    }

    /**
     * The speed entry is hidden first and shown again per metadata type only when
     * speedControlEnabled is set. Quality is visible for streamed shows and movies and hidden for
     * downloaded ones. The episode list button needs a streamed TV show with internet, not in
     * trailer mode, while controlsVisible is true. The episode name is shown for both TV show
     * types.
     */
    override fun setViewState(viewState: PlayerMetadataInfo) {
        playerSettings?.findTextView(ControlButton.SPEED_CONTROL)?.visibility = GONE
        playerSettings?.findTextView(ControlButton.QUALITY)?.visibility =
            if (viewState is PlayerMetadataInfo.TvShowMetadataInfo || viewState is PlayerMetadataInfo.MovieMetadataInfo) View.VISIBLE else GONE

        val showEpisodePickButton = if (viewState is PlayerMetadataInfo.TvShowMetadataInfo &&
            viewState.withInternet && !viewState.isTrailerMode && controlsVisible) true else false
        binding.mediaControllerBinding.bottomNavigationBinding.buttonEpisodes.visibility = if(showEpisodePickButton) VISIBLE else GONE
        binding.topNavigationBinding.textEpisodeName.visibility =
            if (viewState !is PlayerMetadataInfo.TvShowMetadataInfo && viewState !is PlayerMetadataInfo.DownloadedTvShowMetadataInfo) View.GONE else View.VISIBLE

        if (viewState is PlayerMetadataInfo.TvShowMetadataInfo) {
            binding.topNavigationBinding.textTitle.setText(viewState.tvshowParentName)
            binding.topNavigationBinding.textEpisodeName.setText(viewState.episodeName)
            playerSettings?.findTextView(ControlButton.SPEED_CONTROL)?.apply {
                text = viewState.initalPlaybackSpeed.label
                visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
            }
        }
        if (viewState is PlayerMetadataInfo.DownloadedTvShowMetadataInfo) {
            binding.topNavigationBinding.textTitle.setText(viewState.tvshowParentName)
            binding.topNavigationBinding.textEpisodeName.setText(viewState.episodeName)
            playerSettings?.findTextView(ControlButton.SPEED_CONTROL)?.apply {
                text = viewState.initalPlaybackSpeed.label
                visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
            }
        }
        if (viewState is PlayerMetadataInfo.MovieMetadataInfo) {
            binding.topNavigationBinding.textTitle.setText(viewState.titleName)
            playerSettings?.findTextView(ControlButton.SPEED_CONTROL)?.apply {
                text = viewState.initalPlaybackSpeed.label
                visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
            }
        }
        if (viewState is PlayerMetadataInfo.DownloadedMovieMetadataInfo) {
            binding.topNavigationBinding.textTitle.setText(viewState.titleName)
            playerSettings?.findTextView(ControlButton.SPEED_CONTROL)?.apply {
                text = viewState.initalPlaybackSpeed.label
                visibility = if (viewState.speedControlEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Writes the remaining time first, then the total.
     */
    override fun updateDuration(total: Long, remaining: Long) {
        // update duration
        binding.mediaControllerBinding.bottomNavigationBinding.textRemainingDuration.setFormattedNumber(remaining)
        binding.mediaControllerBinding.bottomNavigationBinding.textTotalDuration.setFormattedNumber(total)
    }

    /**
     * Requests the controls hidden but leaves auto-hide on, and keeps the buttons container
     * visible.
     */
    override fun onReset() {
        setPlayingMode(false)
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            controlManager?.requestShowControl(false)
            controlManager?.setAutoHideEnabled(true)
            binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer.visibility = VISIBLE
        }
    }

    /**
     * Any error is handled exactly like a stop.
     */
    override fun onError(errorInfo: ErrorInfo) {
        onStop()
    }

    override fun setCurrentPosition(currentPosition: Int) {
        // no op
    }

    override fun isSeeking(): Boolean {
        val controller = mediaController
        // True only while a controller exists and the user is dragging the seek bar.
        return controller != null && controller.isDragging()
    }

    override fun isVisible(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * Preview thumbnails are enabled only in DEFAULT_SCREEN mode; the cast requires the layout's
     * seek bar to be a BrightcovePreviewSeekBar.
     */
    override fun setControlMode(controlMode: ControlManager.ScreenMode) {
        val previewSeekBar = getSeekBar() as BrightcovePreviewSeekBar
        previewSeekBar.setPreviewEnabled(controlMode == ControlManager.ScreenMode.DEFAULT_SCREEN)
    }

    /**
     * Disabled center buttons get alpha 0, so they vanish but keep their layout space and
     * visibility flag. A blocker view covers the seek bar while disabled. Speed control is toggled
     * on a settings panel found by walking the ancestors again, not through the cached reference.
     */
    fun setControlsEnabled(enabled: Boolean) {
        mainControlBinding.buttonPlayPause.isEnabled = enabled
        mainControlBinding.buttonPlayPause.alpha = if (enabled) 1f else 0f
        mainControlBinding.buttonRewind.isEnabled = enabled
        mainControlBinding.buttonRewind.alpha = if (enabled) 1f else 0f
        mainControlBinding.buttonForward.isEnabled = enabled
        mainControlBinding.buttonForward.alpha = if (enabled) 1f else 0f
        if (!enabled) {
            binding.mediaControllerBinding.bottomNavigationBinding.buttonNextEpisode.visibility = View.GONE
            binding.mediaControllerBinding.bottomNavigationBinding.buttonEpisodes.visibility = View.GONE
        }
        controlsVisible = enabled
        binding.mediaControllerBinding.bottomNavigationBinding.seekbarBlockerView.visibility = if(enabled) GONE else VISIBLE
        findSettingsView()?.setSpeedControlVisible(enabled)
    }

    /**
     * The flag drives only the next-episode button; the episode list button is made visible either
     * way.
     */
    fun setEpisodeControlsVisible(shouldShowEpisodePickButton: Boolean){
        binding.mediaControllerBinding.bottomNavigationBinding.buttonNextEpisode.visibility =
            if (shouldShowEpisodePickButton) VISIBLE else GONE
        binding.mediaControllerBinding.bottomNavigationBinding.buttonEpisodes.visibility = VISIBLE
    }

    /** The screen-size button; a hidden one stays hidden when the child lock is released. */
    fun setFullscreenButtonVisible(visible: Boolean) {
        fullscreenButtonVisible = visible
        binding.buttonNormalScreen.visibility = if (visible) VISIBLE else GONE
    }

    /** On a TV there is no picture-in-picture, casting from the player or scaling to fit. */
    fun applyTvLayout() {
        // Clearing the flag keeps PiP hidden if setupButtonListeners runs later.
        pipEnabled = false
        binding.topNavigationBinding.iconPip.visibility = GONE
        binding.topNavigationBinding.tappableButtonPip.visibility = GONE
        binding.topNavigationBinding.iconCast.visibility = GONE
        binding.topNavigationBinding.iconScaleToFit.visibility = GONE
    }

    fun setPipEnabled(enabled: Boolean) {
        pipEnabled = enabled
    }

    override fun setMuted(mute: Boolean) {
        // no-op
    }

    /**
     * Rewind and forward copy the play/pause visibility just set. Controls are shown, auto-hide is
     * off while locked, and the volume gesture view keeps its control but loses volume gestures
     * while locked.
     */
    override fun setPlaybackLocked(locked: Boolean) {
        Logger.debug("Seeking mode: $locked")
        mainControlBinding.buttonPlayPause.visibility = if (locked) View.GONE else View.VISIBLE
        // rewind & forward button is controlled together with playpause button
        mainControlBinding.buttonRewind.visibility =
            if (mainControlBinding.buttonPlayPause.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        mainControlBinding.buttonForward.visibility =
            if (mainControlBinding.buttonPlayPause.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        controlManager?.requestShowControl(true)
        controlManager?.setAutoHideEnabled(!locked)

        screenVolumeGesture?.setControlEnabled(true)
        screenVolumeGesture?.setVolumeGestureEnabled(!locked, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The panel receives whatever listener is stored now, so if attachment happens before
        // setup the panel gets null.
        playerSettings = findSettingsView()
        playerSettings?.listener = listener
        // The panel's lock entry starts the child lock, which notifies onControlsShown, and then
        // closes the panel.
        playerSettings?.findTextView(ControlButton.LOCK)?.setOnClickListener {
            setChildLocked(true)
            playerSettings?.let { it.hide() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the reference makes every playerSettings lookup return null until the next
        // attach.
        playerSettings = null
    }

    /**
     * Only this view's listener is cleared; the settings panel keeps the copy it received on
     * attach.
     */
    override fun release() {
        listener = null
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    /**
     * Mirrors every visibility change to the volume gesture view, so show and hide also turn the
     * gestures on and off.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        screenVolumeGesture?.setVisibility(visibility)
    }

    /**
     * When chat is on, the button shows the filled icon with the button_chat_off text; when off,
     * the outlined icon with button_chat_on.
     */
    fun setLiveChatButtonOn(enabled: Boolean) {
        val liveChatButton: TextView = binding.mediaControllerBinding.bottomNavigationBinding.buttonLiveChat
        if (enabled) {
            liveChatButton.text = resources.getString(R.string.button_chat_off)
            liveChatButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_chat_filled,
                0,
                0,
                0
            )
        } else {
            liveChatButton.text = resources.getString(R.string.button_chat_on)
            liveChatButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_chat_outlined,
                0,
                0,
                0
            )
        }
    }

    /**
     * Same restore path as onPlay, but it ends by showing the pause icon.
     */
    override fun onPlaying() {
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            if (!childLocked) {
                mainControlBinding.buttonPlayPause.visibility = View.VISIBLE
                mainControlBinding.buttonForward.visibility = View.VISIBLE
                mainControlBinding.buttonRewind.visibility = View.VISIBLE
            }
            binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer.visibility = View.VISIBLE
            getSeekBar().isEnabled = true
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
        setPlayingMode(true)
    }

    /**
     * Like onStop, but it does not request the controls shown; volume gestures are switched off
     * while paused.
     */
    override fun onPaused() {
        setPlayingMode(false)
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            getSeekBar().isEnabled = false
            getSeekBar().progress = 0
            getSeekBar().secondaryProgress = 0
            mainControlBinding.buttonForward.visibility = View.GONE
            mainControlBinding.buttonRewind.visibility = View.GONE
            mainControlBinding.buttonPlayPause.visibility = View.VISIBLE
            findButton(ControlButton.NEXT_EPISODE)?.visibility = GONE
            binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer.visibility = View.INVISIBLE
            binding.mediaControllerBinding.bottomNavigationBinding.textRemainingDuration.setFormattedNumber(0)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
            screenVolumeGesture?.setControlEnabled(true)
            screenVolumeGesture?.setVolumeGestureEnabled(false, true)
        }
    }

    /**
     * When not locked, it restores the buttons and auto-hide only while the manager reports no
     * overlay shown; it never changes the seek bar or the play icon.
     */
    override fun onBuffering(isBuffering: Boolean) {
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            if (controlManager?.isOverlayShown() != true) {
                if (!childLocked) {
                    mainControlBinding.buttonPlayPause.visibility = View.VISIBLE
                    mainControlBinding.buttonForward.visibility = View.VISIBLE
                    mainControlBinding.buttonRewind.visibility = View.VISIBLE
                }
                controlManager?.setAutoHideEnabled(true)
                controlManager?.setControlEnabled(true)
            }
        }
    }

    /**
     * Restores the buttons, the container and the seek bar, but asks the manager to hide the
     * controls, leaving auto-hide and control enabled.
     */
    override fun onReady() {
        if (controlManager?.isControlLocked() == true) {
            hideAllControls()
        } else {
            if (!childLocked) {
                mainControlBinding.buttonPlayPause.visibility = View.VISIBLE
                mainControlBinding.buttonForward.visibility = View.VISIBLE
                mainControlBinding.buttonRewind.visibility = View.VISIBLE
            }
            binding.mediaControllerBinding.bottomNavigationBinding.playerButtonsContainer.visibility = View.VISIBLE
            getSeekBar().isEnabled = true
            controlManager?.requestShowControl(false)
            controlManager?.setAutoHideEnabled(true)
            controlManager?.setControlEnabled(true)
        }
    }

    companion object
}
