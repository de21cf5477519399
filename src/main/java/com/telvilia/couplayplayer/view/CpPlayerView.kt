/*
 * Hosts playback UI around an ExoPlayer PlayerView: a main and a preroll PlayerView, a poster
 * image, a buffering spinner and a separately styled subtitle view. bind() attaches a CpPlayer and
 * its Players to these views and launches coroutines that collect the CpPlayer's content and
 * player state flows. The Jobs of those coroutines go into launchedJobs, so the next bind() or
 * release() cancels them. selectableAttributesFlow is the shared state: player states and the
 * set…Value methods both emit into it, and two collectors compare each value with the one before
 * it. One collector turns differences into PlayerCommands and the other logs them through
 * cpViewLJTracker.
 */
package com.telvilia.couplayplayer.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.telvilia.couplayplayer.BuildConfig
import com.telvilia.couplayplayer.databinding.LayoutCpplayerBinding
import com.telvilia.couplayplayer.view.control.CpPlayerDebugView
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoSize
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.content2.SelectableAttributes
import app.content2.VideoQuality
import player.command.MediaIntent
import player.command.PlayerCommand
import app.player.state.ContentState
import app.errorpopup.PlayerErrorPopupTestHelper
import app.errorpopup.logPipError
import app.errorpopup.showGeneralErrorPopup
import app.errorpopup.showLoadingFailedError
import logging.Logger
import player.pip.PipControl
import player.pip.PipController
import player.state2.PlayerState
import app.player.CpPlayer
import com.telvilia.mobile.play.R
import app.player.events.PlayerControl
import app.player.events.PlayerFeature
import app.player.events.SettingsLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

/**
 * Hilt injects cpViewLJTracker and pipController into this view. Until bind() is called, no
 * coroutines run and no listener is registered on any player.
 */
@AndroidEntryPoint
class CpPlayerView(context: Context, attrs: AttributeSet?) :
    HiltCpPlayerView(context, attrs),
    CpPlayerControl {

    /**
     * Holds the Jobs started during bind(). cancelLaunchedJobs() cancels and empties this set at
     * the start of every bind() and in release(), so collectors tied to an earlier CpPlayer stop
     * before new ones start. The delayed spinner job and the setter coroutines are not kept here.
     */
    private val launchedJobs = mutableSetOf<Job>()
    /**
     * The layout is inflated with this view as its parent and attached to it, so its child views
     * live inside this view.
     */
    private val binding: LayoutCpplayerBinding = LayoutCpplayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at FullContent. Because this is a StateFlow, emitting a scale type equal to the
     * current one does not reach collectors, so trackingScaleTypeChanged logs only real changes
     * plus the value present when it starts collecting.
     */
    private val viewStateFlow = MutableStateFlow(CpPlayerViewState(CpScaleType.FullContent))
    /**
     * When this handler returns true for a content/player state pair, handlePopupEvent is skipped
     * for that pair.
     */
    private var customPopupHandlerField: ((CpPlayer, ContentState, PlayerState) -> Boolean)? = null
    /**
     * The pending job that shows the spinner after a delay during a seek. updateBufferingProgress
     * cancels it on every player state, so a delay started earlier cannot show the spinner after
     * buffering has ended.
     */
    private var renderJob: Job? = null
    /**
     * Remembers the Player from the last bind() so pause() and a detach from the window can stop
     * it. release() sets it back to null.
     */
    private val attachListener = PlayerDetachListener()
    /**
     * Stays null until a player state carries attributes. Both diff collectors skip null, so a
     * null emission never counts as a change.
     */
    private val selectableAttributesFlow = MutableStateFlow<SelectableAttributes?>(null)
    /**
     * Only created on qa builds. On other builds it stays null, and prepare(), showPopup() and
     * dismissPopup() do nothing.
     */
    private var tipPopupControl: CpPlayerDebugView? = null

    override fun getId(): Int = super.getId()

    override val selectableAttributes: StateFlow<SelectableAttributes?>
        get() = selectableAttributesFlow

    override val stateFlow: StateFlow<CpPlayerViewState>
        get() = viewStateFlow

    @Inject
    lateinit var cpViewLJTracker: SettingsLogger
    /**
     * Closure that removes playerListener from the exact Player it was added to.
     * clearPlayerListener() runs it and then clears it, so only one Player holds the listener at a
     * time.
     */
    private var pendingUnregister: (() -> Unit)? = null

    @Inject
    override lateinit var pipController: PipControl

    init {
        // With this set to false, the PlayerView does not keep showing the last frame after its
        // player is reset or replaced.
        binding.playerView.setKeepContentOnPlayerReset(false)
        // The built-in subtitle view is hidden because playerListener.onCues draws cues on
        // customSubtitle instead.
        binding.playerView.subtitleView?.gone()
        addOnAttachStateChangeListener(attachListener)
    }

    /**
     * The handler sees every combined state pair before the default popup logic does. It returns
     * true to take over the handling for that pair.
     */
    fun setCustomPopupHandler(handler: (CpPlayer, ContentState, PlayerState) -> Boolean) {
        customPopupHandlerField = handler
    }

    private fun logPlayerDebug(cpPlayer: CpPlayer) {
        // Only the "qa" build type attaches the player to the error popup test helper. Other build
        // types skip this step.
        when (BuildConfig.BUILD_TYPE) {
            "qa" -> {
                PlayerErrorPopupTestHelper.attachPlayer(cpPlayer)
            }
        }
    }

    private fun addPlayerControlView(cpPlayer: CpPlayer) {
        when (BuildConfig.BUILD_TYPE) {
            "qa" -> {
                // Keeps a second debug view from being added on a rebind. The existing view keeps
                // the CpPlayer it was first created with.
                if (this@CpPlayerView.tipPopupControl != null) return
                CpPlayerDebugView(getContext(), cpPlayer).also {
                    this@CpPlayerView.tipPopupControl = it
                    binding.container.addView(it)
                }
            }
        }
    }

    private fun bindContentState(cpPlayer: CpPlayer) {
        // If no lifecycle owner is found, for example before the view is attached, nothing is
        // collected and no Job is recorded.
        findViewTreeLifecycleOwner()?.apply {
            lifecycleScope.launchWhenCreated {
                cpPlayer.contentStateFlow().collect { state ->
                    when (state) {
                        is ContentState.Playing -> {
                            binding.playerImageView.gone()
                            // hidePrerollVideoSurface returns early while the preroll view is
                            // visible, so the main surface is only toggled when the preroll view
                            // is hidden.
                            this@CpPlayerView.hidePrerollVideoSurface()
                        }
                        else -> {
                        }
                    }
                    // updateBufferingProgress also sets the spinner's visibility, so the latest
                    // emission from either of the two flows decides whether it shows.
                    binding.playerBufferingProgress.setVisible(state is ContentState.Loaded)
                }
            }.also {
                launchedJobs.add(it)
            }
        }
    }

    private fun updatePipController(cpPlayer: CpPlayer) {
        // Releasing first detaches any player from an earlier bind(). The new player is attached
        // only when its config enables PiP.
        pipController.release()
        if (cpPlayer.getConfig().isPipEnabled) {
            pipController.attachPlayer(cpPlayer)
        }
    }

    private fun bindPlayerState(cpPlayer: CpPlayer) {
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.launchWhenCreated {
                // Each player state updates the poster, spinner, keep-screen-on flag, background
                // check and subtitle visibility, in that order, and then republishes the
                // selectable attributes.
                cpPlayer.playerStateFlow().collect { state ->
                    if (state.isPlaying()) {
                        binding.playerImageView.gone()
                    }
                    this@CpPlayerView.updateBufferingProgress(state)
                    this@CpPlayerView.applyKeepScreenOn(state.isPlaying())
                    this@CpPlayerView.checkBackgroundPlayback(state, cpPlayer)
                    // The subtitle view is visible only when there is at least one subtitle
                    // option. A null playerInfo or a missing list hides it.
                    this@CpPlayerView.binding.customSubtitle.setVisible(
                        state.playerInfo?.selectableAttributes?.subtitles?.options?.isNotEmpty() ?: false
                    )
                    // Attributes reported by the player pass through the same flow as user
                    // choices, so the command collector below also compares them with the previous
                    // value.
                    this@CpPlayerView.selectableAttributesFlow.emit(state.playerInfo?.selectableAttributes)
                }
            }.also {
                launchedJobs.add(it)
            }
            lifecycleScope.launchWhenCreated {
                // Only this coroutine keeps the last non-null value. Null emissions are skipped
                // and leave it unchanged.
                var previous: SelectableAttributes? = null
                this@CpPlayerView.selectableAttributesFlow.collect {
                    val current = it ?: return@collect
                    // On the first non-null value, previous is still null, so
                    // reportSettingsChanges returns without sending anything and that value
                    // becomes the baseline.
                    this@CpPlayerView.reportSettingsChanges(cpPlayer, previous, current)
                    previous = current
                }
            }.also {
                launchedJobs.add(it)
            }
        }
    }

    private fun handlePopupEvent(cpPlayer: CpPlayer, contentState: ContentState, playerState: PlayerState) {
        // In PiP mode no popup is shown. The state pair is only logged.
        if (this.pipController.isPipMode) {
            logPipError(contentState, playerState)
            return
        }
        when (contentState) {
            is ContentState.Failed -> {
                // On a confirm, the content is reloaded by id when both contentId and contentType
                // are non-blank. Otherwise, as on a close, pipController.finish() is called.
                showLoadingFailedError(
                    cpPlayer = cpPlayer,
                    view = this@CpPlayerView.binding.playerView,
                    error = contentState.error.exception,
                    onConfirmListener = {
                        if (contentState.error.contentId.isBlank().not() && contentState.error.contentType.isBlank().not()) {
                            cpPlayer.handleAction(MediaIntent.SetContentById(contentState.error.contentId, contentState.error.contentType))
                        } else {
                            this@CpPlayerView.pipController.finish()
                        }
                    },
                    onCloseListener = {
                        this@CpPlayerView.pipController.finish()
                    },
                    pipController = this@CpPlayerView.pipController
                )
            }
            else -> {
                // Outside a Failed content state, only a PlayerState.Error whose error is a
                // PlaybackException opens the general popup. Errors of any other type return
                // without a popup.
                if (playerState is PlayerState.Error) {
                    val error = playerState.error
                    if (error !is PlaybackException) return
                    showGeneralErrorPopup(
                        cpPlayer,
                        this@CpPlayerView.binding.playerView,
                        error,
                        pipController = this@CpPlayerView.pipController
                    )
                }
            }
        }
    }

    private fun initErrorPopupHandler(cpPlayer: CpPlayer) {
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.launchWhenCreated {
                // combine emits a new pair whenever either flow emits, once both have produced a
                // value. An unchanged Failed or Error state is therefore handed to the handlers
                // again each time the other flow changes.
                combine(cpPlayer.contentStateFlow(), cpPlayer.playerStateFlow(), ::Pair).collect { (contentState, playerState) ->
                    if (customPopupHandlerField?.invoke(cpPlayer, contentState, playerState) == true) return@collect
                    handlePopupEvent(cpPlayer, contentState, playerState)
                }
            }.also {
                this@CpPlayerView.launchedJobs.add(it)
            }
        }
    }

    private fun attachPlayer(player: Player) {
        // The listener is removed from the previous Player before it is added here, so cues from
        // an older player cannot reach customSubtitle.
        clearPlayerListener()
        player.addListener(playerListener)
        pendingUnregister = {
            player.removeListener(playerListener)
        }
        // Styling is reapplied and a new layout listener is registered on every bind().
        configureSubtitleView()
    }

    private fun checkBackgroundPlayback(playerState: PlayerState, cpPlayer: CpPlayer) {
        // Pauses only when the player is playing, a lifecycle owner exists and is below RESUMED,
        // and PiP is off. Playback inside PiP continues.
        if (playerState.isPlaying() && isInBackground() && !isPipMode()) {
            Logger.log("Detected invisible playing at  background.")
            cpPlayer.handleAction(PlayerCommand.Pause())
        }
    }

    private fun clearPlayerListener() {
        pendingUnregister?.invoke()
        pendingUnregister = null
    }

    private fun cancelLaunchedJobs() {
        // Every Job is cancelled before the set is cleared, so no collector is lost without being
        // cancelled.
        launchedJobs.forEach(Job::cancel)
        launchedJobs.clear()
    }

    private fun configureSubtitleView() {
        binding.customSubtitle.apply {
            // Embedded styles and font sizes from the stream are ignored, so the caption style
            // below and the fixed size from setSubtitleViewPosition decide the look.
            setApplyEmbeddedStyles(false)
            setApplyEmbeddedFontSizes(false)
            // The arguments are: white text, black background at alpha 128 of 255 (about half
            // transparent), a transparent window, no edge, a black edge colour and the default
            // typeface (null).
            setStyle(
                CaptionStyleCompat(
                    Color.WHITE,
                    Color.argb(128, 0, 0, 0),
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    Color.BLACK,
                    null
                )
            )
        }
        // Positioning waits for a global layout pass because it needs the player view's measured
        // size.
        setSubtitleViewPosition(binding.customSubtitle)
    }

    private fun hidePrerollVideoSurface() {
        // Returns without changes while the preroll view is visible. showControls() and
        // hideControls() set that visibility.
        if (binding.prerollPlayerView.visibility == VISIBLE) return
        // the surface is set invisible and then shown again through the view helper
        binding.playerView.videoSurfaceView?.setVisibility(INVISIBLE)
        binding.playerView.videoSurfaceView?.visible()
    }

    /**
     * Each later mode change logs EnterPip or ExitPip with the stream id of the current content.
     * Nothing is logged while the content state has no contentMeta.
     */
    private fun trackingPipModeChanged(cpPlayer: CpPlayer, modeFlow: StateFlow<PipController.ViewMode>) {
        findViewTreeLifecycleOwner()?.run {
            lifecycleScope.launchWhenCreated {
                // The Init mode value is skipped; only later mode changes reach the logger.
                modeFlow.filter {
                    it != PipController.ViewMode.Init
                }.collect {
                    // Reads the current value of the content state at the moment of the change,
                    // not a value captured when collection began.
                    cpPlayer.contentStateFlow().value.contentMeta?.let { item ->
                        cpViewLJTracker.logAction(
                            if (it.isPip) {
                                PlayerControl.EnterPip
                            } else {
                                PlayerControl.ExitPip
                            },
                            item.streamId
                        )
                    }
                }
            }.also {
                this@CpPlayerView.launchedJobs.add(it)
            }
        }
    }

    /**
     * Each setting is compared on its own, so one new value can send up to four commands, in the
     * order video, subtitle, audio, speed. For example, a speed change from 1.0 to 1.5 sends only
     * SetPlaybackSpeed(1.5).
     */
    private fun reportSettingsChanges(cpPlayer: CpPlayer, previous: SelectableAttributes?, current: SelectableAttributes) {
        previous ?: return
        if (previous.videos.selected != current.videos.selected) {
            cpPlayer.handleAction(PlayerCommand.SetVideoQuality(current.videos.selected))
        }
        // A change of either the language or the SDH flag sends one command that carries both
        // current values.
        if (previous.subtitles.selected != current.subtitles.selected ||
            previous.subtitles.isSelectedSdh != current.subtitles.isSelectedSdh
        ) {
            cpPlayer.handleAction(
                PlayerCommand.SetSubtitleLanguage(
                    current.subtitles.selected,
                    current.subtitles.isSelectedSdh
                )
            )
        }
        if (previous.audios.selected != current.audios.selected) {
            cpPlayer.handleAction(PlayerCommand.SetAudioLanguage(current.audios.selected))
        }
        if (previous.speeds.selected != current.speeds.selected) {
            cpPlayer.handleAction(PlayerCommand.SetPlaybackSpeed(current.speeds.selected))
        }
    }

    private fun updateBufferingProgress(playerState: PlayerState) {
        // Every player state cancels the pending delayed show, so only the newest state decides
        // what the spinner does.
        renderJob?.cancel()
        when (playerState) {
            is PlayerState.Buffering -> {
                playerState.playerInfo?.let {
                    // If a seek starts Buffering at 0 ms and Ready arrives at 800 ms, the job is
                    // cancelled and the spinner never appears. If buffering lasts 2 s, the spinner
                    // appears at 1.5 s.
                    if (it.isSeeking) {
                        // while seeking, the progress only shows up after a delay
                        binding.playerBufferingProgress.gone()
                        renderJob = repeatOnLifecycleResumed {
                            delay(1500)
                            binding.playerBufferingProgress.visible()
                        }
                    } else {
                        binding.playerBufferingProgress.visible()
                    }
                } ?: kotlin.run {
                    // A Buffering state without playerInfo shows the spinner at once, the same as
                    // buffering that is not a seek.
                    binding.playerBufferingProgress.visible()
                }
            }
            else -> binding.playerBufferingProgress.gone()
        }
    }

    /**
     * release() cancels the collectors, removes the listener, releases PiP, clears keep-screen-on,
     * resets the debug view and drops every player reference, in that order. Afterwards, pause()
     * and a detach from the window no longer touch any player.
     */
    override fun release() {
        cancelLaunchedJobs()
        clearPlayerListener()
        pipController.release()
        applyKeepScreenOn(false)
        tipPopupControl?.reset()
        attachListener.player = null
        binding.playerView.player = null
        binding.prerollPlayerView.player = null
    }

    override fun pause() {
        // Pauses the player bound last; does nothing before bind() or after release().
        attachListener.player?.pause()
    }

    override fun changeScaleType(scaleType: CpScaleType) {
        // FullScreen maps to zoom, which fills the view and crops the video. FullContent maps to
        // fit, which shows the whole frame.
        binding.playerView.setResizeMode(
            when (scaleType) {
                CpScaleType.FullScreen -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                CpScaleType.FullContent -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        )
        // Without a lifecycle owner, the resize mode still changes but viewStateFlow is not
        // updated, so the change is not logged.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewStateFlow.emit(viewStateFlow.value.copy(scaleType = scaleType))
        }
    }

    override fun setContentId(imageUrl: String) {
        binding.playerImageView.visible()
        // A blank URL clears the image and shows the background colour. A non-blank URL is loaded
        // with Glide only while the view is attached, and otherwise the image view is shown
        // without a load.
        if (imageUrl.isBlank()) {
            binding.playerImageView.setImageDrawable(null)
            binding.playerImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        } else {
            if (isAttachedToWindow.not()) return
            Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .into(binding.playerImageView)
        }
    }

    override val scaleType: CpScaleType
        get() = when (binding.playerView.resizeMode) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT -> CpScaleType.FullContent
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> CpScaleType.FullScreen
            else -> CpScaleType.FullContent
        }

    override fun setCaptionValue(newValue: String, isSdh: Boolean) {
        // Emits only when the language or the SDH flag differs from the current value. Before the
        // first player state the flow is null and the call does nothing. The emitted value then
        // reaches reportSettingsChanges, which sends SetSubtitleLanguage.
        selectableAttributesFlow.value?.takeIf { it.subtitles.selected != newValue || it.subtitles.isSelectedSdh != isSdh }?.let {
            repeatOnLifecycleResumed {
                selectableAttributesFlow.emit(it.copy(subtitles = it.subtitles.copy(selected = newValue, isSelectedSdh = isSdh)))
            }
        }
    }

    override fun prepare() {
        // Acts as a toggle: a visible debug view is reset, and an invisible one is refreshed.
        // Without a debug view, nothing happens.
        tipPopupControl?.takeIf {
            it.visibility == VISIBLE
        }?.also {
            dismissPopup()
        } ?: showPopup()
    }

    override fun bind(cpPlayer: CpPlayer, player: Player, chromePlayer: Player?) {
        // Collectors from an earlier bind() are cancelled before any new ones are added to the
        // same set.
        cancelLaunchedJobs()
        this@CpPlayerView.attachListener.player = player
        this@CpPlayerView.binding.playerView.player = player
        // chromePlayer may be null, which leaves the preroll view with no player.
        this@CpPlayerView.binding.prerollPlayerView.player = chromePlayer
        cpViewLJTracker.attach(cpPlayer)
        addPlayerControlView(cpPlayer)
        logPlayerDebug(cpPlayer)
        // PiP is released and reattached before trackingPipModeChanged starts collecting its
        // modeFlow.
        updatePipController(cpPlayer)
        bindPlayerState(cpPlayer)
        bindContentState(cpPlayer)
        trackingScaleTypeChanged(cpPlayer)
        trackingPipModeChanged(cpPlayer, this.pipController.modeFlow)
        trackingSettingChanged(cpPlayer)
        initErrorPopupHandler(cpPlayer)
        // The listener is registered last, after all collectors have started.
        attachPlayer(player)
    }

    override fun setSourceUrl(videoUrl: String) {
    }

    override fun hideControls() {
        // Hiding the preroll view also lets hidePrerollVideoSurface act on the main surface.
        binding.prerollPlayerView.gone()
    }

    override fun showControls() {
        binding.prerollPlayerView.visible()
    }

    override fun exitPip() {
        pipController.setPipMode(false)
    }

    override fun enterPip() {
        pipController.setPipMode(true)
    }

    fun triggerErrorPopupTest() {
        // Only has an effect together with the qa-only attachPlayer call in logPlayerDebug.
        PlayerErrorPopupTestHelper.advanceErrorCode()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cues stop reaching customSubtitle after a detach. When the view is attached again, the
        // listener is not added back until the next bind().
        clearPlayerListener()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Each size change registers a new one-shot layout listener, so the subtitle box and text
        // size follow the new player size.
        setSubtitleViewPosition(binding.customSubtitle)
    }

    /**
     * Only onCues does any work. It forwards cues to customSubtitle, and every other callback
     * calls the interface default.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            super.onAudioAttributesChanged(audioAttributes)
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            super.onAudioSessionIdChanged(audioSessionId)
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
            super.onAvailableCommandsChanged(availableCommands)
        }

        override fun onCues(cues: MutableList<Cue>) {
            // The cues come from whichever Player attachPlayer last registered this listener on.
            this@CpPlayerView.binding.customSubtitle.setCues(cues)
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            super.onDeviceInfoChanged(deviceInfo)
        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            super.onDeviceVolumeChanged(volume, muted)
        }

        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
        }

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(isLoading: Boolean) {
            super.onLoadingChanged(isLoading)
        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
            super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onMediaMetadataChanged(mediaMetadata)
        }

        override fun onMetadata(metadata: Metadata) {
            super.onMetadata(metadata)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            super.onPlaybackParametersChanged(playbackParameters)
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            super.onPlayerErrorChanged(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onPlaylistMetadataChanged(mediaMetadata)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            super.onPositionDiscontinuity(reason)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            super.onRepeatModeChanged(repeatMode)
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            super.onSeekBackIncrementChanged(seekBackIncrementMs)
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            super.onShuffleModeEnabledChanged(shuffleModeEnabled)
        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
            super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            super.onTrackSelectionParametersChanged(parameters)
        }

        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
        }

        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
        }
    }

    override fun setAudioLanguageValue(newValue: String) {
        // Emits only when the audio language differs from the current value. A null flow value
        // makes the call do nothing.
        selectableAttributesFlow.value?.takeIf { it.audios.selected != newValue }?.let {
            repeatOnLifecycleResumed {
                selectableAttributesFlow.emit(it.copy(audios = it.audios.copy(selected = newValue)))
            }
        }
    }

    override fun setPlaybackSpeedValue(speed: Float) {
        // The Float speed is compared by value, so 1.5f against 1.5f emits nothing.
        selectableAttributesFlow.value?.takeIf { it.speeds.selected != speed }?.let {
            repeatOnLifecycleResumed {
                selectableAttributesFlow.emit(it.copy(speeds = it.speeds.copy(selected = speed)))
            }
        }
    }

    override fun setVideoQualityValue(newValue: VideoQuality) {
        // Uses also instead of let, but the result is ignored, so it behaves the same as the other
        // setters.
        selectableAttributesFlow.value?.takeIf { it.videos.selected != newValue }?.also {
            repeatOnLifecycleResumed {
                selectableAttributesFlow.emit(it.copy(videos = it.videos.copy(selected = newValue)))
            }
        }
    }

    private fun dismissPopup() {
        tipPopupControl?.reset()
    }

    private fun isInBackground(): Boolean =
        findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false

    private fun isPipMode(): Boolean = pipController.isPipMode

    private fun applyKeepScreenOn(isPlaying: Boolean) {
        binding.playerView.keepScreenOn = isPlaying
    }

    private fun showPopup() {
        tipPopupControl?.refresh()
    }

    companion object {}

    private fun trackingScaleTypeChanged(cpPlayer: CpPlayer) {
        // Collecting a StateFlow first delivers its current value, so the current scale type is
        // logged once when collection starts, if content metadata is present.
        launchWhenResume {
            viewStateFlow.collect {
                cpPlayer.contentStateFlow().value.contentMeta?.let { item ->
                    cpViewLJTracker.logSettingChanged(item, when (it.scaleType) {
                        CpScaleType.FullScreen -> PlayerFeature.ScaleToFull
                        CpScaleType.FullContent -> PlayerFeature.ScaleToFit
                    })
                }
            }
        }?.also {
            launchedJobs.add(it)
        }
    }

    private fun trackingSettingChanged(cpPlayer: CpPlayer) {
        repeatOnLifecycleResumed {
            var previous: SelectableAttributes? = null
            // previous only advances when contentMeta is present. Changes made while there is no
            // metadata are compared later against the older baseline.
            selectableAttributesFlow.collect {
                // the first value only becomes the baseline for later comparisons
                if (previous == null) {
                    previous = it
                    return@collect
                }
                val current = it ?: return@collect
                cpPlayer.contentStateFlow().value.contentMeta?.let { item ->
                    if (previous?.videos?.selected != current.videos.selected) {
                        // The AUTO quality is logged as "auto". Any other quality is logged as its
                        // maxHeight, for example "720".
                        cpViewLJTracker.logSettingChanged(item, PlayerFeature.Quality, if (current.videos.selected == VideoQuality.AUTO) {
                            "auto"
                        } else {
                            current.videos.selected.maxHeight.toString()
                        })
                    }
                    if (previous?.subtitles?.selected != current.subtitles.selected) {
                        cpViewLJTracker.logSettingChanged(item, PlayerFeature.Subtitle, current.subtitles.selected.ifEmpty {
                            "none"
                        })
                    } else if (previous?.subtitles?.isSelectedSdh != current.subtitles.isSelectedSdh) {
                        cpViewLJTracker.logSettingChanged(item, PlayerFeature.Subtitle, current.subtitles.selected.ifEmpty {
                            "none"
                        })
                    }
                    if (previous?.audios?.selected != current.audios.selected) {
                        cpViewLJTracker.logSettingChanged(item, PlayerFeature.Audio, current.audios.selected.ifEmpty {
                            "none"
                        })
                    }
                    if (previous?.speeds?.selected != current.speeds.selected) {
                        // The speed is logged with Float.toString, so 1.5f is logged as "1.5".
                        cpViewLJTracker.logSettingChanged(item, PlayerFeature.SpeedControl, current.speeds.selected.toString())
                    }
                    previous = current
                }
            }
        }?.also {
            launchedJobs.add(it)
        }
    }

    private fun setSubtitleViewPosition(subtitleView: SubtitleView?) {
        // A null view gets no layout listener. Otherwise the listener stays registered until this
        // view has a nonzero measured width and height.
        if (subtitleView == null) return
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.playerView.let {
                        val width = it.width
                        val height = it.height
                        // The subtitle box covers the whole player view and is centred in it.
                        subtitleView.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER)
                        val paddingLeft = (width * 0.15f).toInt()
                        val paddingTop = (height * 0.1f).toInt()
                        // The padding is 15% of the width on the left and right and 10% of the
                        // height on the top and bottom. A 1000×500 px player gets 150 px side
                        // padding and 50 px top and bottom padding.
                        subtitleView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
                        val density = subtitleView.context.resources.displayMetrics.density
                        // The ratio is 1 at the default font scale. With a font scale of 1.3 it
                        // becomes 1/1.3, and dividing by it makes the text 1.3 times larger.
                        val scaleDensity = subtitleView.context.resources.displayMetrics.density / subtitleView.context.resources.displayMetrics.scaledDensity
                        // text size follows the diagonal of the player in dp
                        val dx = (sqrt(
                            (width / density).toInt().toDouble().pow(2.0) + (height / density).toInt().toDouble().pow(2.0)
                        ) * 0.025f / scaleDensity).toFloat()
                        // Example: at density 2, a 1080×608 px player is 540×304 dp. The diagonal
                        // is about 619.7, times 0.025 gives 15.49, which rounds to 15 dip. Small
                        // players are held at 10, so a 300 dp diagonal (7.5) gives 10.
                        val round = round(max(10f, dx).toDouble()).toFloat()
                        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, round)
                    }
                }
            }
        })
    }

    /**
     * Pauses the bound player by setting playWhenReady to false when the view leaves the window.
     * Attaching again does nothing, so playback does not resume by itself.
     */
    class PlayerDetachListener : View.OnAttachStateChangeListener {
        var player: Player? = null
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            player?.setPlayWhenReady(false)
        }
    }

}
