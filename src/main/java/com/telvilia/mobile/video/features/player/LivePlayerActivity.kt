package com.telvilia.mobile.video.features.player

import analytics4.AnalyticsEventDispatcher
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.GestureDetector
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.base.UiState
import app.brightcove.convert.BcRawConverter
import app.content3.PageName
import app.content3.VideoQuality
import app.metadata.LiveTitleMetadata
import app.util.hide
import app.util.loadImage
import app.util.putSourceType
import app.util.putTrackId
import app.util.show
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.edge.VideoParser
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BaseVideoView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityLivePlayerBinding
import com.telvilia.mobile.video.features.player.helpers.DoubleTapOverlay
import com.telvilia.mobile.video.features.player.helpers.PlayerPIPHelper
import com.telvilia.mobile.video.features.player.helpers.PlayerShowHideHelper
import com.telvilia.mobile.video.features.player.helpers.TrickPlayController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import logging.Logger
import org.json.JSONObject

/**
 * Full-screen player of a live content. It plays the live metadata it is started with; metadata
 * without play data is first resolved through its [LivePlayerViewModel], which then follows the
 * event's status: a break, blackout, upcoming or ended event shows its image instead of the
 * stream, and an ended one the watch-next rail. A news highlight plays its pre-roll first and
 * shows its airing card. A tap on the video shows the controls (their play/pause, the quality and
 * the audio and subtitle panels) with the brightness bar, a double tap on the rewind or forward
 * area seeks 10 seconds per tap, and leaving the app takes it to picture-in-picture, whose actions
 * reach it through [PlayerPIPHelper].
 */
class LivePlayerActivity : LivePlayerActivityHiltBase(), PlayerView {

    /** Set by the injector. */
    lateinit var analytics: AnalyticsEventDispatcher

    /** The screen's view model; the screen's listeners hand it seeks and the end of the age rating. */
    val presenter: LivePlayerViewModel by viewModels()

    lateinit var binding: ActivityLivePlayerBinding
        private set

    private val videoView: BaseVideoView
        get() = binding.brightcoveVideoView

    private val exoPlayerDisplay: ExoPlayerVideoDisplayComponent?
        get() = videoView.videoDisplay as? ExoPlayerVideoDisplayComponent

    // Queued forward and rewind double taps, each worth 10 seconds, with their pending seeks.
    var forwardSeekJob: Job? = null
    var forwardTapCount = 0
    var rewindSeekJob: Job? = null
    var rewindTapCount = 0

    /** The double-tap areas and the seconds they show. */
    var breakTimeController: DoubleTapOverlay? = null

    /** Shows and hides the controls over the video. */
    var showHideHelper: PlayerShowHideHelper? = null

    /** The volume bar. */
    var trickPlayController: TrickPlayController? = null

    var isSeekInProgress = false

    // Whether the brightness bar is being dragged.
    private val brightnessSeeking = Ref.BooleanRef()

    private val pipHelper = PlayerPIPHelper(this)
    private lateinit var playPauseButton: ImageButton
    private var currentMetadata: LiveTitleMetadata? = null

    // The play data of the stream in the video view, and whether the screen's pause stopped it.
    private var loadedRaw: String? = null
    private var pausedByLifecycle = false

    override val screenName: PageName
        get() = PageName.LIVE_PLAYER

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        LAUNCHER.onCreated()
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        binding = ActivityLivePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindControls()
        binding.inPlayerRecoView.bind(this, this)
        pipHelper.registerLifecycleObserver()

        presenter.playbackMetadataEvents.observe(this) { effect ->
            when (effect) {
                is LivePlayerEffect.Empty -> showLoading()
                is LivePlayerEffect.PlaybackMetadataReady -> {
                    hideLoading()
                    play(effect.liveTitleMetadata, requestWhenMissing = false)
                }
                is LivePlayerEffect.PlaybackMetadataRequestError -> {
                    hideLoading()
                    handleError(effect.errorInfo)
                }
                // Verification is asked for on the screen that started this one.
                else -> hideLoading()
            }
        }
        presenter.playbackStateLiveData.observe(this) { renderPlaybackState(it) }
        presenter.bannerLiveData.observe(this) { renderBanner(it) }
        presenter.bufferingLiveData.observe(this) { state ->
            if (state is BasicPlayerState.LoadingState) binding.viewLoading.show() else binding.viewLoading.hide()
        }
        // After recreation the saved metadata is played again; otherwise the launch intent's.
        val saved = savedInstanceState?.getParcelable<LiveTitleMetadata>(LIVE_CONTENT_METADATA_EXTRA)
        (saved ?: metadataFrom(intent))?.let(::play)
    }

    /**
     * The controls (the control bar's play/pause, quality and audio and subtitle buttons, shown by
     * a tap on the video, with the brightness bar), the double-tap areas over the video, and the
     * volume bar.
     */
    private fun bindControls() {
        showHideHelper = PlayerShowHideHelper(binding.brightcoveVideoView, binding.containerPlayerControlWrapper, binding.containerMainControl)
        trickPlayController = TrickPlayController(binding.volumeControlContainerWrapper)
        breakTimeController = DoubleTapOverlay(binding.controllerContainer).apply {
            setForwardGestureDetector(GestureDetector(this@LivePlayerActivity, ForwardTapListener(videoView, this@LivePlayerActivity)))
            setRewindGestureDetector(GestureDetector(this@LivePlayerActivity, RewindTapListener(videoView, this@LivePlayerActivity)))
        }
        playPauseButton = ImageButton(this).apply {
            background = null
            setOnClickListener { if (videoView.isPlaying) videoView.pause() else videoView.start() }
        }
        binding.brightcoveControlBarView.addView(playPauseButton)
        bindPanels()
        bindBrightnessBar()
        videoView.eventEmitter.on(EventType.DID_PLAY) { refreshPlaybackState("didPlay", defaultSessionActive = true) }
        videoView.eventEmitter.on(EventType.DID_PAUSE) { refreshPlaybackState("didPause", defaultSessionActive = true) }
        refreshPlaybackState("bindControls", defaultSessionActive = false)
    }

    /**
     * The quality panel, whose pick caps the stream's bitrate, and the audio and subtitle panel,
     * which lists the tracks the player reports and selects the ones picked; each opens from its
     * button in the control bar.
     */
    private fun bindPanels() {
        binding.brightcoveControlBarView.addView(controlBarButton(R.string.player_video_quality) { binding.playbackQualityView.show() })
        binding.brightcoveControlBarView.addView(controlBarButton(R.string.player_audio_subtitles) { binding.audioSubtitleView.show() })
        binding.playbackQualityView.onQualitySelectedListener = { quality, manual ->
            if (manual) quality?.let { exoPlayerDisplay?.setPeakBitrate(it.activeBitrate) }
        }
        binding.playbackQualityView.applyQualityOptions(
            VideoQuality.values().firstOrNull { it.id == presenter.settingsManager.getVideoQuality() } ?: VideoQuality.Q_UNKNOWN
        )
        videoView.eventEmitter.on(EventType.AUDIO_TRACKS) { event ->
            val tracks = (event.properties["tracks"] as? List<*>).orEmpty().map { it.toString() }
            binding.audioSubtitleView.setAudioTracks(tracks, presenter.findLanguageTrack(tracks, presenter.audioLanguage))
        }
        videoView.eventEmitter.on(EventType.CAPTIONS_LANGUAGES) { event ->
            val languages = (event.properties["languages"] as? List<*>).orEmpty().map { it.toString() }
            binding.audioSubtitleView.setSubtitleTracks(languages, presenter.findLanguageTrack(languages, presenter.subtitleLanguage))
        }
        binding.audioSubtitleView.onCloseListener = { audio, subtitle ->
            audio?.let { language ->
                presenter.setAudioLanguage(language, true)
                selectTracks { setPreferredAudioLanguage(language) }
            }
            subtitle?.let { language ->
                presenter.setSubtitleLanguage(language, true)
                // The panel's first row, NONE, turns the subtitles off.
                val off = language == "NONE"
                selectTracks { setPreferredTextLanguage(if (off) null else language).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, off) }
            }
        }
    }

    private fun controlBarButton(label: Int, onClick: () -> Unit) = TextView(this).apply {
        setText(label)
        setTextColor(getColor(R.color.white))
        setOnClickListener { onClick() }
    }

    private fun selectTracks(change: TrackSelectionParameters.Builder.() -> TrackSelectionParameters.Builder) {
        val player = exoPlayerDisplay?.exoPlayer ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().change().build()
    }

    /**
     * The brightness bar shows and hides with the controls, except while it is dragged; a drag sets
     * the window's brightness ([SeekBarListener]), from where the last one on this screen ended.
     */
    private fun bindBrightnessBar() {
        val bar = binding.brightnessControlContainerWrapper.findViewById<SeekBar>(R.id.trickPlaySeekBar)
        bar.setOnSeekBarChangeListener(SeekBarListener(brightnessSeeking, this))
        showHideHelper?.setVisibilityListener { visible -> if (!brightnessSeeking.element) updateControlsVisibility(visible) }
        if (presenter.brightness >= 0) {
            bar.progress = presenter.brightness
            updateScreenBrightness(presenter.brightness, "bindBrightnessBar")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        metadataFrom(intent)?.let {
            setIntent(intent)
            play(it)
        }
    }

    private fun play(metadata: LiveTitleMetadata, requestWhenMissing: Boolean = true) {
        currentMetadata = metadata
        if (BcRawConverter.toPlaybackUri(metadata.bcRawData) == null) {
            // Resolved metadata without a source has nothing more to ask for.
            if (!requestWhenMissing) {
                handleError(ErrorInfo())
                return
            }
            // No play data yet: ask for it, and play once it is ready.
            presenter.requestLivePlayback(
                metadata.liveContent,
                metadata.trackId,
                metadata.contentOrder,
                playActionSource = metadata.playActionSource,
                liveEventStatus = metadata.liveEventStatus,
            )
            return
        }
        Logger.log("live playback: ${metadata.title}")
        // The watch-next rail loads what goes with this stream, to show when it ends (the view
        // model's reco switch is the last argument).
        binding.inPlayerRecoView.loadPlayMetadata(false, metadata, metadata.liveContent.isLive, false, true)
        presenter.setupPlayer(metadata)
    }

    /**
     * A break, blackout or upcoming status pauses the stream (its image shows instead); a stream
     * that waits for the age rating loads while the rating shows; a news highlight plays after its
     * pre-roll; other streams play. A stream that ended shows the watch-next rail.
     */
    private fun renderPlaybackState(state: PlayerState) {
        when (state) {
            is PlayerState.Prepare -> binding.viewLoading.show()
            is PlayerState.StreamStatus -> {
                binding.viewLoading.hide()
                if (videoView.isPlaying) videoView.pause()
            }
            is PlayerState.StreamWithPlayFlag -> {
                playStream(state, start = false)
                binding.ratingLevelWarningView.showRatingLevel(state.metadata, AgeRatingCallback(state, this))
            }
            is PlayerState.StreamWithPreRoll -> playAfterPreRoll(state)
            is PlayerState.StreamAction -> playStream(state, start = true)
            is PlayerState.StreamEnded -> {
                binding.viewLoading.hide()
                videoView.stopPlayback()
                // The stream that ended is no longer live: the rail offers what to watch next.
                binding.inPlayerRecoView.requestShow(isLiveContent = false, type = 1)
            }
            is PlayerState.ShowMobileDataWarning -> binding.mobileDataUsageWarningView.run {
                onCloseListener = ::finish
                setOnConfirmListener { renderPlaybackState(state.nextState) }
            }
            else -> Unit
        }
    }

    /**
     * The pre-roll the app has downloaded plays first (none yet: the stream plays at once); with
     * parallel decoding ([PlayerState.StreamWithPreRoll.showPreRollAfter]) the stream loads while
     * it plays. Then the stream plays, under the news event's airing card.
     */
    private fun playAfterPreRoll(state: PlayerState.StreamWithPreRoll) {
        if (state.showPreRollAfter) playStream(state, start = false)
        binding.prerollView.prepare(presenter.getPrerollPath(), playbackTelemetry)
        binding.prerollView.play {
            playStream(state, start = true)
            binding.airingInfoView.showMetadata(state.metadata, null)
        }
    }

    /** Loads the stream unless it is the one in the video view, seeks to its start and plays it. */
    private fun playStream(state: PlayerState.StreamAction, start: Boolean) {
        binding.viewLoading.hide()
        showHideHelper?.enabled = true
        if (state.brightcoveRaw != loadedRaw) {
            BcRawConverter.toPlaybackUri(state.brightcoveRaw) ?: return handleError(ErrorInfo())
            videoView.stopPlayback()
            videoView.clear()
            // The video as the play data describes it: its sources, length and text tracks.
            videoView.add(VideoParser.buildVideoFromJSON(JSONObject(state.brightcoveRaw), videoView.eventEmitter))
            loadedRaw = state.brightcoveRaw
        }
        if (state.startPosition > 0) videoView.seekTo(state.startPosition)
        if (start && !videoView.isPlaying) videoView.start()
    }

    /** The event's image over the stream while it is on a break, blacked out, upcoming or ended. */
    private fun renderBanner(state: PlayerState) {
        when (state) {
            is PlayerState.BreakTimeState -> showStatusImage(state.imageUrl)
            is PlayerState.BlackoutState -> showStatusImage(state.imageUrl)
            is PlayerState.UpcomingState -> showStatusImage(state.imageUrl)
            is PlayerState.EndedState -> showStatusImage(state.imageUrl)
            is PlayerState.PlayState -> {
                binding.imageBreaktime.hide()
                binding.viewBreakOverlay.hide()
            }
            is PlayerState.Error -> handleError(state.errorInfo)
            else -> Unit
        }
        pipHelper.refreshPipActions()
    }

    private fun showStatusImage(imageUrl: String?) {
        binding.viewBreakOverlay.show()
        binding.imageBreaktime.show()
        binding.imageBreaktime.loadImage(this, imageUrl, resources.displayMetrics.widthPixels)
    }

    /** A tap on a double-tap area that is not part of a double tap shows the controls. */
    fun showControls(show: Boolean) = showUIController(show, animate = true)

    /** Seeks [millis] ahead (within the stream's length when it has one) and plays on. */
    fun seekForward(millis: Int, videoView: BaseVideoView) {
        val target = videoView.currentPosition + millis
        videoView.seekTo(if (videoView.duration > 0) minOf(target, videoView.duration) else target)
        videoView.start()
    }

    /** Seeks [millis] back (not before the start) and plays on. */
    fun seekRewind(millis: Int, videoView: BaseVideoView) {
        videoView.seekTo(maxOf(0, videoView.currentPosition - millis))
        videoView.start()
    }

    /** Applies [progress] percent as the window's brightness; [tag] names the caller in the log. */
    fun updateScreenBrightness(progress: Int, tag: String) {
        val attributes = window.attributes
        attributes.screenBrightness = progress.coerceIn(0, 100) / 100f
        window.attributes = attributes
        Logger.log("$tag: brightness $progress")
    }

    /** Shows or hides the brightness bar. */
    fun updateControlsVisibility(visible: Boolean) {
        if (visible) binding.brightnessControlContainerWrapper.show() else binding.brightnessControlContainerWrapper.hide()
    }

    /**
     * Brings the play/pause button and the picture-in-picture actions in line with the stream;
     * [defaultSessionActive] is whether the media session is active in picture-in-picture.
     */
    fun refreshPlaybackState(eventName: String, defaultSessionActive: Boolean) {
        val playing = videoView.isPlaying
        Logger.log("$eventName: playing=$playing")
        playPauseButton.setImageResource(if (playing) R.drawable.ic_player_pause else R.drawable.ic_player_play)
        playPauseButton.contentDescription = getString(if (playing) R.string.desc_pause else R.string.desc_play)
        pipHelper.handlePipSession(defaultSessionActive)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving the app while the stream plays takes it to picture-in-picture.
        if (videoView.isPlaying) pipHelper.enterPip()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) pipHelper.startPip(true)
    }

    override fun onPause() {
        super.onPause()
        // Picture-in-picture keeps the stream as its actions leave it.
        if (!isInPictureInPictureMode && videoView.isPlaying) {
            pausedByLifecycle = true
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            videoView.start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        currentMetadata?.let { outState.putParcelable(LIVE_CONTENT_METADATA_EXTRA, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        videoView.stopPlayback()
        LAUNCHER.onDestroyed()
        super.onDestroy()
    }

    private fun metadataFrom(intent: Intent?): LiveTitleMetadata? =
        intent?.getParcelableExtra(LIVE_CONTENT_METADATA_EXTRA)

    // PlayerView: what the picture-in-picture helper asks of the player.

    override fun showUIController(show: Boolean, animate: Boolean) {
        if (show) showHideHelper?.show() else showHideHelper?.hide(if (animate) 1000L else 0L)
    }

    override fun enableUIController(enabled: Boolean, animate: Boolean) {
        showHideHelper?.enabled = enabled
        if (!enabled) showUIController(false, animate)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun pausePlayback() {
        if (videoView.isPlaying) videoView.pause()
    }

    /** The helper passes the screen's size when it leaves; the player fills its window, so nothing is resized. */
    override fun updateProgress(position: Int, duration: Int) = Unit

    override fun setMuted2(muted: Boolean) {
        exoPlayerDisplay?.exoPlayer?.volume = if (muted) 0f else 1f
    }

    override fun getContext(): Context = this

    /** The picture-in-picture play and pause actions: the stream pauses when it plays, and plays when paused. */
    override fun reset() {
        if (videoView.isPlaying) videoView.pause() else videoView.start()
    }

    /** Stops the stream; with finish the screen closes. */
    override fun closePlayer(finish: Boolean, animate: Boolean) {
        videoView.stopPlayback()
        loadedRaw = null
        if (finish) finish()
    }

    override fun getPlaybackState(): Int =
        if (videoView.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED

    override fun setPlaybackState(value: Int) {
        if (value == PlaybackStateCompat.STATE_PLAYING) videoView.start() else pausePlayback()
    }

    override fun getIsPlaying(): Boolean = videoView.isPlaying

    /** The break, blackout, upcoming or ended state over the stream, else the stream playing. */
    override fun getUIViewState(): UiState = presenter.bannerLiveData.value ?: PlayerState.PlayState(presenter.isLiveContent())

    override fun getIsFullscreen(): Boolean = true

    override fun onBackPressed2() {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        /** The extra that carries the [LiveTitleMetadata] to play; the cast screen reads the same key. */
        private const val LIVE_CONTENT_METADATA_EXTRA = "live_content_metadata_extra"

        /** Whether a live player screen is up. */
        @JvmField
        val LAUNCHER = ScreenRunState()

        @JvmStatic
        fun isRunning(): Boolean = LAUNCHER.isActive()

        @JvmStatic
        fun createIntent(context: Context, liveTitleMetadata: LiveTitleMetadata): Intent =
            Intent(context, LivePlayerActivity::class.java)
                .putSourceType(liveTitleMetadata.sourceType)
                .putTrackId(liveTitleMetadata.trackId)
                .putExtra(LIVE_CONTENT_METADATA_EXTRA, liveTitleMetadata)
    }
}
