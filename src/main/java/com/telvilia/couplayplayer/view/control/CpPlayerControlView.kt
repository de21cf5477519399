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
import com.telvilia.couplayplayer.view.CpPlayerViewHost
import com.telvilia.couplayplayer.view.CpScaleType
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.invisible
import com.telvilia.couplayplayer.view.setVisible
import com.telvilia.couplayplayer.view.visible
import player.command.MediaIntent
import player.command.PlayerCommand
import app.content2.ContentMeta
import content.RecommendedContent
import app.player.state.ContentState
import cysanor.CpSettingRepository
import com.telvilia.mobile.play.R
import cysanor.player.SeekMode
import drawer.DrawerStateOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import listener.ContentSwitchListener
import logging.Logger
import app.player.CpPlayer
import player.state2.PlayerState
import playback.toScaleTypeInfo
import app.player.events.PlayerControl as ControlAction
import app.player.events.SettingsLogger as CpViewLJTracker
import app.player.events.PlayerFeature as TrackType
import util.SimpleAnimatorListener
import app.time.TimeFormatter
import cysanor.player.setupControls
import app.time.vibrate

/**
 * Playback controls overlay for a bound CpPlayer. Visibility changes are driven by
 * CpVisibilityStateManager state, and user actions are sent as player commands and tracking
 * events.
 */
class CpPlayerControlView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HiltCpPlayerControlView(context, attrs, defStyleAttr), PlayerControls {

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
    private var currentPlayMode: PlayMode? = null
    private var isSeekProgress = false
    private var ratingView: CpRatingView? = null
    private var fadeAnimator: ObjectAnimator? = null
    private var cpPlayer: CpPlayer? = null
    private var positionPollingJob: Job? = null
    private var playerViewHost: CpPlayerViewHost? = null
    private lateinit var cpVisibilityStateManager: CpVisibilityStateManager
    private var ffIcon: View? = null
    private lateinit var cpControlViewStateManager: CpControlViewStateManager
    private var rewIcon: View? = null
    private var contentSwitchListener: ContentSwitchListener? = null
    private var ffDimmedView: View? = null
    private var rewDimmedView: View? = null
    lateinit var cpViewLJTracker: CpViewLJTracker
    private var ffSkipText: TextView? = null
    lateinit var cpSettingRepository: CpSettingRepository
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
     * This is looked up again on attach and cleared on detach. Brightness changes need a window
     * and are dropped while this is null.
     */
    private var cpWindow: Window? = tryFindWindow(context)
    private val binding: LayoutCpplayerControlBinding =
        LayoutCpplayerControlBinding.inflate(LayoutInflater.from(context), this, true)
    private val glideRequestManager: RequestManager = Glide.with(binding.root)
    private val jobs: MutableList<Job> = ArrayList()

    /**
     * Only RW and FF produce on-screen feedback. When a burst completes, the icons and texts are
     * restored.
     */
    private val fastSeekManager = CpFastSeekManager(
        onSeekUpdated = { type, count ->
            if (type == CpFastSeekManager.FastSeekType.RW || type == CpFastSeekManager.FastSeekType.FF) {
                showSeekFeedback(type, count)
            }
        },
        onSeekComplete = { resetSeekFeedback() },
    )

    private val cpTimeBarListener = object : CpScrubberListener {
        private var isForceToPaused = false
        private var nextEPRecoBtnVisible = false
        private var nextEpBtnVisible = false
        private var episodesBtnVisible = false

        private fun showVideoPreview(position: Long, offset: Int) {
            videoPreview?.visible()
            videoPreview?.show(position, offset, timeBarView?.width ?: 0)
        }

        override fun onScrubStart(position: Long) {
            // While this flag is set, updateTimeBar leaves the bar and time text alone, so polling
            // cannot overwrite the position being dragged.
            isSeekProgress = true
            val isLoadingToPlay = playerState?.isLoading == true &&
                cpPlayer?.playbackInfo?.playWhenReady == true
            val isPlaying = playerState?.isPlaying == true
            // Only the buttons visible at scrub start are restored in onScrubStop. Buttons that
            // were already hidden stay hidden.
            nextEPRecoBtnVisible = nextEPRecoBtn?.isVisible == true
            nextEpBtnVisible = nextEpBtn?.isVisible == true
            episodesBtnVisible = episodesBtn?.isVisible == true

            if (nextEPRecoBtnVisible) {
                nextEPRecoBtn?.invisible()
            }
            if (nextEpBtnVisible) {
                nextEpBtn?.invisible()
            }
            if (episodesBtnVisible) {
                episodesBtn?.invisible()
            }
            topControlLayout?.gone()
            screenCloseBtn?.gone()

            currentTimeText?.setTextColor(ContextCompat.getColor(context, R.color.seeking_time_text))

            // Playback is paused during the drag only if it was playing or about to play.
            // isForceToPaused records this, so onScrubStop resumes only what it paused itself.
            if (isPlaying || isLoadingToPlay) {
                cpPlayer?.handleAction(PlayerCommand.Pause(true))
                isForceToPaused = true
            }
        }

        override fun onScrubStop(startPosition: Long, position: Long) {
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
            currentTimeText?.text = TimeFormatter.format(position) + " "
            currentTimeText?.setTextColor(ContextCompat.getColor(context, R.color.time_text))

            // The seek is sent before Play, so playback resumes at the new position.
            cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, position))
            if (isForceToPaused) {
                cpPlayer?.handleAction(PlayerCommand.Release)
            }
            isForceToPaused = false
            isSeekProgress = false

            cpViewLJTracker.logWatchProgress(SeekMode.POSITION, contentStateMeta, startPosition, position)
            sendInput(CpVisibilityStateManager.Input.SeekEnd)
        }

        override fun onScrubMove(startPosition: Long, position: Long, offset: Int) {
            showVideoPreview(position, offset)
        }
    }

    private val onTap: () -> Unit = {
        if (isLocked()) {
            binding.cpPlayerBtnUnlock.show()
        } else {
            cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.UserTouch)
        }
    }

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
            TapArea.Left -> if ((cpPlayer?.playbackInfo?.currentPosition ?: 0L) != 0L) {
                rewBtn?.performClick()
            }
            else -> Unit
        }
    }

    private val touchDetector = ClickPinchzoomSwipeDetector(
        context,
        onZoom@{ zoom: ZoomDetector.Zoom ->
            if (isLocked()) return@onZoom
            // Pinch only toggles between FullScreen and FullContent. Any other scale type ignores
            // the gesture.
            val nextScaleType = when {
                cpPlayer?.scaleTypeProvider()?.toScaleTypeInfo()?.scaleType == CpScaleType.FullScreen &&
                    zoom == ZoomDetector.Zoom.ZoomIn -> CpScaleType.FullContent
                cpPlayer?.scaleTypeProvider()?.toScaleTypeInfo()?.scaleType == CpScaleType.FullContent &&
                    zoom == ZoomDetector.Zoom.ZoomOut -> CpScaleType.FullScreen
                else -> null
            }
            nextScaleType?.let {
                // Vibrate device
                vibrate(50L)
                // Update the screen resize mode
                playerViewHost?.setScaleType(it)
            }
        },
        onTap,
        onDoubleTapArea,
        { sendInput(CpVisibilityStateManager.Input.SwipeUp) },
        { sendInput(CpVisibilityStateManager.Input.SwipeDown) }
    )

    init {
        binding.touchArea.setOnTouchListener(touchDetector)

        // Unlocking is reported both to the visibility state and to tracking.
        binding.cpPlayerBtnUnlock.setOnUnlockCallback {
            cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.Unlock)
            trackLock(false)
        }
    }

    /**
     * Only the context itself and its direct base context are checked for an Activity. Anything
     * deeper yields null.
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

    private val contentStateMeta: ContentMeta?
        get() = contentState?.contentMeta

    private val playerState: PlayerState?
        get() = cpPlayer?.playerStateFlow()?.value

    private val currentPosition: Long
        get() = cpPlayer?.playbackInfo?.currentPosition ?: 0L

    private val duration: Long
        get() = cpPlayer?.playbackInfo?.duration ?: 0L

    /**
     * Forward target is clamped to duration, e.g. position 95000 ms with duration 100000 ms gives
     * 100000, not 105000.
     */
    private fun getFFPosition(): Long = (currentPosition + 10000L).coerceAtMost(duration)

    /**
     * Rewind target is clamped at zero, e.g. position 4000 ms gives 0.
     */
    private fun getRWPosition(): Long = (currentPosition - 10000L).coerceAtLeast(0L)

    /**
     * All view references are rebound from the new layout. Before the first call they are null and
     * every ?. call on them does nothing. The layout starts invisible until the visibility state
     * shows it.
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
     * The view is forced to GONE whenever no player is bound, including after release(), whatever
     * visibility is requested.
     */
    override fun setVisibility(visibility: Int) {
        if (cpPlayer == null) {
            super.setVisibility(View.GONE)
            return
        }
        super.setVisibility(visibility)
    }

    fun setTitleOnClickListener(listener: View.OnClickListener?) {
        titleArea?.setOnClickListener(listener)
        // The subtitle area is shown only while a title click listener is set.
        subTitleArea?.setVisible(listener != null)
    }

    fun setChatVisible(visible: Boolean) {
        chatBtn?.setVisible(visible)
    }

    fun setMoreButtonEnabled(enabled: Boolean) {
        moreBtn?.isEnabled = enabled
    }

    fun setBtnBackOnClick(onClickListener: View.OnClickListener) {
        val controlBackBtnListener = View.OnClickListener {
            cpViewLJTracker.logAction(ControlAction.Back, contentStateMeta?.contentId)
            onClickListener.onClick(it)
        }
        backBtn?.setOnClickListener(controlBackBtnListener)
    }

    fun setBtnChatOnClickListener(onClickListener: View.OnClickListener) {
        chatBtn?.setOnClickListener(onClickListener)
    }

    fun setBtnEpisodesOnClick(listener: View.OnClickListener) {
        val episodeOnClickListener = View.OnClickListener {
            cpViewLJTracker.logAction(ControlAction.EpisodeList, contentStateMeta?.contentId)
            listener.onClick(it)
        }
        episodesBtn?.setOnClickListener(episodeOnClickListener)
    }

    fun setBtnMoreOnClickListener(onClickListener: View.OnClickListener) {
        val controlMoreOnClickListener = View.OnClickListener { view: View ->
            cpViewLJTracker.logAction(ControlAction.Settings, contentStateMeta?.contentId)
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
            cpViewLJTracker.logAction(ControlAction.ScreenFull, contentStateMeta?.contentId)
            onClickListener.onClick(it)
        }
        screenFullBtn?.setOnClickListener(controlFullScreenListener)
    }

    fun setBtnScreenSmallOnClickListener(onClickListener: View.OnClickListener) {
        screenCloseBtn?.setOnClickListener {
            cpViewLJTracker.logAction(ControlAction.ScreenMinimize, contentStateMeta?.contentId)
            onClickListener.onClick(it)
        }
    }

    fun performSmallScreenClick() {
        screenCloseBtn?.performClick()
    }

    /**
     * Switches the play/pause animation to the given mode.
     */
    private fun setPlayMode(mode: PlayMode) {
        // The switch runs only while the lifecycle is not exactly CREATED. currentPlayMode is left
        // unchanged when it is skipped, so the next call tries again. The first mode ever set
        // jumps to its end frame with no animation. Later switches play frames 10..19 for Play and
        // 0..9 for Pause.
        if (currentPlayMode != mode && !isLifecycleState(Lifecycle.State.CREATED)) {
            val endFrame = if (mode == PlayMode.Play) 19 else 9
            if (currentPlayMode == null) {
                playBtnLottie?.frame = endFrame
            } else {
                playBtnLottie?.p()
                val startFrame = if (mode == PlayMode.Play) 10 else 0
                playBtnLottie?.setMinAndMaxFrame(startFrame, endFrame)
                playBtnLottie?.speed = 1.0f
                playBtnLottie?.q()
            }
            currentPlayMode = mode
        }
    }

    override fun lock() {
        cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.Lock)
        trackLock(true)
    }

    override fun playPause() {
        if (isLocked()) return
        playBtnLottie?.performClick()
        playBtnLottie?.let { showRipple(it) }
    }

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
     * Programmatic or accessibility clicks take the same path as a touch tap.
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
        cpWindow = null
    }

    override fun isLocked(): Boolean {
        return cpVisibilityStateManager.visibilityState.value.isLocked
    }

    // Release
    fun release() {
        // cpControlViewStateManager is lateinit and only created in bindPlayer, so release()
        // before any bind must not touch it.
        resetSeekFeedback()
        if (::cpControlViewStateManager.isInitialized) {
            cpControlViewStateManager.reset()
        }
        cpPlayer = null
        playerViewHost = null
        // This cancels every collector launched by the bind. A later bindPlayer launches a fresh
        // set.
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    // Bind
    fun bindPlayer(
        player: CpPlayer,
        drawerStateOwner: DrawerStateOwner?,
        contentSwitchListener: ContentSwitchListener?
    ) {
        // cpVisibilityStateManager must be assigned before setControlViewStateManager and the
        // collectors run, because they all read it.
        this.cpPlayer = player
        this.playerViewHost = player.playerViewHost
        this.contentSwitchListener = contentSwitchListener
        this.cpVisibilityStateManager = player.visibilityStateManager
        cpViewLJTracker.attach(player)
        onContentMetaChanged(player.contentStateFlow().value.contentMeta)
        setControlViewStateManager(player)
        setTimeBar(player)
        collectVisibilityState()
        collectOverlayProperties()
        collectOverlayAction()
        updateAll()
        updateTimeBar()
        // Drawer and PiP state are handed over before PlayerAttached, so the first state computed
        // after attach already sees them.
        cpVisibilityStateManager.setDrawerOpenState(drawerStateOwner?.drawerOpenState)
        cpVisibilityStateManager.setPipStatus(playerViewHost?.pipController?.pipStatus)
        cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.PlayerAttached)
    }

    fun sendInput(input: CpVisibilityStateManager.Input) {
        cpVisibilityStateManager.onEvent(input)
    }

    private fun setControlViewStateManager(player: CpPlayer) {
        // One manager is kept across binds. It is reset and then bound to the new player instead
        // of being recreated.
        if (::cpControlViewStateManager.isInitialized) {
            cpControlViewStateManager.reset()
        } else {
            cpControlViewStateManager = CpControlViewStateManager(
                cpVisibilityStateManager,
                ::startPositionPolling,
                ::stopPositionPolling,
                ::updateAll
            )
        }
        cpControlViewStateManager.bind(player)
    }

    private fun setTimeBar(player: CpPlayer) {
        // launchWhenCreated suspends the collector while the lifecycle is below CREATED. Each job
        // is kept so release() can cancel it.
        findLifecycleScope()?.launchWhenCreated {
            player.playerStateFlow().collect {
                updateAll()
                updateTimeBar()
            }
        }?.let { jobs.add(it) }
    }

    private fun collectVisibilityState() {
        findLifecycleScope()?.launchWhenCreated {
            cpVisibilityStateManager.visibilityState.collect { state ->
                if (state.isControlVisible) {
                    showControls()
                } else {
                    hideControls(state.hideDuration)
                }
                startRatingTimer(state)
            }
        }?.let { jobs.add(it) }
    }

    private fun collectOverlayProperties() {
        findLifecycleScope()?.launchWhenCreated {
            cpVisibilityStateManager.overlayProperties.collect { properties ->
                showSkipIntroButton(properties.isSkipIntroVisible)
                showWatchFromBeginningButton(properties.isWatchFromBeginningVisible)
                if (properties.isRecommendationVisible) showRecommendation() else hideRecommendation()
                if (properties.isWatchNextVisible) showWatchNext() else hideWatchNext()
            }
        }?.let { jobs.add(it) }
    }

    private fun collectOverlayAction() {
        findLifecycleScope()?.launchWhenCreated {
            cpVisibilityStateManager.overlayAction.collect { action ->
                skipIntro(action)
            }
        }?.let { jobs.add(it) }
    }

    private fun onContentMetaChanged(contentMeta: ContentMeta?) {
        if (contentMeta == null) return
        binding.cpPlayerRatingView.setRating(contentMeta.rating)
        updateContentInfo()
        updateEpisodesButton()
    }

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
        binding.root.setupControls()
    }

    private fun initViews() {
        topControlLayout = binding.controlLayout.findViewById(R.id.topControlLayout)
        ratingView = binding.root.findViewById(R.id.ratingView)
    }

    private fun findRecommendationView() {
        recommendationView = binding.root.findViewById(R.id.recommendationView)
    }

    private fun findWatchNextView() {
        watchNextView = binding.root.findViewById(R.id.watchNextView)
    }

    // Views
    private fun setRecommendationBtn(holderView: View) {
        val recoBtn = holderView.findViewById<View>(R.id.recommendationButton)
        nextEPRecoBtn = recoBtn
        nextRecomTxt = recoBtn?.findViewById(R.id.recommendationText)
        nextEPRecoBtn?.gone()
        nextEPRecoBtn?.setOnClickListener { onPlayRecoNextClick() }
    }

    private fun setNextEpisodeBtn(holderView: View) {
        nextEpBtn = holderView.findViewById(R.id.nextEpisodeButton)
        nextEpBtn?.gone()
        nextEpBtn?.setOnClickListener { onNextEpClick() }
    }

    private fun setCastBtn(holderView: View) {
        castBtn = holderView.findViewById(R.id.castButton)
    }

    private fun setReplayBtn(holderView: View) {
        replayBtn = holderView.findViewById(R.id.replayButton)
        replayBtn?.setOnClickListener { onPlayFromBeginClick() }
    }

    private fun setRetryBtn(holderView: View) {
        retryBtn = holderView.findViewById(R.id.retryButton)
        retryBtn?.setOnClickListener { onRetryPlay() }
    }

    private fun setBackBtn(holderView: View) {
        backBtn = holderView.findViewById(R.id.backButton)
    }

    private fun setPlayPauseBtn(holderView: View) {
        pauseBtn = holderView.findViewById(R.id.pauseButton)
        playBtn = holderView.findViewById(R.id.playButton)
        playBtn?.setOnClickListener { onPlayBtnClick() }
        pauseBtn?.setOnClickListener { onPauseBtnClick() }
        playBtnLottie = holderView.findViewById(R.id.playPauseAnimation)
        playBtnLottie?.setOnClickListener { onPlayPauseToggleClick() }
    }

    private fun setChatBtn(holderView: View) {
        chatBtn = holderView.findViewById(R.id.chatButton)
    }

    private fun setFFRW(holderView: View) {
        ffBtn = holderView.findViewById(R.id.fastForwardButton)
        ffIcon = holderView.findViewById(R.id.fastForwardIcon)
        ffSkipText = holderView.findViewById(R.id.fastForwardText)
        ffDimmedView = holderView.findViewById(R.id.fastForwardDim)
        rewBtn = holderView.findViewById(R.id.rewindButton)
        rewIcon = holderView.findViewById(R.id.rewindIcon)
        rewSkipText = holderView.findViewById(R.id.rewindText)
        rewDimmedView = holderView.findViewById(R.id.rewindDim)
        ffBtn?.setOnClickListener { onForwardClick() }
        rewBtn?.setOnClickListener { onRewClick() }
    }

    private fun setMuteToggleBtn(holderView: View) {
        muteToggleBtn = holderView.findViewById(R.id.muteButton)
        muteToggleBtn?.setOnClickListener { onMuteToggleClick() }
    }

    private fun setPipBtn(holderView: View) {
        pipBtn = holderView.findViewById(R.id.pipButton)
        pipBtn?.setOnClickListener { onPipClick() }
    }

    private fun setBtnEpisodes(holderView: View) {
        episodesBtn = holderView.findViewById(R.id.episodesButton)
    }

    private fun setMoreBtn(holderView: View) {
        moreBtn = holderView.findViewById(R.id.moreButton)
    }

    private fun setScreenButtons(holderView: View) {
        screenFullBtn = holderView.findViewById(R.id.fullScreenButton)
        screenCloseBtn = holderView.findViewById(R.id.smallScreenButton)
    }

    private fun setScaleFit(holderView: View) {
        scaleFitBtn = holderView.findViewById(R.id.scaleFitButton)
        scaleFitBtn?.setOnClickListener { onScaleFitChange() }
    }

    private fun setInfos(holderView: View) {
        title = holderView.findViewById(R.id.title)
        subTitle = holderView.findViewById(R.id.subtitle)
    }

    private fun setTitleArea(holderView: View) {
        titleArea = holderView.findViewById(R.id.titleArea)
        subTitleArea = holderView.findViewById(R.id.subTitleArea)
    }

    private fun setTimeBar(holderView: View) {
        val seekBar = holderView.findViewById<CpSeekBarView>(R.id.seekBar)
        timeBarView = seekBar
        seekBar?.setCpScrubberListener(cpTimeBarListener)
        videoPreview = holderView.findViewById(R.id.thumbnailPreview)
    }

    private fun setTimeText(holderView: View) {
        liveBadge = holderView.findViewById(R.id.liveBadge)
        currentTimeText = holderView.findViewById(R.id.currentTime)
        timeDividerText = holderView.findViewById(R.id.timeDivider)
        durationTimeText = holderView.findViewById(R.id.durationTime)
    }

    private fun setSkipIntroButtons() {
        binding.cpPlayerBtnSkipIntro.setOnClickListener {
            skipIntro(ControlAction.SkipIntroCta)
        }
        binding.cpPlayerBtnWatchFromBeginning.setOnClickListener {
            cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0L))
            cpViewLJTracker.logAction(ControlAction.WatchFromBeginning, contentStateMeta?.contentId)
            sendInput(CpVisibilityStateManager.Input.WatchFromBeginning)
        }
    }

    private fun setVolume() {
        lockBtn = findViewById(R.id.lockButton)
        lockBtn?.setOnClickListener { onLockClick() }
        sliderVolume = findViewById<View>(R.id.brightnessSlider) as? CpVolumeView
        sliderVolume?.setOnValueChangeListener(object : CpVolumeView.OnValueChangeListener {
            override fun onValueChanged(value: Float) {
                cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.UserTouch)
                trackBrightness(value)
            }

            override fun onValueChanging(step: Int, value: Float) {
                val targetWindow = cpWindow
                if (targetWindow != null) {
                    val windowLayoutParams = targetWindow.attributes
                    // Slider range 0..100 maps to brightness 0..1
                    windowLayoutParams.screenBrightness = value / 100f
                    targetWindow.attributes = windowLayoutParams
                }
                cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.BrightnessChanging)
                // The control layout is made fully transparent while brightness is being dragged.
                binding.controlLayout.alpha = 0.0f
            }
        })

        // System brightness is stored as 0..255 and the slider uses 0..100, e.g. the default 128
        // becomes about 50.2.
        val systemBackLightStatus: Int = Settings.System.getInt(context.contentResolver, "screen_brightness", 128)
        sliderVolume?.setProgress(systemBackLightStatus / 255f * 100f)
    }

    private fun setPlayerIcon(isMuted: Boolean) {
        val toggleBtnMuteIcon = if (isMuted) R.drawable.ic_mute else R.drawable.ic_player_volume
        muteToggleBtn?.setImageResource(toggleBtnMuteIcon)
    }

    // Controls visibility
    fun hideControlLayout() {
        // This returns early when the layout is already gone, so ControlsHidden is not sent twice.
        if (binding.controlLayout.visibility == View.GONE) return
        sendInput(CpVisibilityStateManager.Input.ControlsHidden)
        binding.controlLayout.gone()
    }

    fun showControlLayout() {
        binding.controlLayout.visible()
        // lockButton is looked up again on every show. Lock and recommendation text are hidden on
        // the small screen.
        lockBtn = findViewById(R.id.lockButton)
        if (isSmallScreen()) {
            lockBtn?.gone()
            nextRecomTxt?.gone()
        } else {
            lockBtn?.visible()
            nextRecomTxt?.visible()
        }
        sendInput(CpVisibilityStateManager.Input.ControlsShown)
        binding.cpPlayerRatingView.gone()
    }

    private fun fadeInControls() {
        val controlLayout = binding.controlLayout
        // The fade starts from the current alpha, so an interrupted fade-out resumes from where it
        // stopped rather than jumping.
        val animator = ObjectAnimator.ofFloat(controlLayout, "alpha", controlLayout.alpha, 1.0f)
        animator.duration = 500L
        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                showControlLayout()
            }
        })
        fadeAnimator = animator
        animator.start()
    }

    private fun fadeOutControls(duration: Long) {
        val controlLayout = binding.controlLayout
        val animator = ObjectAnimator.ofFloat(controlLayout, "alpha", controlLayout.alpha, 0.0f)
        animator.duration = duration
        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                hideControlLayout()
            }
        })
        fadeAnimator = animator
        animator.start()
    }

    private fun hideControls(duration: Long) {
        // Animator.cancel() also fires onAnimationEnd. Cancelling a running fade-in does not undo
        // its start listener, and the new fade-out starts from whatever alpha was reached.
        fadeAnimator?.cancel()
        if (binding.controlLayout.alpha != 0.0f) {
            fadeOutControls(duration)
        } else {
            hideControlLayout()
        }
    }

    private fun showControls() {
        // Cancelling a running fade-out fires its onAnimationEnd, so hideControlLayout runs before
        // this fade-in shows the layout again.
        fadeAnimator?.cancel()
        if (binding.controlLayout.alpha != 1.0f) {
            fadeInControls()
        } else {
            showControlLayout()
        }
    }

    private fun startRatingTimer(state: CpVisibilityStateManager.VisibilityState) {
        if (!state.isRatingTimerStarted && state.showRating) {
            // The rating hides after 3000 ms. The check on isRatingTimerStarted keeps repeated
            // state emissions from starting it again.
            binding.cpPlayerRatingView.hideAfter(3000L) {
                cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.RatingHidden)
            }
        }
    }

    private fun isSmallScreen(): Boolean {
        return cpVisibilityStateManager.visibilityState.value.isSmallScreen
    }

    // Fast seek feedback
    private fun showSeekFeedback(type: CpFastSeekManager.FastSeekType, count: Int) {
        val isRewind = type == CpFastSeekManager.FastSeekType.RW
        val seekButton = if (isRewind) rewBtn else ffBtn
        seekButton?.let { showRipple(it) }
        val skipText = if (isRewind) rewSkipText else ffSkipText
        // Each step is 10 seconds, e.g. count 3 on rewind shows " -30 ".
        val text = " " + (if (isRewind) "-" else "+") + count * 10 + " "
        skipText?.text = text
        // The icon swap and slide animation run only on the first tap of a burst. Later taps in
        // the same burst only update the number.
        if (count == 1) {
            val icon = if (isRewind) rewIcon else ffIcon
            icon?.gone()
            skipText?.visible()
            skipText?.let { animateSeekText(it, type) }
        }
    }

    private fun animateSeekText(view: TextView, type: CpFastSeekManager.FastSeekType) {
        val isForward = type == CpFastSeekManager.FastSeekType.FF
        val endX = (if (isForward) 40 else -40).dpToPx()
        val middleX = (if (isForward) 12 else -12).dpToPx()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f, 1.0f, 1.0f)
        scaleX.duration = 800L
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f, 1.0f, 1.0f)
        scaleY.duration = 800L
        val translationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, middleX, endX)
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

    private fun resetSeekFeedback() {
        // This returns early when no player is bound. For that reason release() calls it before
        // clearing cpPlayer.
        if (playerState == null) return
        if (contentState == null) return
        // Live or inactive content keeps the FF/RW icons hidden after the feedback ends.
        val isIconVisible = isPlaybackActive() && isSeekable()
        ffIcon?.setVisible(isIconVisible)
        rewIcon?.setVisible(isIconVisible)
        ffSkipText?.gone()
        rewSkipText?.gone()
    }

    /** Briefly shows the pressed state of a button's ripple background. */
    private fun showRipple(view: View) {
        // Only a RippleDrawable background gets the 100 ms pressed flash. Other backgrounds are
        // left untouched.
        val drawable = view.background as? RippleDrawable ?: return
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

    private fun showEndedState() {
        playBtnLottie?.invisible()
        playBtn?.visible()
        pauseBtn?.invisible()
        retryBtn?.invisible()
        replayBtn?.visible()
    }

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
        if (recommendationView?.isVisible == false) return
        recommendationView?.hide()
    }

    private fun showRecommendation() {
        if (recommendationView?.isVisible == true) return
        // Nothing is shown when the list is null or empty, or when the view is already visible.
        // The rail callbacks ignore input while locked.
        val recommendations = cpVisibilityStateManager.overlayProperties.value.recommendations ?: return
        if (recommendations.isEmpty()) return
        recommendationView?.bind(
            recommendations,
            {
                if (!isLocked()) {
                    cpViewLJTracker.logAction(ControlAction.ExitRail, contentStateMeta?.contentId)
                    sendInput(CpVisibilityStateManager.Input.RecommendationExit)
                }
            },
            { _: Int, content: RecommendedContent ->
                if (!isLocked() && content.isPlayable) {
                    cpViewLJTracker.logAction(ControlAction.PlayRecoRail, contentStateMeta?.contentId)
                    playRecommendation(content)
                }
            },
            { ids: String -> trackRecommendationImpression(ids) }
        )
        recommendationView?.show()
        contentSwitchListener?.onContentSwitched()
    }

    private fun hideWatchNext() {
        if (watchNextView?.isVisible == false) return
        watchNextView?.hide()
    }

    private fun showWatchNext() {
        if (watchNextView?.isVisible == true) return
        val nextContent = cpVisibilityStateManager.overlayProperties.value.watchNextContent ?: return
        watchNextView?.bind(
            nextContent,
            {
                if (!isLocked()) {
                    sendInput(CpVisibilityStateManager.Input.WatchNextExit)
                    cpViewLJTracker.logAction(ControlAction.ExitRail, contentStateMeta?.contentId)
                }
            },
            {
                if (!isLocked()) {
                    playNextEpisode(nextContent.contentId)
                    cpViewLJTracker.logAction(ControlAction.WatchNextCta, contentStateMeta?.contentId)
                }
            },
            {
                playNextEpisode(nextContent.contentId)
                cpViewLJTracker.logAction(ControlAction.WatchNextAuto, contentStateMeta?.contentId)
            },
            cpPlayer?.isAutoPlayEnabled ?: true
        )
        watchNextView?.show()
    }

    private fun showSkipIntroButton(visible: Boolean) {
        binding.cpPlayerBtnSkipIntro.setVisible(visible)
    }

    private fun showWatchFromBeginningButton(visible: Boolean) {
        binding.cpPlayerBtnWatchFromBeginning.setVisible(visible)
    }

    private fun skipIntro(action: ControlAction) {
        // This does nothing when no skip-intro position is known.
        val skipIntroPosition = cpVisibilityStateManager.overlayProperties.value.skipIntroPosition ?: return
        cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, skipIntroPosition))
        cpViewLJTracker.logAction(action, contentStateMeta?.contentId)
        sendInput(CpVisibilityStateManager.Input.SkipIntro)
    }

    private fun playRecommendation(content: RecommendedContent) {
        onRecommendationPlayed()
        // onRecommendationPlayed is reported even if no player or meta is available to load the
        // content.
        val player = cpPlayer ?: return
        val contentMeta = contentStateMeta ?: return
        cpViewLJTracker.logSettingChanged(contentMeta, TrackType.Recommendation)
        player.handleAction(MediaIntent.SetContentById(content.contentId, content.contentType))
    }

    private fun performWatchNextAction(contentId: String) {
        Logger.log("performWatchNextAction: contentId $contentId")
        // A repeat of the same id within the 1000 ms window is ignored. The id is cleared
        // afterwards so the same episode can be loaded again.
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

    private fun playNextEpisode(contentId: String) {
        onNextEpisodePlayed()
        cpPlayer?.handleAction(MediaIntent.SetContentById(contentId, "EPISODE"))
        contentSwitchListener?.onContentSwitched()
    }

    // Visibility inputs
    private fun onControlButtonClicked() {
        cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.ButtonClicked)
    }

    private fun onSeekButtonClicked() {
        cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.SeekButtonClicked)
    }

    private fun onRecommendationPlayed() {
        cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.RecommendationPlayed)
    }

    private fun onNextEpisodePlayed() {
        cpVisibilityStateManager.onEvent(CpVisibilityStateManager.Input.NextEpisodePlayed)
    }

    // Tracking
    private fun trackRecommendationImpression(ids: String) {
        cpViewLJTracker.logMessage(ids)
    }

    private fun trackBrightness(value: Float) {
        val contentMeta = contentStateMeta ?: return
        cpViewLJTracker.logSettingChanged(contentMeta, TrackType.Brightness, value.toInt().toString())
    }

    private fun trackLock(isLocked: Boolean) {
        val contentMeta = contentStateMeta ?: return
        cpViewLJTracker.logSettingChanged(contentMeta, TrackType.Lock, isLocked.toString())
    }

    // State checks
    private fun isPlaybackActive(): Boolean {
        // Ended counts as active, so time texts and seek icons stay available after playback
        // finishes.
        return when (playerState) {
            is PlayerState.Playing, is PlayerState.Paused, is PlayerState.Buffering, is PlayerState.Ended -> true
            else -> false
        }
    }

    private fun isSeekable(): Boolean {
        // This is false when meta or attrs are missing, not only for live content.
        return contentStateMeta?.cpContentAttrs?.isLive() == false
    }

    private fun isSeekInProgress(playerState: PlayerState): Boolean {
        return isSeekAction(playerState) &&
            (playerState is PlayerState.Buffering || playerState is PlayerState.Paused)
    }

    private fun isPlayPauseInProgress(playerState: PlayerState): Boolean {
        return isPlayPauseAction(playerState) &&
            (playerState is PlayerState.Buffering || playerState is PlayerState.Paused)
    }

    private fun isSeekAction(playerState: PlayerState): Boolean {
        val playerAction = playerState.playerAction
        return playerAction != null && playerAction.isSeek
    }

    private fun isPlayPauseAction(playerState: PlayerState): Boolean {
        val playerAction = playerState.playerAction
        return playerAction != null && playerAction.isPlayPause
    }

    private fun isLifecycleState(lifecycleState: Lifecycle.State): Boolean {
        return findViewTreeLifecycleOwner()?.lifecycle?.currentState == lifecycleState
    }

    private fun findLifecycleScope(): LifecycleCoroutineScope? {
        return findViewTreeLifecycleOwner()?.lifecycleScope
    }

    // Position polling
    private fun startPositionPolling(interval: Long) {
        // The loop runs until stopPositionPolling cancels it or the lifecycle scope ends. interval
        // is the delay between refreshes, in milliseconds.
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
        // The mute icon reflects a volume of exactly 0.0.
        setPlayerIcon(cpPlayer?.volume == 0.0f)
    }

    private fun updateControlsEnabled() {
        val contentState = contentState
        val playerState = playerState
        val isLoading = contentState is ContentState.Loaded
        val isDisabled = isLoading || contentState is ContentState.Restriction ||
            contentState is ContentState.Preparing || playerState is PlayerState.Idle
        val isError = contentState is ContentState.Failed || playerState is PlayerState.Error
        val isLive = contentState?.contentMeta?.cpContentAttrs?.isLive() == true
        // The live badge shows only while the content is Playing or Loaded. This overrides the
        // value set in updateContentInfo.
        val showLiveBadge = isLive && (contentState is ContentState.Playing || isLoading)
        liveBadge?.setVisible(showLiveBadge)
        // In the disabled branch visibility is not touched, so controls hidden by an earlier error
        // stay hidden until the normal branch runs.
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

    private fun updateContentInfo() {
        val contentState = contentState ?: return
        val contentMeta = contentState.contentMeta ?: return
        val isLive = contentMeta.cpContentAttrs.isLive()
        title?.text = contentMeta.title
        subTitle?.text = contentMeta.subtitle
        liveBadge?.setVisible(isLive)
        if (isLive) {
            ffIcon?.gone()
            rewIcon?.gone()
        }
        // The chat button is shown only when the content carries chat info.
        chatBtn?.setVisible(contentMeta.chatInfo != null)
    }

    private fun updateRootVisibility() {
        sliderVolume?.reset()
        sliderVolume?.gone()
        // The whole controller is hidden while an ad plays. The brightness slider is reset and
        // hidden on every update.
        val isAdPlaying = cpPlayer?.playbackInfo?.isAdPlaying == true
        if (isAdPlaying) {
            binding.rootController.gone()
        } else {
            binding.rootController.visible()
        }
    }

    private fun updateEpisodesButton() {
        // The episodes button is shown only for content with a series id.
        val seriesId = contentState?.contentMeta?.tvShowInfo?.seriesId
        episodesBtn?.setVisible(seriesId != null)
    }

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
                ffBtn.disable()
                ffIcon.disable()
            } else {
                ffBtn.enable()
                ffIcon.enable()
            }
        } else {
            hideSeekButtons()
        }
    }

    private fun updatePlayPauseButtons() {
        val playerState = playerState ?: return
        if (contentState is ContentState.Failed) {
            showErrorState()
        } else if (contentState !is ContentState.Playing) {
            hidePlaybackButtons()
        } else if (playerState is PlayerState.Error) {
            showErrorState()
        } else {
            // While a seek or play/pause action is still pending (player Buffering or Paused), the
            // buttons keep their current state instead of showing the intermediate one.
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
        val position = cpPlayer?.playbackInfo?.currentPosition
        val duration = cpPlayer?.playbackInfo?.duration
        // Buffered position falls back to the playback position when it is not reported.
        val bufferedPosition = cpPlayer?.playbackInfo?.bufferedPosition ?: position
        val isActive = playerState is PlayerState.Playing || playerState is PlayerState.Paused ||
            playerState is PlayerState.Ended
        // The bar is updated only for non-live content in Playing, Paused or Ended state, and not
        // while scrubbing.
        if (playerState != null && position != null && bufferedPosition != null && duration != null &&
            !isSeekProgress && isActive && isSeekable()
        ) {
            timeBarView?.updatePosition(position, duration, bufferedPosition)
            currentTimeText?.text = TimeFormatter.format(position) + " "
            durationTimeText?.text = TimeFormatter.format(duration)
            showTimeTexts()
        }
    }

    private fun updateTimeTexts() {
        // Time texts need seekable content and an active playback state. Otherwise the bar is
        // reset.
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
        // Any non-zero volume counts as unmuted. The icon is switched before the command is sent,
        // without waiting for the player.
        val mute = cpPlayer?.volume != 0.0f
        val action = if (mute) ControlAction.Mute else ControlAction.UnMute
        setPlayerIcon(mute)
        cpPlayer?.handleAction(PlayerCommand.SetMute(mute))
        cpViewLJTracker.logAction(action, contentStateMeta?.contentId)
    }

    private fun onNextEpClick() {
        val contentId = cpVisibilityStateManager.overlayProperties.value.watchNextContent?.contentId ?: return
        playNextEpisode(contentId)
        cpViewLJTracker.logAction(ControlAction.WatchNext, contentStateMeta?.contentId)
    }

    private fun onForwardClick() {
        // The target is computed before any command is sent, from the position at click time. The
        // bar and time text are then set to this estimate right away, with buffered equal to it.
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
        cpViewLJTracker.logWatchProgress(SeekMode.FORWARD, contentStateMeta, currentPosition, forwardPosition)
        timeBarView?.updatePosition(forwardPosition, duration, forwardPosition)
        currentTimeText?.text = TimeFormatter.format(forwardPosition) + " "
        fastSeekManager.requestSeek(CpFastSeekManager.FastSeekType.FF)
    }

    private fun onRewClick() {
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
        cpViewLJTracker.logWatchProgress(SeekMode.REWIND, contentStateMeta, currentPosition, rewindPosition)
        timeBarView?.updatePosition(rewindPosition, duration, rewindPosition)
        currentTimeText?.text = TimeFormatter.format(rewindPosition) + " "
        fastSeekManager.requestSeek(CpFastSeekManager.FastSeekType.RW)
    }

    private fun onPlayFromBeginClick() {
        cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0L))
        cpPlayer?.handleAction(PlayerCommand.Release)
        onControlButtonClicked()
    }

    private fun onRetryPlay() {
        val playerState = playerState
        val contentState = contentState
        // A player error takes precedence over a content error when both are present.
        if (playerState is PlayerState.Error) {
            cpPlayer?.handleAction(PlayerCommand.Reset)
        } else if (contentState is ContentState.Failed) {
            cpPlayer?.handleAction(MediaIntent.Retry(contentState.error))
        }
        onControlButtonClicked()
    }

    private fun onScaleFitChange() {
        onControlButtonClicked()
    }

    private fun onPipClick() {
        playerViewHost?.pipController?.enterPip(false)
    }

    private fun onPlayRecoNextClick() {
        cpViewLJTracker.logAction(ControlAction.PlayRecoRail, contentStateMeta?.contentId)
        sendInput(CpVisibilityStateManager.Input.RecommendationClicked)
    }

    private fun onPlayBtnClick() {
        onControlButtonClicked()
        cpPlayer?.handleAction(PlayerCommand.Release)
    }

    private fun onPauseBtnClick() {
        onControlButtonClicked()
        cpPlayer?.handleAction(PlayerCommand.Pause())
        cpViewLJTracker.logAction(ControlAction.Pause, contentStateMeta?.contentId)
    }

    private fun onPlayPauseToggleClick() {
        onControlButtonClicked()
        togglePlayPause()
    }

    private fun togglePlayPause() {
        when (playerState) {
            is PlayerState.Ended -> {
                cpPlayer?.handleAction(PlayerCommand.Seek(SeekMode.POSITION, 0L))
                cpPlayer?.handleAction(PlayerCommand.Release)
            }
            is PlayerState.Playing -> {
                cpPlayer?.handleAction(PlayerCommand.Pause())
                updateControls()
                cpViewLJTracker.logAction(ControlAction.Pause, contentStateMeta?.contentId)
            }
            else -> {
                cpPlayer?.handleAction(PlayerCommand.Release)
                updateControls()
            }
        }
    }

    private fun onLockClick() {
        // Locking hides the controls and slider by alpha and visibility. The lock state itself is
        // set through lock().
        binding.controlLayout.alpha = 0.0f
        sliderVolume?.hide()
        binding.cpPlayerBtnUnlock.gone()
    }

    companion object {}

    enum class PlayMode {
        Play,
        Pause
    }
}
