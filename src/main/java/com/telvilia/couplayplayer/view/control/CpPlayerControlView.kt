package com.telvilia.couplayplayer.view.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.RippleDrawable
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telvilia.couplayplayer.databinding.LayoutCpplayerControlBinding
import com.telvilia.couplayplayer.view.CpPlayerControl
import com.telvilia.couplayplayer.view.CpScaleType
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.invisible
import com.telvilia.couplayplayer.view.setVisible
import com.telvilia.couplayplayer.view.visible
import player.command.MediaIntent
import player.command.PlayerCommand
import app.content2.ContentMeta
import app.content2.NextEpisodeContent
import com.telvilia.couplayplayer.view.control.TextAlignment as TapArea
import app.player.state.ContentState
import cysanor.player.PlayerSettings
import com.telvilia.mobile.play.R
import cysanor.player.SeekMode
import drawer.DrawerContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import listener.ContentSwitchListener
import logging.Logger
import app.player.CpPlayer
import player.state2.PlayerState
import app.player.events.PlayerControl as ControlAction
import app.player.events.SettingsLogger as CpViewLJTracker
import app.player.events.PlayerFeature as TrackType
import android.animation.AnimatorListenerAdapter
import app.time.TimeFormatter
import app.time.vibrate
import app.util.disable
import app.util.enable

/**
 * Control views live inside binding.controlLayout and are replaced whenever setLayout runs, so
 * every view field below points into the current layout only. Each field is nullable because
 * findViewById returns null for an id the layout lacks, and every use goes through ?. so a missing
 * view is simply skipped.
 */
class CpPlayerControlView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HiltCpPlayerControlView(context, attrs, defStyleAttr), PlayerControls {

    /**
     * Two-argument form used by XML inflation; it passes defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Views
    private var castBtn: View? = null
    private var moreBtn: View? = null
    private var screenFullBtn: View? = null
    private var screenCloseBtn: View? = null
    private var chatBtn: View? = null
    private var backBtn: View? = null
    private var muteToggleBtn: ImageView? = null
    private var lockBtn: View? = null
    private var sliderVolume: CpVolumeView? = null
    private var titleArea: View? = null
    private var subTitleArea: View? = null
    private var title: TextView? = null
    private var subTitle: TextView? = null
    private var liveBadge: View? = null
    private var currentTimeText: TextView? = null
    private var timeDividerText: TextView? = null
    private var durationTimeText: TextView? = null
    private var timeBarView: CpSeekBarView? = null
    private var videoPreview: CpThumbnailPreview? = null
    /**
     * Null until setPlayMode first applies a mode; while null the Lottie jumps straight to the end
     * frame instead of animating.
     */
    private var currentPlayMode: PlayMode? = null
    /**
     * True from the first scrubber time change until onBufferUpdate; while true updateTimeBar
     * leaves the bar and time texts alone, so player updates do not overwrite the position being
     * dragged.
     */
    private var isSeekProgress = false
    private var ratingView: CpRatingView? = null
    /**
     * Holds the most recent fade; showControls and hideControls cancel it before starting another,
     * so only one fade drives controlLayout.alpha at a time.
     */
    private var fadeAnimator: ObjectAnimator? = null
    private var cpPlayer: CpPlayer? = null
    private var positionPollingJob: Job? = null
    private var playerViewHost: CpPlayerControl? = null
    /**
     * Assigned from player.playerControls() in bindPlayer; reading it earlier throws.
     */
    private lateinit var cpVisibilityStateManager: CpVisibilityStateManager
    private var ffIcon: View? = null
    /**
     * Created on the first bindPlayer and reused afterwards; later binds unbind it and bind it to
     * the new player.
     */
    private lateinit var cpControlViewStateManager: ControlViewStateManager
    private var rewIcon: View? = null
    private var contentSwitchListener: ContentSwitchListener? = null
    private var ffDimmedView: View? = null
    private var rewDimmedView: View? = null
    /**
     * Must be assigned before bindPlayer, which calls attach on it, and before any tracked click
     * or scrub.
     */
    lateinit var cpViewLJTracker: CpViewLJTracker
    private var ffSkipText: TextView? = null
    lateinit var cpSettingRepository: PlayerSettings
    private var rewSkipText: TextView? = null
    private var topControlLayout: View? = null
    private var episodesBtn: View? = null
    private var nextEPRecoBtn: View? = null
    private var recommendationView: CpRecommendationView? = null
    private var nextRecomTxt: TextView? = null
    private var watchNextView: CpWatchNextView? = null
    private var nextEpBtn: View? = null
    private var pauseBtn: View? = null
    private var playBtn: View? = null
    private var ffBtn: View? = null
    private var rewBtn: View? = null
    private var playBtnLottie: LottieAnimationView? = null
    private var previousNextEpContentId: String? = null
    private var retryBtn: View? = null
    private var replayBtn: View? = null
    private var scaleFitBtn: View? = null
    private var pipBtn: View? = null

    /**
     * Taken from the constructor context, refreshed on attach and cleared on detach; brightness
     * changes apply only while it is non-null.
     */
    private var cpWindow: Window? = tryFindWindow(context)
    /**
     * Inflated with attachToRoot true, so the binding's views exist from construction, before any
     * setLayout call.
     */
    private val binding: LayoutCpplayerControlBinding =
        LayoutCpplayerControlBinding.inflate(LayoutInflater.from(context), this, true)
    private val glideRequestManager: RequestManager = Glide.with(binding.root)
    /**
     * Collector jobs launched by bindPlayer; release cancels and clears them, and nothing else
     * does.
     */
    private val jobs: MutableList<Job> = ArrayList()

    /**
     * Invoked as a function from onForwardClick and onRewClick with FF or RW; showSeekFeedback
     * turns the callback's count into a label of count times ten, and the reset callback restores
     * the default icons.
     */
    private val fastSeekManager = CpFastSeekManager(
        callback = { type, count ->
            if (type == CpFastSeekManager.FastSeekType.RW || type == CpFastSeekManager.FastSeekType.FF) {
                showSeekFeedback(type, count)
            }
        },
        resetCallback = { resetSeekFeedback() },
    )

    /**
     * Scrubber listener set on the CpSeekBarView by setTimeBar(View). onTimeChanged hides the top
     * controls and pauses, onProgressUpdate moves the thumbnail preview, and onBufferUpdate
     * restores the views and seeks to the final position.
     */
    private val cpTimeBarListener = object : PlaybackTimeCallback {
        // Set only when onTimeChanged itself paused playback, so onBufferUpdate resumes only in
        // that case; content the user had paused stays paused after the scrub.
        private var isForceToPaused = false
        // These three flags record which buttons were visible at scrub start, so onBufferUpdate
        // makes visible again only those it hid.
        private var nextEPRecoBtnVisible = false
        private var nextEpBtnVisible = false
        private var episodesBtnVisible = false

        // The preview is placed against the seek bar width, falling back to 0 when no bar is
        // bound.
        private fun showVideoPreview(position: Long, offset: Int) {
            videoPreview?.visible()
            videoPreview?.updatePreview(position, offset, timeBarView?.width ?: 0)
        }

        override fun onTimeChanged(position: Long) {
            isSeekProgress = true
            // Buffering with playWhenReady true means playback is about to resume, so it is
            // treated like playing and paused as well.
            val isLoadingToPlay = playerState?.isBuffering() == true &&
                cpPlayer?.playerInfoGetter()?.isPlayWhenReady == true
            val isPlaying = playerState?.isPlaying() == true
            nextEPRecoBtnVisible = nextEPRecoBtn?.isVisible == true
            nextEpBtnVisible = nextEpBtn?.isVisible == true
            episodesBtnVisible = episodesBtn?.isVisible == true

            // invisible keeps the buttons' layout space, so the surrounding controls do not shift
            // while the user drags.
            if (nextEPRecoBtnVisible) {
                nextEPRecoBtn?.invisible()
            }
            if (nextEpBtnVisible) {
                nextEpBtn?.invisible()
            }
            if (episodesBtnVisible) {
                episodesBtn?.invisible()
            }
            // The top control row and the small-screen button are removed completely during the
            // scrub and restored in onBufferUpdate.
            topControlLayout?.gone()
            screenCloseBtn?.gone()

            // Tinted with the seeking colour during the drag; onBufferUpdate switches it back to
            // the normal colour.
            currentTimeText?.setTextColor(ContextCompat.getColor(context, R.color.seeking_time_text))

            if (isPlaying || isLoadingToPlay) {
                cpPlayer?.handleAction(PlayerCommand.Pause(true))
                isForceToPaused = true
            }
        }

        // Receives the scrub's start and final positions. It restores the hidden views, seeks to
        // the final position, resumes playback only if this listener had paused it, then logs and
        // posts SeekEnded.
        override fun onBufferUpdate(startPosition: Long, position: Long) {
            if (nextEPRecoBtnVisible) {
                nextEPRecoBtn?.visible()
            }
            if (nextEpBtnVisible) {
                nextEpBtn?.visible()
            }
            if (episodesBtnVisible) {
                episodesBtn?.visible()
            }
            topControlLayout?.visible()
            screenCloseBtn?.visible()

            videoPreview?.gone()
            // The trailing space matches the format updateTimeBar writes, so the text does not
            // change width when polling takes over again.
            currentTimeText?.text = TimeFormatter.formatClock(position) + " "
            currentTimeText?.setTextColor(ContextCompat.getColor(context, R.color.time_text))

            // Seek is sent before Release, so resumed playback starts at the new position rather
            // than the old one.
            cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, position))
            if (isForceToPaused) {
                cpPlayer?.handleAction(PlayerCommand.Release)
            }
            isForceToPaused = false
            // Clearing this lets the next updateTimeBar call write the bar again.
            isSeekProgress = false

            // Logged with both positions, e.g. start 60 000 and end 125 000; skipped when no
            // content meta is present.
            contentStateMeta?.let { cpViewLJTracker.logWatchProgress(SeekMode.POSITION, it, startPosition, position) }
            sendInput(CpVisibilityStateManager.VisibilityEvent.SeekEnded)
        }

        override fun onProgressUpdate(startPosition: Long, position: Long, offset: Int) {
            showVideoPreview(position, offset)
        }
    }

    /**
     * Shared by the touch detector and performClick. While locked, a tap goes to the unlock
     * button's onClickVoidArea instead of toggling the controls.
     */
    private val onTap: () -> Unit = {
        if (isLocked()) {
            binding.cpPlayerBtnUnlock.onClickVoidArea()
        } else {
            cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ControlsTapped)
        }
    }

    /**
     * Double taps work by calling performClick on ffBtn or rewBtn, so they run the same seek,
     * logging, ripple and feedback path as a button press; with a layout lacking those buttons a
     * double tap does nothing.
     */
    private val onDoubleTapArea: (TapArea) -> Unit = onDoubleTapArea@{ area ->
        if (isLocked()) return@onDoubleTapArea
        // Double taps act only on Playing, non-live content and while unlocked. Forward is skipped
        // at the end and rewind at position 0.
        val contentState = cpPlayer?.contentStateFlow()?.value as? ContentState.Playing ?: return@onDoubleTapArea
        if (contentState.contentMeta?.cpContentAttrs?.isLive() == true) return@onDoubleTapArea
        when (area) {
            TapArea.Right -> if (playerState !is PlayerState.Ended) {
                ffBtn?.performClick()
            }
            // A missing player reads as position 0, which also blocks the rewind.
            TapArea.Left -> if ((cpPlayer?.playerInfoGetter()?.playingPosition ?: 0L) != 0L) {
                rewBtn?.performClick()
            }
            else -> Unit
        }
    }

    /**
     * The callbacks are given in order as zoom, tap, double tap area, then two that post
     * RecommendationsShown and RecommendationViewClosed.
     */
    private val touchDetector = ClickPinchzoomSwipeDetector(
        context,
        onZoom@{ zoom: PinchZoomListener.ZoomEvent ->
            if (isLocked()) return@onZoom
            // Pinching only toggles between two scale types: zoom in from FullScreen gives
            // FullContent and zoom out from FullContent gives FullScreen. Any other pair, such as
            // zooming in while already FullContent, yields null, so nothing changes and the device
            // does not vibrate.
            val nextScaleType = when {
                cpPlayer?.scaleTypeProvider()?.getScaleType() == CpScaleType.FullScreen &&
                    zoom == PinchZoomListener.ZoomEvent.ZoomIn -> CpScaleType.FullContent
                cpPlayer?.scaleTypeProvider()?.getScaleType() == CpScaleType.FullContent &&
                    zoom == PinchZoomListener.ZoomEvent.ZoomOut -> CpScaleType.FullScreen
                else -> null
            }
            nextScaleType?.let {
                // Vibrate device
                vibrate(this, 50L)
                // Update the screen resize mode
                playerViewHost?.changeScaleType(it)
            }
        },
        onTap,
        onDoubleTapArea,
        { sendInput(CpVisibilityStateManager.VisibilityEvent.RecommendationsShown) },
        { sendInput(CpVisibilityStateManager.VisibilityEvent.RecommendationViewClosed) }
    )

    init {
        // All gestures on the overlay arrive through touchArea and are routed by touchDetector.
        binding.touchArea.setOnTouchListener(touchDetector)

        // Unlocking posts ControlsUnlocked and logs the lock setting as false, mirroring what
        // lock() does with true.
        binding.cpPlayerBtnUnlock.setOnUnlockCallback {
            cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ControlsUnlocked)
            trackLock(false)
        }
    }

    /**
     * Returns the Activity's window, or that of the base context when the context is a
     * ContextWrapper around an Activity. Only one wrapper level is unwrapped, so a deeper wrapper
     * yields null; a context that is neither an Activity nor a ContextWrapper makes the hard cast
     * throw.
     */
    private fun tryFindWindow(context: Context): Window? {
        return (context as? Activity)?.window ?: kotlin.run {
            context as ContextWrapper
            (context.baseContext as? Activity)?.window
        }
    }

    // Player state
    private val contentState: ContentState?
        get() = cpPlayer?.contentStateFlow()?.value

    /**
     * Like the getters around it, this reads live values on every access instead of caching, and
     * yields null or 0 when no player is bound.
     */
    private val contentStateMeta: ContentMeta?
        get() = contentState?.contentMeta

    private val playerState: PlayerState?
        get() = cpPlayer?.playerStateFlow()?.value

    private val currentPosition: Long
        get() = cpPlayer?.playerInfoGetter()?.playingPosition ?: 0L

    private val duration: Long
        get() = cpPlayer?.playerInfoGetter()?.duration ?: 0L

    /**
     * Ten seconds ahead, capped at the duration: position 95 000 with duration 100 000 gives 100
     * 000.
     */
    private fun getFFPosition(): Long = (currentPosition + 10000L).coerceAtMost(duration)

    /**
     * Ten seconds back, floored at zero: position 4 000 gives 0.
     */
    private fun getRWPosition(): Long = (currentPosition - 10000L).coerceAtLeast(0L)

    /**
     * Replaces the whole control layout. It starts invisible until the visibility state shows it,
     * and bindViews must run before the updates because they act on the newly found view fields.
     * Listeners set earlier through the setBtn methods were attached to the old views and are not
     * carried over.
     */
    fun setLayout(@LayoutRes layoutId: Int) {
        val view = FrameLayout.inflate(context, layoutId, null)
        binding.controlLayout.removeAllViews()
        binding.controlLayout.addView(view)
        binding.controlLayout.invisible()
        bindViews(view)
        updateControls()
        updateContentInfo()
    }

    /**
     * While no player is bound, before bindPlayer or after release, any requested visibility is
     * turned into GONE.
     */
    override fun setVisibility(visibility: Int) {
        if (cpPlayer == null) {
            super.setVisibility(View.GONE)
            return
        }
        super.setVisibility(visibility)
    }

    /**
     * The subtitle area is visible only while a title listener is set; passing null hides it.
     */
    fun setTitleOnClickListener(listener: View.OnClickListener?) {
        titleArea?.setOnClickListener(listener)
        subTitleArea?.setVisible(listener != null)
    }

    fun setChatVisible(visible: Boolean) {
        chatBtn?.setVisible(visible)
    }

    fun setMoreButtonEnabled(enabled: Boolean) {
        moreBtn?.isEnabled = enabled
    }

    /**
     * Logs Back with the current content id before running the caller's listener, and attaches
     * only to the back button of the current layout.
     */
    fun setBtnBackOnClick(onClickListener: View.OnClickListener) {
        val controlBackBtnListener = View.OnClickListener {
            cpViewLJTracker.logAction(ControlAction.Back, contentStateMeta?.id)
            onClickListener.onClick(it)
        }
        backBtn?.setOnClickListener(controlBackBtnListener)
    }

    fun setBtnChatOnClickListener(onClickListener: View.OnClickListener) {
        chatBtn?.setOnClickListener(onClickListener)
    }

    fun setBtnEpisodesOnClick(listener: View.OnClickListener) {
        val episodeOnClickListener = View.OnClickListener {
            cpViewLJTracker.logAction(ControlAction.EpisodeList, contentStateMeta?.id)
            listener.onClick(it)
        }
        episodesBtn?.setOnClickListener(episodeOnClickListener)
    }

    fun setBtnMoreOnClickListener(onClickListener: View.OnClickListener) {
        val controlMoreOnClickListener = View.OnClickListener { view: View ->
            cpViewLJTracker.logAction(ControlAction.Settings, contentStateMeta?.id)
            onClickListener.onClick(view)
        }
        moreBtn?.setOnClickListener(controlMoreOnClickListener)
    }

    fun setBtnReplayOnClickListener(onClickListener: View.OnClickListener) {
        replayBtn?.setOnClickListener(onClickListener)
    }

    fun setBtnRetryOnClickListener(onClickListener: View.OnClickListener) {
        retryBtn?.setOnClickListener(onClickListener)
    }

    fun setBtnScreenFullOnClickListener(onClickListener: View.OnClickListener) {
        val controlFullScreenListener = View.OnClickListener {
            cpViewLJTracker.logAction(ControlAction.ScreenFull, contentStateMeta?.id)
            onClickListener.onClick(it)
        }
        screenFullBtn?.setOnClickListener(controlFullScreenListener)
    }

    /**
     * Same wrapping as the full-screen listener, with ScreenMinimize logged before the caller's
     * listener runs.
     */
    fun setBtnScreenSmallOnClickListener(onClickListener: View.OnClickListener) {
        screenCloseBtn?.setOnClickListener {
            cpViewLJTracker.logAction(ControlAction.ScreenMinimize, contentStateMeta?.id)
            onClickListener.onClick(it)
        }
    }

    /**
     * Runs the listener set by setBtnScreenSmallOnClickListener, logging included; does nothing
     * when the current layout lacks the button.
     */
    fun performSmallScreenClick() {
        screenCloseBtn?.performClick()
    }

    /**
     * Switches the play/pause animation to the given mode.
     */
    private fun setPlayMode(mode: PlayMode) {
        // Nothing happens while the lifecycle is exactly CREATED or when the mode is unchanged;
        // because currentPlayMode is left as it was, a later call can still apply the mode. Play
        // animates frames 10 to 19 and Pause frames 0 to 9, and the very first call jumps straight
        // to the end frame with no animation.
        if (currentPlayMode != mode && !isLifecycleState(Lifecycle.State.CREATED)) {
            val endFrame = if (mode == PlayMode.Play) 19 else 9
            if (currentPlayMode == null) {
                playBtnLottie?.frame = endFrame
            } else {
                playBtnLottie?.cancelAnimation()
                val startFrame = if (mode == PlayMode.Play) 10 else 0
                playBtnLottie?.setMinAndMaxFrame(startFrame, endFrame)
                playBtnLottie?.speed = 1.0f
                playBtnLottie?.playAnimation()
            }
            currentPlayMode = mode
        }
    }

    /**
     * Posts ControlsLocked, switches the unlock button into its locked state and logs the lock
     * setting as true.
     */
    override fun lock() {
        cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ControlsLocked)
        binding.cpPlayerBtnUnlock.lock()
        trackLock(true)
    }

    /**
     * Entry point for external play/pause input; ignored while locked. It clicks the Lottie so the
     * normal toggle handler runs, then flashes its ripple.
     */
    override fun playPause() {
        if (isLocked()) return
        playBtnLottie?.performClick()
        playBtnLottie?.let { showRipple(it) }
    }

    /**
     * Same pattern as playPause for fast forward, ignored while locked.
     */
    override fun fastForward() {
        if (isLocked()) return
        ffBtn?.performClick()
        ffBtn?.let { showRipple(it) }
    }

    override fun rewind() {
        if (isLocked()) return
        rewBtn?.performClick()
        rewBtn?.let { showRipple(it) }
    }

    /**
     * A programmatic click acts like a tap on the overlay before the normal click handling.
     */
    override fun performClick(): Boolean {
        onTap()
        return super.performClick()
    }

    /* After the view is attached, store the window instance. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cpWindow = tryFindWindow(context)
    }

    /* Before the view is detached, remove the window instance. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While detached, brightness scrolls change no window because onVolumeScrolled checks for
        // null.
        cpWindow = null
    }

    /**
     * Both checks read the visibility manager's current state value and throw before the first
     * bindPlayer.
     */
    override fun isShowing(): Boolean = cpVisibilityStateManager.state.value.isControlViewShow

    override fun isLocked(): Boolean {
        return cpVisibilityStateManager.state.value.isLocked
    }

    // Release
    fun release() {
        resetSeekFeedback()
        if (::cpControlViewStateManager.isInitialized) {
            cpControlViewStateManager.unbind()
        }
        cpPlayer = null
        playerViewHost = null
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    // Bind
    fun bindPlayer(
        player: CpPlayer,
        drawerStateOwner: DrawerContainer?,
        contentSwitchListener: ContentSwitchListener?
    ) {
        this.cpPlayer = player
        this.playerViewHost = player.playerView()
        this.contentSwitchListener = contentSwitchListener
        this.cpVisibilityStateManager = player.playerControls()
        cpViewLJTracker.attach(player)
        onContentMetaChanged(player.contentStateFlow().value.contentMeta)
        setControlViewStateManager(player)
        setTimeBar(player)
        collectVisibilityState()
        collectOverlayProperties()
        collectOverlayAction()
        updateAll()
        updateTimeBar()
        cpVisibilityStateManager.setDrawerOpenState(drawerStateOwner?.getDrawerOpenState())
        cpVisibilityStateManager.setPipModeState(playerViewHost?.pipController?.modeFlow)
        cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.PlayerReady)
    }

    /**
     * Public way for other code to post visibility events; throws before the first bindPlayer.
     */
    fun sendInput(input: CpVisibilityStateManager.VisibilityEvent) {
        cpVisibilityStateManager.post(input)
    }

    /**
     * The first bind builds the manager with a lifecycle owner lookup, updateAll and
     * onContentMetaChanged as callbacks; later binds only unbind and rebind it, so it keeps the
     * visibility manager it was constructed with.
     */
    private fun setControlViewStateManager(player: CpPlayer) {
        if (::cpControlViewStateManager.isInitialized) {
            cpControlViewStateManager.unbind()
        } else {
            cpControlViewStateManager = ControlViewStateManager(
                cpVisibilityStateManager,
                { findViewTreeLifecycleOwner() },
                ::updateAll,
                ::onContentMetaChanged
            )
        }
        cpControlViewStateManager.bind(player)
    }

    /**
     * Overload of setTimeBar(View): collects the player state flow, refreshing controls and bar on
     * each emission. When the view has no view tree lifecycle owner yet, for example before
     * attach, the scope is null, nothing is collected and no job is stored.
     */
    private fun setTimeBar(player: CpPlayer) {
        findLifecycleScope()?.launchWhenCreated {
            player.playerStateFlow().collect {
                updateAll()
                updateTimeBar()
            }
        }?.let { jobs.add(it) }
    }

    /**
     * On each state emission the controls fade in or out, and the age rating timer is checked.
     */
    private fun collectVisibilityState() {
        findLifecycleScope()?.launchWhenCreated {
            cpVisibilityStateManager.state.collect { state ->
                if (state.isControlViewShow) {
                    showControls()
                } else {
                    hideControls(CONTROLS_FADE_OUT_MS)
                }
                startRatingTimer(state)
            }
        }?.let { jobs.add(it) }
    }

    /**
     * Collects the same state flow separately for the overlays; the show methods then read the
     * overlay data from overlayState.
     */
    private fun collectOverlayProperties() {
        findLifecycleScope()?.launchWhenCreated {
            cpVisibilityStateManager.state.collect { properties ->
                showSkipIntroButton(properties.isSkipIntroShow)
                showWatchFromBeginningButton(properties.isWatchFromBeginningShow)
                if (properties.isCueRecommendationViewShow || properties.isUserActionRecommendationViewShow) showRecommendation() else hideRecommendation()
                if (properties.isCueWatchNextViewShow) showWatchNext() else hideWatchNext()
            }
        }?.let { jobs.add(it) }
    }

    /**
     * Only SkipIntroImmediately is acted on, and it is logged as SkipIntroAuto rather than the
     * click action.
     */
    private fun collectOverlayAction() {
        findLifecycleScope()?.launchWhenCreated {
            cpVisibilityStateManager.actions.collect { action ->
                if (action == CpVisibilityStateManager.ImmediateAction.SkipIntroImmediately) skipIntro(ControlAction.SkipIntroAuto)
            }
        }?.let { jobs.add(it) }
    }

    /**
     * A null meta is ignored, leaving the previous title, rating and episodes button in place.
     */
    private fun onContentMetaChanged(contentMeta: ContentMeta?) {
        if (contentMeta == null) return
        binding.cpPlayerRatingView.updateRating(contentMeta.rating)
        updateContentInfo()
        updateEpisodesButton()
    }

    /**
     * initViews runs first; setVolume and setSkipIntroButtons search this view or the binding
     * instead of holderView, so they reach views outside the inflated layout.
     */
    private fun bindViews(holderView: View) {
        initViews()
        setMoreBtn(holderView)
        setChatBtn(holderView)
        setScreenButtons(holderView)
        setRecommendationBtn(holderView)
        setNextEpisodeBtn(holderView)
        setPlayPauseBtn(holderView)
        setFFRW(holderView)
        setRetryBtn(holderView)
        setReplayBtn(holderView)
        setPipBtn(holderView)
        setMuteToggleBtn(holderView)
        setBackBtn(holderView)
        setInfos(holderView)
        setScaleFit(holderView)
        setTitleArea(holderView)
        setTimeBar(holderView)
        setTimeText(holderView)
        setCastBtn(holderView)
        setBtnEpisodes(holderView)
        findRecommendationView()
        findWatchNextView()
        setVolume()
        setSkipIntroButtons()
    }

    private fun initViews() {
        // The top row is looked up in the new layout, while the rating view is part of the binding
        // itself.
        topControlLayout = binding.controlLayout.findViewById(R.id.topControlLayout)
        ratingView = binding.root.findViewById(R.id.cpPlayerRatingView)
    }

    private fun findRecommendationView() {
        recommendationView = binding.root.findViewById(R.id.recommendationView)
    }

    private fun findWatchNextView() {
        watchNextView = binding.root.findViewById(R.id.watchNextView)
    }

    // Views
    private fun setRecommendationBtn(holderView: View) {
        // Starts gone; its click only logs and opens the recommendation rail.
        val recoBtn = holderView.findViewById<View>(R.id.cpPlayerBtnRecommendation)
        nextEPRecoBtn = recoBtn
        nextRecomTxt = holderView.findViewById(R.id.cpPlayerBtnRecommendationText)
        nextEPRecoBtn?.gone()
        nextEPRecoBtn?.setOnClickListener { onPlayRecoNextClick() }
    }

    private fun setNextEpisodeBtn(holderView: View) {
        nextEpBtn = holderView.findViewById(R.id.cpPlayerBtnNextEpisode)
        nextEpBtn?.gone()
        nextEpBtn?.setOnClickListener { onNextEpClick() }
    }

    private fun setCastBtn(holderView: View) {
        castBtn = holderView.findViewById(R.id.cpPlayerBtnCast)
    }

    private fun setReplayBtn(holderView: View) {
        replayBtn = holderView.findViewById(R.id.cpPlayerBtnReplay)
        replayBtn?.setOnClickListener { onPlayFromBeginClick() }
    }

    private fun setRetryBtn(holderView: View) {
        retryBtn = holderView.findViewById(R.id.cpPlayerBtnRetry)
        retryBtn?.setOnClickListener { onRetryPlay() }
    }

    private fun setBackBtn(holderView: View) {
        backBtn = holderView.findViewById(R.id.cpPlayerBtnBack)
    }

    /**
     * Three play controls are wired separately: a play button, a pause button and a Lottie toggle,
     * each with its own handler.
     */
    private fun setPlayPauseBtn(holderView: View) {
        pauseBtn = holderView.findViewById(R.id.pauseButton)
        playBtn = holderView.findViewById(R.id.playButton)
        playBtn?.setOnClickListener { onPlayBtnClick() }
        pauseBtn?.setOnClickListener { onPauseBtnClick() }
        playBtnLottie = holderView.findViewById(R.id.cpPlayerBtnPlayPause)
        playBtnLottie?.setOnClickListener { onPlayPauseToggleClick() }
    }

    private fun setChatBtn(holderView: View) {
        chatBtn = holderView.findViewById(R.id.cpPlayerBtnChat)
    }

    /**
     * Each seek side has a button, a default icon and a skip text; showSeekFeedback swaps the icon
     * for the text.
     */
    private fun setFFRW(holderView: View) {
        ffBtn = holderView.findViewById(R.id.cpPlayerBtnFF)
        ffIcon = holderView.findViewById(R.id.cpPlayerDefaultDurationFF)
        ffSkipText = holderView.findViewById(R.id.cpPlayerDurationFF)
        ffDimmedView = holderView.findViewById(R.id.cpPlayerEffectFF)
        rewBtn = holderView.findViewById(R.id.cpPlayerBtnRW)
        rewIcon = holderView.findViewById(R.id.cpPlayerDefaultDurationRW)
        rewSkipText = holderView.findViewById(R.id.cpPlayerDurationRW)
        rewDimmedView = holderView.findViewById(R.id.cpPlayerEffectRW)
        ffBtn?.setOnClickListener { onForwardClick() }
        rewBtn?.setOnClickListener { onRewClick() }
    }

    private fun setMuteToggleBtn(holderView: View) {
        muteToggleBtn = holderView.findViewById(R.id.cpPlayerBtnMuteToggle)
        muteToggleBtn?.setOnClickListener { onMuteToggleClick() }
    }

    private fun setPipBtn(holderView: View) {
        pipBtn = holderView.findViewById(R.id.cpPlayerBtnPip)
        pipBtn?.setOnClickListener { onPipClick() }
    }

    private fun setBtnEpisodes(holderView: View) {
        episodesBtn = holderView.findViewById(R.id.cpPlayerBtnEpisodes)
    }

    private fun setMoreBtn(holderView: View) {
        moreBtn = holderView.findViewById(R.id.cpPlayerBtnMore)
    }

    private fun setScreenButtons(holderView: View) {
        screenFullBtn = holderView.findViewById(R.id.cpPlayerBtnFullScreen)
        screenCloseBtn = holderView.findViewById(R.id.cpPlayerBtnSmallScreen)
    }

    private fun setScaleFit(holderView: View) {
        scaleFitBtn = holderView.findViewById(R.id.cpPlayerBtnScale)
        scaleFitBtn?.setOnClickListener { onScaleFitChange() }
    }

    private fun setInfos(holderView: View) {
        title = holderView.findViewById(R.id.cpPlayerTextTitle)
        subTitle = holderView.findViewById(R.id.cpPlayerTextDesc)
    }

    private fun setTitleArea(holderView: View) {
        titleArea = holderView.findViewById(R.id.cpPlayerTitleArea)
        subTitleArea = holderView.findViewById(R.id.subTitleArea)
    }

    private fun setTimeBar(holderView: View) {
        val seekBar = holderView.findViewById<CpSeekBarView>(R.id.cpPlayerTimeBar)
        timeBarView = seekBar
        // Scrubbing on this bar drives cpTimeBarListener.
        seekBar?.setCpScrubberListener(cpTimeBarListener)
        videoPreview = holderView.findViewById(R.id.cpPlayerTimeBarPreview)
    }

    private fun setTimeText(holderView: View) {
        liveBadge = holderView.findViewById(R.id.cpPlayerBadgeLive)
        currentTimeText = holderView.findViewById(R.id.cpPlayerTextPositionTime)
        timeDividerText = holderView.findViewById(R.id.cpPlayerTextTimeSeparator)
        durationTimeText = holderView.findViewById(R.id.cpPlayerTextDurationTime)
    }

    private fun setSkipIntroButtons() {
        // A click skips to the overlay's intro end position and is logged as SkipIntroCta.
        binding.cpPlayerBtnSkipIntro.setOnClickListener {
            skipIntro(ControlAction.SkipIntroCta)
        }
        // Seeks to 0, logs, then posts WatchFromBeginningHidden so the button is hidden.
        binding.cpPlayerBtnWatchFromBeginning.setOnClickListener {
            cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0L))
            cpViewLJTracker.logAction(ControlAction.WatchFromBeginning, contentStateMeta?.id)
            sendInput(CpVisibilityStateManager.VisibilityEvent.WatchFromBeginningHidden)
        }
    }

    /**
     * Finds the lock button and the view with id brightnessSlider, cast to CpVolumeView; a view of
     * another type leaves sliderVolume null.
     */
    private fun setVolume() {
        lockBtn = findViewById(R.id.lockButton)
        lockBtn?.setOnClickListener { onLockClick() }
        sliderVolume = findViewById<View>(R.id.brightnessSlider) as? CpVolumeView
        sliderVolume?.setOnValueChangeListener(object : CpVolumeView.OnValueChangeListener {
            // When the slider is released, ControlsTapped is posted and the value is logged.
            override fun onLevelSettled(value: Float) {
                cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ControlsTapped)
                trackBrightness(value)
            }

            override fun onVolumeScrolled(step: Int, value: Float) {
                val targetWindow = cpWindow
                if (targetWindow != null) {
                    val windowLayoutParams = targetWindow.attributes
                    // Slider range 0..100 maps to brightness 0..1
                    windowLayoutParams.screenBrightness = value / 100f
                    targetWindow.attributes = windowLayoutParams
                }
                // While the slider scrolls, PauseRequested is posted and the controls are hidden
                // at once by zero alpha.
                cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.PauseRequested)
                binding.controlLayout.alpha = 0.0f
            }
        })

        // Reads the system brightness, 0 to 255 with 128 as the fallback, and scales it to the
        // slider's 0 to 100 range: 255 gives 100 and 128 gives about 50.2.
        val systemBackLightStatus: Int = Settings.System.getInt(context.contentResolver, "screen_brightness", 128)
        sliderVolume?.setProgress(systemBackLightStatus / 255f * 100f)
    }

    private fun setPlayerIcon(isMuted: Boolean) {
        // The mute icon is shown for muted, the volume icon otherwise.
        val toggleBtnMuteIcon = if (isMuted) R.drawable.ic_mute else R.drawable.ic_player_volume
        muteToggleBtn?.setImageResource(toggleBtnMuteIcon)
    }

    // Controls visibility
    fun hideControlLayout() {
        // Returns early when already gone, so ControlsHidden is posted once per hide.
        if (binding.controlLayout.visibility == View.GONE) return
        sendInput(CpVisibilityStateManager.VisibilityEvent.ControlsHidden)
        binding.controlLayout.gone()
    }

    /**
     * Runs on every show, each time posting ControlsShown and hiding the rating view. The lock
     * button is looked up again, and in PiP mode the lock button and recommendation text are
     * removed.
     */
    fun showControlLayout() {
        binding.controlLayout.visible()
        lockBtn = findViewById(R.id.lockButton)
        if (isSmallScreen()) {
            lockBtn?.gone()
            nextRecomTxt?.gone()
        } else {
            lockBtn?.visible()
            nextRecomTxt?.visible()
        }
        sendInput(CpVisibilityStateManager.VisibilityEvent.ControlsShown)
        binding.cpPlayerRatingView.gone()
    }

    /**
     * Fades from the current alpha to 1 over 500 ms; showControlLayout runs at the animation
     * start, so the layout is visible while alpha rises.
     */
    private fun fadeInControls() {
        val controlLayout = binding.controlLayout
        val animator = ObjectAnimator.ofFloat(controlLayout, "alpha", controlLayout.alpha, 1.0f)
        animator.duration = 500L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                showControlLayout()
            }
        })
        fadeAnimator = animator
        animator.start()
    }

    /**
     * Fades from the current alpha to 0; the layout is marked gone only when the animation ends.
     */
    private fun fadeOutControls(duration: Long) {
        val controlLayout = binding.controlLayout
        val animator = ObjectAnimator.ofFloat(controlLayout, "alpha", controlLayout.alpha, 0.0f)
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hideControlLayout()
            }
        })
        fadeAnimator = animator
        animator.start()
    }

    private fun hideControls(duration: Long) {
        // Cancelling a running animator still fires its end callback, so a fade-out cancelled here
        // or in showControls calls hideControlLayout first. A layout already at alpha 0, such as
        // after onLockClick, is hidden at once without animating.
        fadeAnimator?.cancel()
        if (binding.controlLayout.alpha != 0.0f) {
            fadeOutControls(duration)
        } else {
            hideControlLayout()
        }
    }

    private fun showControls() {
        // When already fully opaque there is no animation, and only showControlLayout runs.
        fadeAnimator?.cancel()
        if (binding.controlLayout.alpha != 1.0f) {
            fadeInControls()
        } else {
            showControlLayout()
        }
    }

    private fun startRatingTimer(state: CpVisibilityStateManager.VisibilityState) {
        if (state.isAgeRatingShow) {
            // The rating hides after 3000 ms. show() ignores calls while the rating is visible, so
            // repeated state emissions do not start it again.
            binding.cpPlayerRatingView.show(3000L) {
                cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ControlsRevealed)
            }
        }
    }

    private fun isSmallScreen(): Boolean {
        // PiP mode is what counts as small screen here.
        return cpVisibilityStateManager.state.value.isPipMode
    }

    // Fast seek feedback
    private fun showSeekFeedback(type: CpFastSeekManager.FastSeekType, count: Int) {
        val isRewind = type == CpFastSeekManager.FastSeekType.RW
        val seekButton = if (isRewind) rewBtn else ffBtn
        seekButton?.let { showRipple(it) }
        val skipText = if (isRewind) rewSkipText else ffSkipText
        val text = " " + (if (isRewind) "-" else "+") + count * 10 + " "
        skipText?.text = text
        if (count == 1) {
            val icon = if (isRewind) rewIcon else ffIcon
            icon?.gone()
            skipText?.visible()
            skipText?.let { animateSeekText(it, type) }
        }
    }

    /**
     * The text scales from 0.8 to full size, slides 12 dp then 40 dp outward (left for rewind) and
     * fades in from 0.3 alpha. The set's 1000 ms duration replaces the 800 ms given to the scale
     * animators, because an AnimatorSet duration applies to all its children.
     */
    private fun animateSeekText(view: TextView, type: CpFastSeekManager.FastSeekType) {
        val isForward = type == CpFastSeekManager.FastSeekType.FF
        val endX = (if (isForward) 40 else -40).dpToPx()
        val middleX = (if (isForward) 12 else -12).dpToPx()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f, 1.0f, 1.0f)
        scaleX.duration = 800L
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f, 1.0f, 1.0f)
        scaleY.duration = 800L
        val translationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, middleX.toFloat(), endX.toFloat())
        translationX.duration = 1000L
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1.0f)
        alpha.duration = 1000L
        view.animate().cancel()
        val set = AnimatorSet()
        set.interpolator = DecelerateInterpolator()
        set.duration = 1000L
        set.play(translationX).with(alpha).with(scaleX).with(scaleY)
        set.start()
    }

    /**
     * Does nothing without player or content state. Icons come back only when playback is active
     * and the content is not live, and both skip texts are hidden.
     */
    private fun resetSeekFeedback() {
        if (playerState == null) return
        if (contentState == null) return
        val isIconVisible = isPlaybackActive() && isSeekable()
        ffIcon?.setVisible(isIconVisible)
        rewIcon?.setVisible(isIconVisible)
        ffSkipText?.gone()
        rewSkipText?.gone()
    }

    /** Briefly shows the pressed state of a button's ripple background. */
    private fun showRipple(view: View) {
        val drawable = view.background as? RippleDrawable ?: return
        // Holds the pressed state for 100 ms in the lifecycle scope; skipped when the background
        // is not a RippleDrawable or there is no lifecycle owner.
        findLifecycleScope()?.launchWhenCreated {
            drawable.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            delay(100L)
            drawable.state = intArrayOf()
        }
    }

    private fun hideSeekButtons() {
        ffBtn?.gone()
        rewBtn?.gone()
        ffIcon?.gone()
        rewIcon?.gone()
    }

    private fun showSeekButtons() {
        ffBtn?.visible()
        rewBtn?.visible()
        ffIcon?.visible()
        rewIcon?.visible()
    }

    // Play / pause buttons
    private fun hidePlaybackButtons() {
        playBtn?.invisible()
        pauseBtn?.invisible()
        playBtnLottie?.invisible()
        retryBtn?.invisible()
        replayBtn?.invisible()
    }

    /**
     * Playing shows the Lottie in Pause mode and the pause button; paused shows Play mode and the
     * play button. Retry and replay stay hidden in both.
     */
    private fun showPlayingState() {
        setPlayMode(PlayMode.Pause)
        playBtnLottie?.visible()
        playBtn?.invisible()
        pauseBtn?.visible()
        retryBtn?.invisible()
        replayBtn?.invisible()
    }

    private fun showPausedState() {
        setPlayMode(PlayMode.Play)
        playBtnLottie?.visible()
        playBtn?.visible()
        pauseBtn?.invisible()
        retryBtn?.invisible()
        replayBtn?.invisible()
    }

    /**
     * Ended hides the Lottie and shows both play and replay.
     */
    private fun showEndedState() {
        playBtnLottie?.invisible()
        playBtn?.visible()
        pauseBtn?.invisible()
        retryBtn?.invisible()
        replayBtn?.visible()
    }

    /**
     * Error leaves only the retry button visible.
     */
    private fun showErrorState() {
        playBtn?.invisible()
        pauseBtn?.invisible()
        playBtnLottie?.invisible()
        retryBtn?.visible()
        replayBtn?.invisible()
    }

    // Time texts
    private fun hideTimeTexts() {
        currentTimeText?.gone()
        timeDividerText?.gone()
        durationTimeText?.gone()
    }

    private fun showTimeTexts() {
        currentTimeText?.visible()
        timeDividerText?.visible()
        durationTimeText?.visible()
    }

    // Recommendation / watch next
    private fun hideRecommendation() {
        // A null view makes both checks fall through, and the call on it is skipped.
        if (recommendationView?.isVisible == false) return
        recommendationView?.hide()
    }

    /**
     * Shows nothing without a non-empty recommendation list. Closing and item clicks are ignored
     * while locked, an item plays only when available, and impressions are logged as the raw id
     * string.
     */
    private fun showRecommendation() {
        if (recommendationView?.isVisible == true) return
        val recommendations = cpVisibilityStateManager.overlayState.value.recommendations ?: return
        if (recommendations.isEmpty()) return
        recommendationView?.bind(
            recommendations,
            {
                if (!isLocked()) {
                    cpViewLJTracker.logAction(ControlAction.ExitRail, contentStateMeta?.id)
                    sendInput(CpVisibilityStateManager.VisibilityEvent.RecommendationViewClosed)
                }
            },
            { _: Int, content: NextEpisodeContent ->
                if (!isLocked() && content.isAvailable) {
                    cpViewLJTracker.logAction(ControlAction.PlayRecoRail, contentStateMeta?.id)
                    playRecommendation(content)
                }
            },
            { ids: String -> trackRecommendationImpression(ids) }
        )
        recommendationView?.show()
    }

    private fun hideWatchNext() {
        if (watchNextView?.isVisible == false) return
        watchNextView?.slideOut()
    }

    /**
     * Binds close, CTA and auto-play callbacks; the auto path ignores the lock. autoPlay falls
     * back to true when there is no player. It prepares the slide-in rather than showing the view
     * directly.
     */
    private fun showWatchNext() {
        if (watchNextView?.isVisible == true) return
        val nextContent = cpVisibilityStateManager.overlayState.value.nextEpisode ?: return
        watchNextView?.bindNextEpisode(
            nextContent,
            {
                if (!isLocked()) {
                    sendInput(CpVisibilityStateManager.VisibilityEvent.WatchNextViewClosed)
                    cpViewLJTracker.logAction(ControlAction.ExitRail, contentStateMeta?.id)
                }
            },
            {
                if (!isLocked()) {
                    playNextEpisode(nextContent.id)
                    cpViewLJTracker.logAction(ControlAction.WatchNextCta, contentStateMeta?.id)
                }
            },
            {
                playNextEpisode(nextContent.id)
                cpViewLJTracker.logAction(ControlAction.WatchNextAuto, contentStateMeta?.id)
            },
            cpPlayer?.getConfig()?.autoPlay ?: true
        )
        watchNextView?.prepareSlideIn()
    }

    private fun showSkipIntroButton(visible: Boolean) {
        binding.cpPlayerBtnSkipIntro.setVisible(visible)
    }

    private fun showWatchFromBeginningButton(visible: Boolean) {
        binding.cpPlayerBtnWatchFromBeginning.setVisible(visible)
    }

    private fun skipIntro(action: ControlAction) {
        // Without an intro end position nothing happens, including the log and the SkipIntroEnded
        // post.
        val skipIntroPosition = cpVisibilityStateManager.overlayState.value.skipIntroEndPosition ?: return
        cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, skipIntroPosition))
        cpViewLJTracker.logAction(action, contentStateMeta?.id)
        sendInput(CpVisibilityStateManager.VisibilityEvent.SkipIntroEnded)
    }

    private fun playRecommendation(content: NextEpisodeContent) {
        // Cue views are dismissed before the checks, so they close even when no player or content
        // meta is present and nothing plays.
        onRecommendationPlayed()
        val player = cpPlayer ?: return
        val contentMeta = contentStateMeta ?: return
        cpViewLJTracker.logSettingChanged(contentMeta, TrackType.Recommendation)
        player.handleAction(MediaIntent.SetContentById(content.id, content.type))
        contentSwitchListener?.onContentSwitched()
    }

    private fun performWatchNextAction(contentId: String) {
        Logger.log("performWatchNextAction: contentId $contentId")
        if (previousNextEpContentId == contentId) {
            Logger.log("performWatchNextAction: Same id again, ignore")
            return
        }
        previousNextEpContentId = contentId
        cpPlayer?.handleAction(MediaIntent.SetContentById(contentId, "EPISODE"))
        contentSwitchListener?.onContentSwitched()
        findLifecycleScope()?.launchWhenCreated {
            delay(1000L)
            previousNextEpContentId = null
            Logger.log("performWatchNextAction: prev id cleared")
        }
    }

    /**
     * Dismisses the cue views, then switches content by id with the literal type "EPISODE" and
     * notifies the switch listener.
     */
    private fun playNextEpisode(contentId: String) {
        onNextEpisodePlayed()
        cpPlayer?.handleAction(MediaIntent.SetContentById(contentId, "EPISODE"))
        contentSwitchListener?.onContentSwitched()
    }

    // Visibility inputs
    private fun onControlButtonClicked() {
        cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.ActionRequested)
    }

    /**
     * Seek buttons post SeekStarted where other buttons post ActionRequested.
     */
    private fun onSeekButtonClicked() {
        cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.SeekStarted)
    }

    private fun onRecommendationPlayed() {
        cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.CueViewsDismissed)
    }

    private fun onNextEpisodePlayed() {
        cpVisibilityStateManager.post(CpVisibilityStateManager.VisibilityEvent.CueViewsDismissed)
    }

    // Tracking
    private fun trackRecommendationImpression(ids: String) {
        cpViewLJTracker.logMessage(ids)
    }

    private fun trackBrightness(value: Float) {
        val contentMeta = contentStateMeta ?: return
        // The value is truncated, e.g. 42.7 is logged as "42"; nothing is logged without content
        // meta.
        cpViewLJTracker.logSettingChanged(contentMeta, TrackType.Brightness, value.toInt().toString())
    }

    private fun trackLock(isLocked: Boolean) {
        val contentMeta = contentStateMeta ?: return
        cpViewLJTracker.logSettingChanged(contentMeta, TrackType.Lock, isLocked.toString())
    }

    // State checks
    private fun isPlaybackActive(): Boolean {
        // Playing, Paused, Buffering and Ended count as active; any other state, or no player,
        // does not.
        return when (playerState) {
            is PlayerState.Playing, is PlayerState.Paused, is PlayerState.Buffering, is PlayerState.Ended -> true
            else -> false
        }
    }

    private fun isSeekable(): Boolean {
        // Missing meta gives null, which is not false, so unknown content counts as not seekable.
        return contentStateMeta?.cpContentAttrs?.isLive() == false
    }

    private fun isSeekInProgress(playerState: PlayerState): Boolean {
        // A seek is still settling while the isSeeking flag is set and the player is buffering or
        // paused.
        return isSeekAction(playerState) &&
            (playerState is PlayerState.Buffering || playerState is PlayerState.Paused)
    }

    private fun isPlayPauseInProgress(playerState: PlayerState): Boolean {
        return isPlayPauseAction(playerState) &&
            (playerState is PlayerState.Buffering || playerState is PlayerState.Paused)
    }

    private fun isSeekAction(playerState: PlayerState): Boolean {
        return playerState.playerInfo.isSeeking
    }

    private fun isPlayPauseAction(playerState: PlayerState): Boolean {
        // Play or pause is pending while playWhenReady differs from actual playback, e.g.
        // playWhenReady true while still buffering.
        return playerState.playerInfo.playWhenReady != playerState.isPlaying()
    }

    private fun isLifecycleState(lifecycleState: Lifecycle.State): Boolean {
        // False when there is no lifecycle owner.
        return findViewTreeLifecycleOwner()?.lifecycle?.currentState == lifecycleState
    }

    private fun findLifecycleScope(): LifecycleCoroutineScope? {
        return findViewTreeLifecycleOwner()?.lifecycleScope
    }

    // Position polling
    private fun startPositionPolling(interval: Long) {
        positionPollingJob = findLifecycleScope()?.launchWhenCreated {
            while (true) {
                updateTimeBar()
                delay(interval)
            }
        }
    }

    private fun stopPositionPolling() {
        positionPollingJob?.cancel()
    }

    // Update
    private fun updateAll() {
        updateControls()
        updateRootVisibility()
    }

    private fun updateControls() {
        updateControlsEnabled()
        updatePlayPauseButtons()
        updateTimeTexts()
        updateSeekButtons()
        // The mute icon is shown only at volume exactly 0; with no player the comparison is false
        // and the volume icon shows.
        setPlayerIcon(cpPlayer?.getVolume() == 0.0f)
    }

    /**
     * Three outcomes: Loaded, ImageReady, VideoReady content or an Idle player disables the
     * buttons but keeps them visible; Failed content or player Error hides them; otherwise they
     * are enabled and shown. The disabled case is checked first, so Loaded content with a player
     * Error stays disabled rather than hidden.
     */
    private fun updateControlsEnabled() {
        val contentState = contentState
        val playerState = playerState
        val isLoading = contentState is ContentState.Loaded
        val isDisabled = isLoading || contentState is ContentState.ImageReady ||
            contentState is ContentState.VideoReady || playerState is PlayerState.Idle
        val isError = contentState is ContentState.Failed || playerState is PlayerState.Error
        val isLive = contentState?.contentMeta?.cpContentAttrs?.isLive() == true
        // The live badge shows only while the content is Playing or Loaded. This overrides the
        // value set in updateContentInfo.
        val showLiveBadge = isLive && (contentState is ContentState.Playing || isLoading)
        liveBadge?.setVisible(showLiveBadge)
        if (isDisabled) {
            moreBtn?.disable()
            screenFullBtn?.disable()
            muteToggleBtn?.disable()
            pipBtn?.disable()
            castBtn?.disable()
            timeBarView?.disable()
        } else if (isError) {
            moreBtn?.gone()
            screenFullBtn?.gone()
            muteToggleBtn?.gone()
            pipBtn?.gone()
            castBtn?.gone()
            timeBarView?.gone()
        } else {
            moreBtn?.enable()
            screenFullBtn?.enable()
            muteToggleBtn?.enable()
            pipBtn?.enable()
            castBtn?.enable()
            timeBarView?.enable()
            moreBtn?.visible()
            screenFullBtn?.visible()
            muteToggleBtn?.visible()
            pipBtn?.visible()
            castBtn?.visible()
            timeBarView?.visible()
        }
    }

    /**
     * Sets title and parent title, the live badge and chat visibility. Live content also hides
     * both seek icons, and the chat button shows only when chatInfo is present.
     */
    private fun updateContentInfo() {
        val contentState = contentState ?: return
        val contentMeta = contentState.contentMeta ?: return
        val isLive = contentMeta.cpContentAttrs.isLive()
        title?.text = contentMeta.title
        subTitle?.text = contentMeta.tvShowInfo?.parentTitle
        liveBadge?.setVisible(isLive)
        if (isLive) {
            ffIcon?.gone()
            rewIcon?.gone()
        }
        chatBtn?.setVisible(contentMeta.chatInfo != null)
    }

    private fun updateRootVisibility() {
        // Every update hides the slider, cancelling its pending hide job first.
        sliderVolume?.cancelHideJob()
        sliderVolume?.gone()
        // While a pre-roll plays, the whole root controller is removed.
        val isAdPlaying = cpPlayer?.playerInfoGetter()?.isPreRolling == true
        if (isAdPlaying) {
            binding.rootController.gone()
        } else {
            binding.rootController.visible()
        }
    }

    private fun updateEpisodesButton() {
        // The episodes button shows only when the content has a parent show id.
        val seriesId = contentState?.contentMeta?.tvShowInfo?.parentId
        episodesBtn?.setVisible(seriesId != null)
    }

    /**
     * Non-seekable content hides the seek buttons, and so do the Preparing and Error states. A
     * settling seek keeps both buttons visible with their enabled state untouched; Idle shows
     * everything; Ended disables only forward, so rewind still works at the end.
     */
    private fun updateSeekButtons() {
        val playerState = playerState ?: return
        if (!isSeekable()) {
            hideSeekButtons()
        } else if (isSeekInProgress(playerState)) {
            ffBtn?.visible()
            rewBtn?.visible()
        } else if (playerState !is PlayerState.Preparing && playerState !is PlayerState.Error) {
            if (playerState is PlayerState.Idle) {
                showSeekButtons()
            } else if (playerState is PlayerState.Ended) {
                ffBtn?.disable()
                ffIcon?.disable()
            } else {
                ffBtn?.enable()
                ffIcon?.enable()
            }
        } else {
            hideSeekButtons()
        }
    }

    /**
     * Failed content shows retry; any content state other than Playing hides the buttons; a player
     * Error shows retry. While a seek or play/pause is settling the buttons are left as they are,
     * and Buffering and Idle hide them.
     */
    private fun updatePlayPauseButtons() {
        val playerState = playerState ?: return
        if (contentState is ContentState.Failed) {
            showErrorState()
        } else if (contentState !is ContentState.Playing) {
            hidePlaybackButtons()
        } else if (playerState is PlayerState.Error) {
            showErrorState()
        } else {
            if (isSeekInProgress(playerState)) return
            if (isPlayPauseInProgress(playerState)) return
            when (playerState) {
                is PlayerState.Playing -> showPlayingState()
                is PlayerState.Paused -> showPausedState()
                is PlayerState.Ended -> showEndedState()
                is PlayerState.Buffering -> hidePlaybackButtons()
                is PlayerState.Idle -> hidePlaybackButtons()
                else -> Unit
            }
        }
    }

    private fun updateTimeBar() {
        val playerState = playerState
        val position = cpPlayer?.playerInfoGetter()?.playingPosition
        val duration = cpPlayer?.playerInfoGetter()?.duration
        // Falls back to the play position when there is no buffered position.
        val bufferedPosition = cpPlayer?.playerInfoGetter()?.bufferedPosition ?: position
        val isActive = playerState is PlayerState.Playing || playerState is PlayerState.Paused ||
            playerState is PlayerState.Ended
        // Writes only when all values are present, no scrub is running, the state is Playing,
        // Paused or Ended (not Buffering) and the content is seekable.
        if (playerState != null && position != null && bufferedPosition != null && duration != null &&
            !isSeekProgress && isActive && isSeekable()
        ) {
            timeBarView?.setProgress(position, duration, bufferedPosition)
            currentTimeText?.text = TimeFormatter.formatClock(position) + " "
            durationTimeText?.text = TimeFormatter.formatClock(duration)
            showTimeTexts()
        }
    }

    private fun updateTimeTexts() {
        // When not seekable or inactive, the bar is reset as well as the texts hidden.
        if (isSeekable() && isPlaybackActive()) {
            showTimeTexts()
        } else {
            timeBarView?.reset()
            hideTimeTexts()
        }
    }

    // Event functions
    private fun onMuteToggleClick() {
        onControlButtonClicked()
        // Mutes whenever the volume is not 0. With no player, null differs from 0, so the icon
        // switches to muted while no command is sent.
        val mute = cpPlayer?.getVolume() != 0.0f
        val action = if (mute) ControlAction.Mute else ControlAction.UnMute
        setPlayerIcon(mute)
        cpPlayer?.handleAction(PlayerCommand.SetMute(mute))
        cpViewLJTracker.logAction(action, contentStateMeta?.id)
    }

    private fun onNextEpClick() {
        // Needs the overlay's next episode; without one the click does nothing.
        val contentId = cpVisibilityStateManager.overlayState.value.nextEpisode?.id ?: return
        playNextEpisode(contentId)
        cpViewLJTracker.logAction(ControlAction.WatchNext, contentStateMeta?.id)
    }

    private fun onForwardClick() {
        // The target is computed before any command, and the bar and text jump to it at once
        // instead of waiting for player state. Example: position 30 000 and duration 35 000 show
        // 35 000 while Seek FORWARD 10 000 is sent. Playing content is paused around the seek and
        // resumed after it.
        val forwardPosition = getFFPosition()
        onSeekButtonClicked()
        val isPlaying = cpPlayer?.playerStateFlow()?.value?.isPlaying() == true
        if (isPlaying) {
            cpPlayer?.handleAction(PlayerCommand.Pause(true))
        }
        cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.FORWARD, 10000L))
        if (isPlaying) {
            cpPlayer?.handleAction(PlayerCommand.Release)
        }
        contentStateMeta?.let { cpViewLJTracker.logWatchProgress(SeekMode.FORWARD, it, currentPosition, forwardPosition) }
        timeBarView?.setProgress(forwardPosition, duration, forwardPosition)
        currentTimeText?.text = TimeFormatter.formatClock(forwardPosition) + " "
        fastSeekManager(CpFastSeekManager.FastSeekType.FF)
    }

    private fun onRewClick() {
        // Mirrors onForwardClick; position 4 000 shows 0 while Seek REWIND 10 000 is sent.
        val rewindPosition = getRWPosition()
        onSeekButtonClicked()
        val isPlaying = cpPlayer?.playerStateFlow()?.value?.isPlaying() == true
        if (isPlaying) {
            cpPlayer?.handleAction(PlayerCommand.Pause(true))
        }
        cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.REWIND, 10000L))
        if (isPlaying) {
            cpPlayer?.handleAction(PlayerCommand.Release)
        }
        contentStateMeta?.let { cpViewLJTracker.logWatchProgress(SeekMode.REWIND, it, currentPosition, rewindPosition) }
        timeBarView?.setProgress(rewindPosition, duration, rewindPosition)
        currentTimeText?.text = TimeFormatter.formatClock(rewindPosition) + " "
        fastSeekManager(CpFastSeekManager.FastSeekType.RW)
    }

    private fun onPlayFromBeginClick() {
        // Release is the same command the play button sends, so playback restarts from 0.
        cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0L))
        cpPlayer?.handleAction(PlayerCommand.Release)
        onControlButtonClicked()
    }

    private fun onRetryPlay() {
        val playerState = playerState
        val contentState = contentState
        // The player Error is checked first; content Failed retries with its stored error.
        if (playerState is PlayerState.Error) {
            cpPlayer?.handleAction(PlayerCommand.Reset)
        } else if (contentState is ContentState.Failed) {
            cpPlayer?.handleAction(MediaIntent.Retry(contentState.error))
        }
        onControlButtonClicked()
    }

    /**
     * Only posts ActionRequested; no scale change is made here.
     */
    private fun onScaleFitChange() {
        onControlButtonClicked()
    }

    private fun onPipClick() {
        // Enters PiP through the host's controller; does nothing when no host or controller is
        // set.
        playerViewHost?.pipController?.enterPip(false)
    }

    private fun onPlayRecoNextClick() {
        cpViewLJTracker.logAction(ControlAction.PlayRecoRail, contentStateMeta?.id)
        sendInput(CpVisibilityStateManager.VisibilityEvent.RecommendationsShown)
    }

    private fun onPlayBtnClick() {
        onControlButtonClicked()
        cpPlayer?.handleAction(PlayerCommand.Release)
    }

    private fun onPauseBtnClick() {
        onControlButtonClicked()
        // Sends Pause() without the true argument the seek and scrub paths pass.
        cpPlayer?.handleAction(PlayerCommand.Pause())
        cpViewLJTracker.logAction(ControlAction.Pause, contentStateMeta?.id)
    }

    private fun onPlayPauseToggleClick() {
        onControlButtonClicked()
        togglePlayPause()
    }

    private fun togglePlayPause() {
        // Ended restarts from 0; Playing pauses and logs; any other state, including no player,
        // sends Release. updateControls runs at once so the buttons react before the next state
        // emission.
        when (playerState) {
            is PlayerState.Ended -> {
                cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0L))
                cpPlayer?.handleAction(PlayerCommand.Release)
            }
            is PlayerState.Playing -> {
                cpPlayer?.handleAction(PlayerCommand.Pause())
                updateControls()
                cpViewLJTracker.logAction(ControlAction.Pause, contentStateMeta?.id)
            }
            else -> {
                cpPlayer?.handleAction(PlayerCommand.Release)
                updateControls()
            }
        }
    }

    /**
     * Locks, hides the controls instantly by zero alpha, removes the slider and shows the unlock
     * button; with alpha already 0, the next hideControls skips its fade.
     */
    private fun onLockClick() {
        lock()
        binding.controlLayout.alpha = 0.0f
        sliderVolume?.gone()
        binding.cpPlayerBtnUnlock.visible()
    }

    companion object {
        /** Length of the fade when the visibility state hides the controls. */
        private const val CONTROLS_FADE_OUT_MS = 500L
    }

    /**
     * Mode for the Lottie toggle: Pause is set while playing and Play while paused.
     */
    enum class PlayMode {
        Play,
        Pause
    }
}
