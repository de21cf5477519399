/*
 * Drives a media player screen as a state machine. Incoming PlayerAction values go through
 * handleAction to handlers that read the current GeneralPlayerState from stateFlow, replace it
 * through setState or changeState, and emit PlayerAction2 side effects for the view to carry out.
 * A new playback begins in prepareNewSession, which either stops an active player with a
 * PlayerStopReason or calls startNewSession; that posts a PlayRequest whose handlers load metadata
 * through the injected use cases and post a metadata-ready effect. VOD playback continues through
 * setupPlayer and proceedVodPlayback, and live playback through setupLivePlayer and
 * proceedLivePlayback, each after a chance to hand off to a connected cast session. Public setters
 * let player callbacks write position, buffering, tracks and timing back into the same view state.
 */
package com.telvilia.mobile.video.features.player.general

import analytics4.AnalyticsEventDispatcher
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.state.BaseStateViewModel
import com.brightcove.player.model.Video
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.player.PlayerAction3
import com.telvilia.mobile.video.features.player.PlayerScreenSize
import com.telvilia.mobile.video.features.player.PlayerStopReason
import com.telvilia.mobile.video.features.player.PlayerUiType
import com.telvilia.mobile.video.features.player.ResumePolicy
import com.telvilia.mobile.video.features.player.VideoScaleMode
import com.telvilia.mobile.video.features.player.general.GeneralPlayerState.PlayerViewState
import com.telvilia.mobile.video.features.player.getManifestExpiryTime
import app.liveevent.LiveEventStatus
import app.requests.HeartbeatItemRequest
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.config.AccountManager
import app.config.ExpirableCache
import app.config.HeartbeatManager
import app.config.ProfileSettings
import app.metadata.LiveTitleMetadata
import app.metadata.Metadata2 as PlayMetadata
import app.metadata.TitleMetadata
import app.model.LiveContent
import app.model.MediaItem2
import app.model.PlaybackBuffer
import app.coupon2.isAvailable
import app.model.isLiveNow
import app.model.isUpcoming
import model.prepareForPlayback
import app.bindingadapters.AppStateHelper
import app.content3.MediaType
import app.content3.PlaybackSpeed
import app.content3.VideoQuality
import app.auth.AppPreferences
import app.content4.ContentType
import app.content4.PlayerAction2
import app.auth.CastRepository
import app.auth.ContentRepository
import app.auth.RemoteConfigRepository
import app.zenlevel.PlaybackMode
import app.analytics6.PlaybackTelemetry
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata
import playback.usecases.LoadPlaybackContentAndThenReadyMetadata
import playback.usecases.LoadPlaybackLiveContentAndThenReadyLiveMetadata
import playback.usecases.StartVodPlayback

/**
 * Most handlers follow one pattern: take the current state, copy its playerViewState with a few
 * fields changed, wrap the copy with applyPlayerViewState or a concrete state constructor, then
 * post side effects. Effects built from the captured state see its values from before the setState
 * call. Further actions go out through postAction and come back through handleAction instead of
 * calling handlers directly.
 */
class GeneralPlayerViewModel(
    private val context: Context,
    private val loadPlaybackContentAndThenReadyMetadata: LoadPlaybackContentAndThenReadyMetadata,
    private val loadPlaybackLiveContentAndThenReadyLiveMetadata: LoadPlaybackLiveContentAndThenReadyLiveMetadata,
    private val loadPlaybackClipAndThenReadyMetadata: LoadPlaybackClipAndThenReadyMetadata,
    private val startVodPlayback: StartVodPlayback,
    private val settingsManager: ProfileSettings,
    private val settingsRepository: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val contentRepository: ContentRepository,
    private val accountManager: AccountManager,
    private val expirableCache: ExpirableCache,
    val newrelicTracker: PlaybackTelemetry,
    val playbackAnalytic: AnalyticsEventDispatcher,
    private val heartbeatManager: HeartbeatManager,
    private val castRepository: CastRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseStateViewModel<PlayerAction, GeneralPlayerState, PlayerAction2>() {
    /**
     * Starts as an IdleState with its default view state. Every later state is built from the one
     * held here, so any field not named in a copy carries over from one state to the next.
     */
    override val stateFlow: MutableStateFlow<GeneralPlayerState> =
        MutableStateFlow(GeneralPlayerState.IdleState())

    /**
     * Carries the commands for the view. The replay and extra buffer keep their default of zero,
     * so an emit with SUSPEND waits until every current subscriber has taken the value, and a
     * value emitted while nothing is subscribed never reaches later subscribers.
     */
    override val mutableSideEffects: MutableSharedFlow<PlayerAction2> =
        MutableSharedFlow(onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Read once from the saved state on first use, and a missing key gives false.
     * prepareNewSession copies it into each new view state and into the loading-image effect.
     */
    private val customImageForShutterViewEnabled: Boolean by lazy {
        savedStateHandle.get<Boolean>("CUSTOM_IMAGE_FOR_SHUTTER_VIEW_ENABLED_KEY") ?: false
    }

    /**
     * Sends each action to exactly one handler, and the when lists every subtype. Several handlers
     * come back here through postAction: startNewSession, for example, posts a PlayRequest that
     * lands in handlePlayRequest.
     */
    override fun handleAction(action: PlayerAction) {
        when (action) {
            is PlayerAction.ApplyGeneralPlayerType -> applyActivityStateToPlayer(action)
            is PlayerAction.StartLoading -> startLoading(action)
            is PlayerAction.ChangeScreenMode -> changeScreenMode(action)
            is PlayerAction.CollectCodecInfo -> collectCodecInfo()
            is PlayerAction.ToggleVideoScaleMode -> toggleVideoScaleMode()
            is PlayerAction.ChangeDefaultVideoScaleMode -> changeDefaultVideoScaleMode()
            is PlayerAction.ToggleControlContainerLock -> toggleControlContainerLock()
            is PlayerAction.ToggleAutoHideUiController -> toggleAutoHideUi(action)
            is PlayerAction.ApplyVideoSize -> applyVideoSize(action)
            is PlayerAction.ProgressPositionChange -> updatePlaybackProgress(action)
            is PlayerAction.TogglePlayPause -> togglePlayPauseAction(action)
            is PlayerAction.DisableMobileDataWarningPermanently -> disableMobileDataWarning(action)
            is PlayerAction.Pause -> pause()
            is PlayerAction.Resume -> resume()
            is PlayerAction.ApplyPlayerSpeed -> applyPlayerSpeed(action)
            is PlayerAction.ApplyVideoQuality -> applyVideoQuality(action)
            is PlayerAction.StartPlayback -> startPlayback(action)
            is PlayerAction.PictureInPictureAction -> handlePictureInPicture(action)
            is PlayerAction.Unmute -> unmute()
            is PlayerAction.Mute -> mute()
            is PlayerAction.ToggleMute -> toggleMute()
            is PlayerAction.PrepareNewSession -> prepareNewSession(action)
            is PlayerAction.PlayRequest -> handlePlayRequest(action)
            is PlayerAction.RestartPlayback -> restartPlayback()
            is PlayerAction.StopPlayback -> stopPlayer(action)
            is PlayerAction.CheckNextStopAction -> checkNextStop(action)
            is PlayerAction.ChangeLiveEventStatus -> changeLiveEventStatus(action)
            is PlayerAction.ShowStreamEndedStatus -> showStreamEndedStatus(action)
            is PlayerAction.ProcessSideEffect -> processPlaybackSideEffect(action.sideEffect)
            is PlayerAction.Close -> closeFullScreenChat()
        }
    }

    /**
     * Stores the content type, the cast flag and the saved auto-hide setting in the view state.
     * autoHideUiEnable always comes from settingsManager, which setAutoHideUi writes.
     */
    private fun applyActivityStateToPlayer(action: PlayerAction.ApplyGeneralPlayerType) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        contentType = action.contentType,
                        autoHideUiEnable = settingsManager.isAutoHideUi,
                        chromecastFeatureEnabled = action.chromecastFeatureEnabled,
                    ),
                ),
            )
            // Compares against the state read before setState. The ApplyGeneralPlayerType effect
            // is therefore posted only when the content type changes, and a second identical call
            // posts nothing.
            if (state.playerViewState.contentType != action.contentType) {
                postSideEffect(
                    PlayerAction2.ApplyGeneralPlayerType(
                        action.contentType,
                        action.chromecastFeatureEnabled,
                    ),
                )
            }
        }
    }

    /**
     * Stores the chosen speed and recomputes the playback mode with getPlaybackMode. A state whose
     * playbackInfo marks a live stream stores Live, and any other state stores Streaming.
     */
    private fun applyPlayerSpeed(action: PlayerAction.ApplyPlayerSpeed) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val playbackMode = getPlaybackMode()
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackSpeed = action.selectedPlayerSpeed,
                        playbackMode = playbackMode,
                    ),
                    true,
                ),
            )
        }
    }

    /**
     * Stores the chosen quality and nothing else. No side effect is posted from here.
     */
    private fun applyVideoQuality(action: PlayerAction.ApplyVideoQuality) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        videoQuality = action.videoQuality,
                    ),
                    true,
                ),
            )
        }
    }

    /**
     * toggleVideoScaleMode and changeDefaultVideoScaleMode send this stored size with their
     * ChangeVideoScaleMode effects.
     */
    private fun applyVideoSize(action: PlayerAction.ApplyVideoSize) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        videoSize =
                            PlayerViewState.VideoSize(
                                action.videoSourceWidth,
                                action.videoSourceHeight,
                            ),
                    ),
                ),
            )
        }
    }

    /**
     * Stores the new live event status. For live content it then restarts playback, so the player
     * is rebuilt from that status.
     */
    private fun changeLiveEventStatus(action: PlayerAction.ChangeLiveEventStatus) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val liveEventStatus = action.statusName
            val eventMeta = action.eventMeta
            // Either source can turn the overlay flag on. statusName "ENDED" with an eventMeta
            // status of "BREAKTIME" gives true, while a null eventMeta with statusName "NONE"
            // gives false.
            val showBreakTimeOrBlackout =
                isActiveOverlayType(liveEventStatus) || isActiveOverlayType(eventMeta?.status)
            // The live metadata keeps the new status too: the restart below plays from it, and an
            // on-air stream takes its status from the metadata.
            val playMetadata = state.playerViewState.playMetadata
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackInfo = state.playerViewState.playbackInfo.copy(
                            liveEventStatus = eventMeta,
                            isLiveEventActive = showBreakTimeOrBlackout,
                        ),
                        playMetadata = (playMetadata as? LiveTitleMetadata)?.copy(liveEventStatus = eventMeta) ?: playMetadata,
                    ),
                    true,
                ),
            )
            // Live content restarts on every status change. The same status while already playing
            // is ignored, and while a cast session is connected the local player is not restarted.
            if (state.playerViewState.contentType == ContentType.LIVE) {
                // the same event status while playing needs no restart
                if (state is GeneralPlayerState.Playing &&
                    action.statusName == state.playerViewState.playbackInfo.liveEventStatus?.status
                ) {
                    // The comparison uses the state read before setState, so statusName is checked
                    // against the previous status. This return leaves the whole method, not only
                    // the let block.
                    return
                }
                // restartPlayback reads the state set just above, so it sees the updated
                // liveEventStatus both in playbackInfo and in the live metadata.
                if (!CastHelper.isCastConnected(context)) {
                    restartPlayback()
                }
            }
        }
    }

    /**
     * Sets the overlay transition to ENTER or EXIT to match the picture-in-picture flag, then
     * forwards the same flag to the view. changeScreenMode reads this transition afterwards.
     */
    private fun changePictureInPictureMode(action: PlayerAction.PictureInPictureAction.ChangePictureInPictureMode) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        overlayTransition =
                            if (action.isInPictureInPictureMode) {
                                PlayerViewState.Transition.ENTER
                            } else {
                                PlayerViewState.Transition.EXIT
                            },
                    ),
                ),
            )
            postSideEffect(PlayerAction2.PipAction.ChangePipMode(action.isInPictureInPictureMode))
        }
    }

    /**
     * Changes the screen mode of the player view state and unlocks the control container.
     *
     * When the player goes full size while a live stream is muted and not in picture-in-picture,
     * a Mute action is posted.
     */
    private fun changeScreenMode(action: PlayerAction.ChangeScreenMode) {
        // Posted before the state changes. Every screen-mode switch therefore also resets the
        // scale mode to DEFAULT through changeDefaultVideoScaleMode, unless the mode is already
        // DEFAULT or the player is stopped.
        postAction(PlayerAction.ChangeDefaultVideoScaleMode)
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isControlContainerLocked = false,
                        screenMode = action.screenMode,
                    ),
                ),
            )
            // A screen-mode change always releases the lock. The effect carries the stream flag
            // and playback mode taken from the state read before setState.
            postSideEffect(
                PlayerAction2.ChangeControlContainerLock(
                    false,
                    state.playerViewState.playbackInfo.isLiveStream,
                    state.playerViewState.playbackMode,
                ),
            )
            // Sends the new mode together with the live, playback-allowed and session-started
            // flags. All three come from the state before setState, and this handler does not
            // change any of them.
            postSideEffect(
                PlayerAction2.ChangeScreenMode(
                    action.screenMode,
                    state.playerViewState.playbackInfo.isLiveStream,
                    state.playerViewState.isPlaybackAllowed,
                    state.playerViewState.isSessionStarted,
                ),
            )

            if (action.screenMode == PlayerScreenSize.FULL &&
                state.playerViewState.playbackInfo.isMuted &&
                state.playerViewState.playbackInfo.isLiveStream &&
                state.playerViewState.overlayTransition == PlayerViewState.Transition.EXIT
            ) {
                postAction(PlayerAction.Mute)
            }
        }
    }

    /**
     * Redirects playback to chromecast if the chromecast feature is enabled and a cast session is connected.
     *
     * @return whether the redirection happened
     */
    private fun tryRedirectToChromecast(): Boolean {
        // Returns true whenever cast is enabled and connected, even without metadata. In that case
        // only the cast UI opens and the state does not change.
        var redirected = false
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val castEnabled = state.playerViewState.chromecastFeatureEnabled
            val metadata = state.playerViewState.playMetadata
            // Needs both the feature flag in the view state and a live cast connection. If either
            // is missing, the method returns false and leaves state and effects untouched.
            if (castEnabled && CastHelper.isCastConnected(context)) {
                Logger.d("Redirecting playback to chromecast")

                // When metadata is present, the cast receives it with isCastRestart false and the
                // current playbackPosition, and the local player moves to StoppedState through
                // changeState.
                metadata?.let {
                    postSideEffect(
                        PlayerAction2.PlaybackMetadataAction.ChromeCastAction(
                            it,
                            false,
                            state.playerViewState.playbackPosition,
                        ),
                    )
                    changeState(GeneralPlayerState.StoppedState::class)
                } ?: run {
                    postSideEffect(PlayerAction2.OpenCast(true))
                }
                redirected = true
            }
        }
        return redirected
    }

    /**
     * Chooses the next step after the player reports a stop, based on the reason it gives. Reasons
     * not listed here, such as None, do nothing.
     */
    private fun checkNextStop(action: PlayerAction.CheckNextStopAction) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            when (val stopReason = action.stopReason) {
                is PlayerStopReason.PlaybackStopped -> {
                    // A plain stop goes back to Preparing only when playback was requested and the
                    // device is connected; otherwise the player is closed. The same stop with no
                    // connection therefore closes the player.
                    if (state.playerViewState.isPlaybackRequested && AppStateHelper.isConnected(context)) {
                        postSideEffect(PlayerAction2.LoadingPlaybackState)
                        changeState(GeneralPlayerState.Preparing::class)
                    } else {
                        postSideEffect(PlayerAction2.ClosePlayer())
                    }
                }

                is PlayerStopReason.ErrorPlayer -> {
                    // An error stop always shows loading and returns to Preparing, without
                    // checking connectivity.
                    postSideEffect(PlayerAction2.LoadingPlaybackState)
                    changeState(GeneralPlayerState.Preparing::class)
                }

                is PlayerStopReason.PlayerLoading -> {
                    postSideEffect(PlayerAction2.LoadingPlaybackState)
                    // Only TitleMetadata is set up here. A PlayerLoading reason that carries
                    // LiveTitleMetadata posts the loading effect and nothing else. The title gets
                    // the reason's position and autoPlay flag, and every other setupPlayer
                    // parameter keeps its default.
                    if (stopReason.metadata is TitleMetadata) {
                        val metadata = stopReason.metadata
                        val autoPlay = stopReason.autoPlay
                        val position = stopReason.position
                        setupPlayer(
                            metadata as TitleMetadata,
                            startPlayPosition = position,
                            isPlayImmediately = autoPlay,
                        )
                    }
                }

                is PlayerStopReason.PlayerSetup -> {
                    postSideEffect(PlayerAction2.LoadingPlaybackState)
                    // Reposts the stored content as a PrepareNewSession. Whether that stops the
                    // player again or starts a session depends on the playback state
                    // isPlaybackActive reads at that point.
                    postAction(
                        PlayerAction.PrepareNewSession(
                            playContent = stopReason.content,
                            isPlayImmediately = stopReason.isPlayImmediately,
                            trackId = stopReason.trackId,
                            startPlayPosition = stopReason.position,
                            contentOrder = stopReason.contentOrder,
                        ),
                    )
                }

                is PlayerStopReason.RequestPlayerSetup -> {
                    postSideEffect(PlayerAction2.LoadingPlaybackState)
                    // Same as the previous branch, but for a request that carried only an id and a
                    // kind. playbackTracking is forwarded here, while the PlayerSetup branch
                    // leaves it at its default.
                    postAction(
                        PlayerAction.PrepareNewSession(
                            contentId = stopReason.contentId,
                            contentType = stopReason.contentType,
                            isPlayImmediately = stopReason.isPlayImmediately,
                            trackId = stopReason.trackId,
                            startPlayPosition = stopReason.position,
                            contentOrder = stopReason.contentOrder,
                            playbackTracking = stopReason.playbackTracking,
                        ),
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Collects codec information about the device and associates it with the player view state
     * if the collection did not happen before.
     */
    private fun collectCodecInfo() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            if (state.playerViewState.codecInfo == null) {
                Logger.d("Collect codec info")
                // Runs once per view state: later calls find the stored codecInfo and skip. Its
                // maxCodecInstance later decides in proceedLivePlayback whether the multi-decoder
                // path is possible.
                val codecInfo = DrmInfo.getCodecInfo()
                setState(
                    state.applyPlayerViewState(
                        state.playerViewState.copy(
                            codecInfo = codecInfo,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Marks playback allowed and shows the controls, whatever the resume policy and the choice
     * made.
     */
    private fun disableMobileDataWarning(action: PlayerAction.DisableMobileDataWarningPermanently) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val resumePolicy = state.playerViewState.resumePolicy
            val isPermanent = action.isPermanent
            if (resumePolicy == ResumePolicy.BY_APP_CONFIG) {
                settingsRepository.setAdultContentAllowed(!isPermanent)
            } else if (resumePolicy == ResumePolicy.PER_SESSION) {
                // Under PER_SESSION, a permanent choice clears the session flag that
                // isPlaybackRedirectNeeded reads, so later checks skip the warning. A
                // non-permanent choice sets the flag to true.
                settingsManager.isMobileDataWarningEnabledForSession = !isPermanent
            }
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isPlaybackAllowed = true,
                    ),
                ),
            )
            postSideEffect(PlayerAction2.ShowUiController(true))
        }
    }

    /**
     * Enters picture-in-picture only from a state that can show video. VOD allows any non-error
     * state. LIVE also excludes the live-error, upcoming and ended overlays. Other content types
     * never enter.
     */
    private fun enterPictureInPicture(action: PlayerAction.PictureInPictureAction.EnterPictureInPicture) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val canEnter =
                when (state.playerViewState.contentType) {
                    ContentType.VOD -> state !is GeneralPlayerState.ErrorState
                    ContentType.LIVE ->
                        state !is GeneralPlayerState.ErrorState &&
                            state !is GeneralPlayerState.OverlayState.LiveErrorState &&
                            state !is GeneralPlayerState.OverlayState.UpcomingState &&
                            state !is GeneralPlayerState.OverlayState.EndedState
                    else -> false
                }
            if (canEnter) {
                setState(
                    state.applyPlayerViewState(
                        state.playerViewState.copy(
                            overlayTransition = PlayerViewState.Transition.ENTER,
                        ),
                    ),
                )
                // Order after the state change: reset the scale mode, unmute, save the watch
                // position, hide the controls, then ask the view to enter picture-in-picture with
                // the given parameters. The scale reset and the unmute go out through postAction
                // rather than being applied here.
                postAction(PlayerAction.ChangeDefaultVideoScaleMode)
                postAction(PlayerAction.Unmute)
                saveWatchProgress(state.playerViewState)
                postSideEffect(PlayerAction2.ShowUiController(false, true))
                postSideEffect(PlayerAction2.PipAction.EnterPipMode(action.pictureInPictureParams))
            }
        }
    }

    /**
     * Only records EXIT and tells the view. Unlike the enter path, it does no unmute, scale reset
     * or progress save.
     */
    private fun exitPictureInPicture() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        overlayTransition = PlayerViewState.Transition.EXIT,
                    ),
                ),
            )
            postSideEffect(PlayerAction2.PipAction.ExitPipMode)
        }
    }

    /**
     * Loads VOD metadata for a content item in viewModelScope and hands the result to one of the
     * two callbacks below.
     */
    private fun getPlaybackContentMetadataAndReady(action: PlayerAction.PlayRequest.ByContent) {
        val content = action.content
        val trackId = action.trackId
        val contentOrder = action.contentOrder
        val isPlayImmediately = action.isPlayImmediately
        val startPlayPosition = action.startPlayPosition
        val playbackTracking = action.playbackTracking

        // Acts only if the state is still Preparing when the loader calls back. If another action
        // has moved the state in the meantime, the loaded metadata is dropped and no effect is
        // posted.
        val doOnReady: (TitleMetadata) -> Unit = { titleMetadata ->
            (stateFlow.value as? GeneralPlayerState.Preparing)?.let { state ->
                val isPlayWhenReady = state.playerViewState.isPlayWhenReady
                val chromecastFeatureEnabled = state.playerViewState.chromecastFeatureEnabled
                // The duration comes from the main title, narrowed to Int, and is 0 when there is
                // no main title or no duration. Every other field of the preparing view state is
                // kept in the prepared state.
                val viewState =
                    state.playerViewState.copy(
                        playbackDuration = titleMetadata.mainTitle?.duration?.toInt() ?: 0,
                        playMetadata = titleMetadata,
                        isPlayImmediately = isPlayImmediately,
                    )
                setState(GeneralPlayerState.PreparedState(playerViewState = viewState))
                Logger.d("PlaybackRequest.PlaybackMetadataReady")
                postSideEffect(
                    PlayerAction2.PlaybackMetadataAction.PlaybackTitleMetadataReady(
                        titleMetadata,
                        isPlayWhenReady,
                        isPlayImmediately,
                        startPlayPosition,
                        chromecastFeatureEnabled,
                    ),
                )
            }
        }

        // On error, posts the content with its id, kind, track id, order and requested start
        // position. The state is left as it is.
        val onError: (ErrorInfo) -> Unit = { errorInfo ->
            postSideEffect(
                PlayerAction2.PlaybackMetadataAction.MetadataRequestError(
                    errorInfo,
                    content.id,
                    content.kind,
                    PlayerAction2.PlaybackMetadataAction.MetadataRequestError.TrackEventData(
                        trackId,
                        contentOrder,
                    ),
                    content,
                    startPlayPosition,
                ),
            )
        }

        // Runs the loader in viewModelScope, so the load is cancelled if the view model is
        // cleared.
        viewModelScope.launch {
            loadPlaybackContentAndThenReadyMetadata(
                content,
                trackId,
                contentOrder,
                playbackTracking,
                doOnReady,
                onError,
            )
        }
    }

    /**
     * Live counterpart of the VOD loader. It loads live metadata, then checks the preferred DRM
     * type against DrmInfo.isWidevineAvailable before posting the ready effect.
     */
    private fun getPlaybackLiveContentMetadataAndReady(action: PlayerAction.PlayRequest.ByLiveContent) {
        val content = action.content
        val liveEventStatus = action.liveEventStatus
        val trackId = action.trackId
        val sourceModule = action.sourceModule
        val contentOrder = action.contentOrder
        val isPlayImmediately = action.isPlayImmediately
        val playbackTracking = action.playbackTracking

        // Unlike the VOD callback, this one accepts any current state. It always moves to
        // PreparedState with the loaded metadata before the DRM check, so even the error branch
        // below leaves the state prepared.
        val doOnReady: (LiveTitleMetadata) -> Unit = { liveTitleMetadata ->
            Logger.d("PlaybackRequest.PlaybackMetadataReady")
            (stateFlow.value as? GeneralPlayerState)?.let { state ->
                setState(
                    GeneralPlayerState.PreparedState(
                        playerViewState =
                            state.playerViewState.copy(
                                playMetadata = liveTitleMetadata,
                                isPlayImmediately = isPlayImmediately,
                            ),
                    ),
                )
                // Kotlin binds && before ||, so this reads as (type is neither "DASH/WV" nor
                // "HLS/WV") || isWidevineAvailable. "HLS/WV" with isWidevineAvailable false fails
                // both parts and takes the error branch, while any other type passes whatever
                // isWidevineAvailable says.
                if (liveTitleMetadata.preferredDrmType != "DASH/WV" && liveTitleMetadata.preferredDrmType != "HLS/WV" ||
                    DrmInfo.isWidevineAvailable
                ) {
                    postSideEffect(
                        PlayerAction2.PlaybackMetadataAction.PlaybackLiveTitleMetadataReady(
                            liveTitleMetadata,
                            state.playerViewState.playbackInfo.isLiveStream,
                            isPlayImmediately,
                        ),
                    )
                } else {
                    // This error carries isLive true and no start position, unlike the VOD error.
                    val errorInfo = ErrorInfo("AN-BCP-NODRM")
                    postSideEffect(
                        PlayerAction2.PlaybackMetadataAction.MetadataRequestError(
                            errorInfo,
                            content.id,
                            content.kind,
                            PlayerAction2.PlaybackMetadataAction.MetadataRequestError.TrackEventData(
                                trackId,
                                contentOrder,
                            ),
                            content,
                            isLive = true,
                        ),
                    )
                }
            }
        }

        // Reports the item handed back by the loader with the error, not the content from the
        // request.
        val onError: (ErrorInfo, MediaItem2) -> Unit = { errorInfo, liveContent ->
            postSideEffect(
                PlayerAction2.PlaybackMetadataAction.MetadataRequestError(
                    errorInfo,
                    liveContent.id,
                    liveContent.kind,
                    PlayerAction2.PlaybackMetadataAction.MetadataRequestError.TrackEventData(
                        trackId,
                        contentOrder,
                    ),
                    liveContent,
                    isLive = true,
                ),
            )
        }

        // sourceTab and sourceType are passed as null, the source module goes in as subtitle, and
        // viewModelScope is also given to the loader as its coroutineScope.
        viewModelScope.launch {
            loadPlaybackLiveContentAndThenReadyLiveMetadata(
                playContent = content,
                trackId = trackId,
                sourceTab = null,
                sourceType = null,
                subtitle = sourceModule,
                playActionSource = playbackTracking,
                contentOrder = contentOrder,
                liveEventStatus = liveEventStatus,
                onReady = doOnReady,
                onError = onError,
                coroutineScope = viewModelScope,
            )
        }
    }

    /**
     * True only when the device is connected, the network type string is not "WiFi", and
     * settingsRepository.isAdultContentAllowed() returns true. If any of the three is false, the
     * mobile-data warning is skipped.
     */
    private fun isMobileDataCheckingRequired(): Boolean {
        val networkHelper = AppStateHelper
        return networkHelper.isConnected(context) &&
            networkHelper.getNetworkType(context) != "WiFi" &&
            settingsRepository.isAdultContentAllowed()
    }

    /**
     * Routes each of the three picture-in-picture subtypes to its own handler.
     */
    private fun handlePictureInPicture(action: PlayerAction.PictureInPictureAction) {
        when (action) {
            is PlayerAction.PictureInPictureAction.ExitPictureInPicture -> exitPictureInPicture()
            is PlayerAction.PictureInPictureAction.ChangePictureInPictureMode -> changePictureInPictureMode(action)
            is PlayerAction.PictureInPictureAction.EnterPictureInPicture -> enterPictureInPicture(action)
        }
    }

    /**
     * Clears the muted flag, then tells the view. setMuted changes the same flag without posting
     * any effect.
     */
    private fun unmute() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackInfo =
                            state.playerViewState.playbackInfo.copy(
                                isMuted = false,
                            ),
                    ),
                ),
            )
            postSideEffect(PlayerAction2.MuteAction.Unmuted)
        }
    }

    /**
     * Sets the muted flag and posts Muted. changeScreenMode can also reach this handler through a
     * posted Mute action.
     */
    private fun mute() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackInfo =
                            state.playerViewState.playbackInfo.copy(
                                isMuted = true,
                            ),
                    ),
                ),
            )
            postSideEffect(PlayerAction2.MuteAction.Muted)
        }
    }

    /**
     * The controls are shown even when the state is not Paused. Only a Paused state that is not a
     * cast live session switches to Playing and gets a PLAY command.
     */
    private fun resume() {
        postSideEffect(PlayerAction2.ShowUiController(true, true))
        (stateFlow.value as? GeneralPlayerState.Paused)?.let { state ->
            if (!state.playerViewState.isCastLive) {
                postSideEffect(
                    PlayerAction2.TogglePlayPause(
                        false,
                        PlayerAction3.PLAY,
                        state.playerViewState.isCastLive,
                    ),
                )
                setState(
                    GeneralPlayerState.Playing(
                        playerViewState =
                            state.playerViewState.copy(
                                isPausedByUser = false,
                            ),
                    ),
                )
            }
        }
    }

    /**
     * Hides the controls in every state. Only a Playing state switches to Paused and gets a PAUSE
     * command. No watch progress is saved here, unlike the pause path of togglePlayPauseAction.
     */
    private fun pause() {
        postSideEffect(PlayerAction2.ShowUiController(false, true))
        (stateFlow.value as? GeneralPlayerState.Playing)?.let { state ->
            postSideEffect(
                PlayerAction2.TogglePlayPause(
                    false,
                    PlayerAction3.PAUSE,
                    state.playerViewState.isCastLive,
                ),
            )
            setState(
                GeneralPlayerState.Paused(
                    playerViewState =
                        state.playerViewState.copy(
                            isPausedByUser = false,
                        ),
                ),
            )
        }
    }

    /**
     * Posts the marker-end effect only and leaves the state untouched.
     */
    private fun closeFullScreenChat() {
        postSideEffect(PlayerAction2.MarkerAction.MarkerEndAction)
    }

    /**
     * Moves to EndedState with the given image and keeps the view state. proceedLivePlayback
     * reaches this for an "ENDED" status through a posted action with isDueToTimeout false.
     */
    private fun showStreamEndedStatus(action: PlayerAction.ShowStreamEndedStatus) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val error =
                if (action.isDueToTimeout) {
                    // Only a timeout carries an error, with code "LIVE-1004". A normal end sends
                    // null.
                    ErrorInfo("LIVE-1004", "buffering timeout")
                } else {
                    null
                }
            postSideEffect(
                PlayerAction2.PlaybackState.LivePlaybackState.StreamEnded(
                    action.isDueToTimeout,
                    error,
                ),
            )
            setState(
                GeneralPlayerState.OverlayState.EndedState(
                    playerViewState = state.playerViewState,
                    thumbnailUrl = action.imageUrl,
                ),
            )
        }
    }

    /**
     * Keeps Loading from being posted twice in a row. The age-rating flag is stored only when a
     * new Loading effect goes out.
     */
    private fun startLoading(action: PlayerAction.StartLoading) {
        // runBlocking holds the calling thread until getLastSideEffect returns.
        val previousEffect = runBlocking { getLastSideEffect() }
        // If the last effect was already Loading, the method returns before the age-rating flag is
        // stored, so a repeat call with a different flag is dropped.
        if (previousEffect is PlayerAction2.PlaybackMetadataAction.Loading) return
        postSideEffect(PlayerAction2.PlaybackMetadataAction.Loading)
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        enabledAgeRating = action.enableAgeRatingInfo,
                    ),
                ),
            )
        }
    }

    /**
     * Turns an AgeRatingDisplay effect, as posted by proceedLivePlayback, into a PlayCommand with
     * the same sixteen fields in the same order. Any other effect is ignored.
     */
    private fun processPlaybackSideEffect(sideEffect: PlayerAction2) {
        if (sideEffect !is PlayerAction2.PlaybackState.LivePlaybackState.AgeRatingDisplay) {
            return
        }
        postSideEffect(
            PlayerAction2.PlaybackState.LivePlaybackState.PlayCommand(
                sideEffect.streamId,
                sideEffect.rawData,
                sideEffect.startPosition,
                sideEffect.isHlsWidevine,
                sideEffect.isLiveEventActive,
                sideEffect.screenMode,
                sideEffect.isPlayWhenReady,
                sideEffect.metadata,
                sideEffect.sourceTab,
                sideEffect.sourceType,
                sideEffect.sourceModule,
                sideEffect.sourceAttribute,
                sideEffect.playbackPage,
                sideEffect.playbackMode,
                sideEffect.hasShownOverlay,
                sideEffect.sourcePage,
            ),
        )
    }

    /**
     * Entry point for a new playback request. It works out the target id, stores a reset view
     * state and shows the loading image. It then either stops an active player with a reason
     * describing the request or starts the session directly.
     */
    private fun prepareNewSession(action: PlayerAction.PrepareNewSession) {
        val contentId = action.contentId
        val contentType = action.contentType
        val playMetadata = action.playMetadata
        val playContent = action.playContent
        val isPlayImmediately = action.isPlayImmediately
        val trackId = action.trackId
        val sourceTab = action.sourceTab
        val sourceType = action.sourceType
        val sourceModule = action.sourceModule
        val sourceAttribute = action.sourceAttribute
        val loadingImageUrl = action.loadingImageUrl
        val startPlayPosition = action.startPlayPosition
        val resumePolicy = action.resumePolicy
        val contentOrder = action.contentOrder
        val playbackPage = action.playbackPage
        val sourcePage = action.sourcePage

        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val currentId = state.playerViewState.playMetadata?.content?.id
            // The target id prefers contentId, then the content's id, then the metadata's content
            // id. For example, contentId null with a playContent whose id is "A" gives "A".
            val newId = contentId ?: playContent?.id ?: playMetadata?.content?.id
            // the same content is already prepared
            if (currentId == newId) {
                // Two nulls also count as a match: with no current metadata and no id in the
                // request, nothing happens.
                return
            }
            // The region settings value becomes both the current and the default video quality.
            // Speed always resets to SPEED_1_0, the resume position to -1, and the playback mode
            // is recomputed.
            val defaultVideoQuality = settingsRepository.getRegionSettings()
            val playbackSpeed = PlaybackSpeed.SPEED_1_0
            val viewState = state.playerViewState
            val customImage = customImageForShutterViewEnabled
            // Each source field keeps its previous value when the request leaves it null. A
            // restart from restartPlayback, which passes none of them, therefore keeps the old
            // page, module and tab.
            val newViewState =
                viewState.copy(
                    isNewSession = true,
                    loadingImageUrl = loadingImageUrl,
                    playbackPosition = startPlayPosition,
                    playbackSpeed = playbackSpeed,
                    videoQuality = defaultVideoQuality,
                    defaultVideoQuality = defaultVideoQuality,
                    resumePolicy = resumePolicy,
                    isMetadataRequested = true,
                    customImageForShutterViewEnabled = customImage,
                    playbackMode = getPlaybackMode(),
                    resumePosition = -1,
                    sourceTab = sourceTab ?: state.playerViewState.sourceTab,
                    sourceType = sourceType ?: state.playerViewState.sourceType,
                    sourceModule = sourceModule ?: state.playerViewState.sourceModule,
                    sourceAttribute = sourceAttribute ?: state.playerViewState.sourceAttribute,
                    playbackPage = playbackPage ?: state.playerViewState.playbackPage,
                    sourcePage = sourcePage ?: state.playerViewState.sourcePage,
                )
            // This reset state is stored even when the request turns out to be empty below, so
            // position, speed and quality are reset before any stop.
            setState(state.applyPlayerViewState(newViewState))
            // Only reached when the new id differs from the current one. A request with neither
            // metadata, content nor a contentId with contentType stops the player with None and
            // never starts a session from here.
            if (playMetadata == null && playContent == null && (contentId == null || contentType == null)) {
                postSideEffect(PlayerAction2.PlaybackState.StopPlayer(PlayerStopReason.None))
                return
            }
            // Sends the placeholder drawable together with the URL and the shutter flag.
            // loadingImageUrl may be null.
            postSideEffect(
                PlayerAction2.LoadingImageAction.ShowLoadingImage(
                    PlayerAction2.LoadingImageAction.ShowLoadingImage.LoadingImage(
                        customImageForShutterViewEnabled,
                        loadingImageUrl,
                        R.drawable.bg_placeholder_horizontal_poster,
                    ),
                ),
            )
            // stopPlayer stores playback state 1, which counts as inactive here. A request that
            // follows that stop therefore skips the stop step and starts the session at once.
            if (isPlaybackActive(newViewState.playbackState)) {
                val stopReason =
                    createStopReason(
                        playMetadata,
                        isPlayImmediately,
                        startPlayPosition,
                        playContent,
                        trackId,
                        contentOrder,
                        contentId,
                        contentType,
                    )
                // Asks the view to stop, with a reason that carries the whole request.
                // checkNextStop maps each such reason back to setupPlayer or to a new
                // PrepareNewSession.
                postSideEffect(PlayerAction2.PlaybackState.StopPlayer(stopReason))
            } else if (playMetadata != null || playContent != null || contentId != null && contentType != null) {
                // startNewSession receives the reset view state built above and builds Preparing
                // from those same values.
                startNewSession(action, newViewState)
            }
        }
    }

    /**
     * Posts the stop to the view first. saveWatchProgress then gets the view state from before the
     * reset, so it reports the real position and duration before they are set to 0.
     */
    private fun stopPlayer(action: PlayerAction.StopPlayback) {
        postSideEffect(PlayerAction2.PlaybackState.StopPlayer(action.stopReason))
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            saveWatchProgress(state.playerViewState)
            // Playback state 1 is one of the values isPlaybackActive treats as inactive.
            // isLiveEventActive is cleared as well.
            setState(
                GeneralPlayerState.StoppedState(
                    playerViewState =
                        state.playerViewState.copy(
                            isProgressDirty = true,
                            playbackState = 1,
                            playbackPosition = 0,
                            playbackDuration = 0,
                            resumePosition = -1,
                            playbackInfo =
                                state.playerViewState.playbackInfo.copy(
                                    isLiveEventActive = false,
                                ),
                        ),
                ),
            )
        }
    }

    /**
     * Picks the fullest description of the request, in this order: metadata, content, id with
     * kind, and otherwise None. No metadata but a content item gives PlayerSetup, and a contentId
     * without a kind gives None.
     */
    private fun createStopReason(
        playMetadata: PlayMetadata?,
        isPlayImmediately: Boolean,
        startPlayPosition: Int,
        content: MediaItem2?,
        trackId: String?,
        contentOrder: Int,
        contentId: String?,
        contentType: String?,
    ): PlayerStopReason =
        if (playMetadata != null) {
            PlayerStopReason.PlayerLoading(playMetadata, isPlayImmediately, startPlayPosition)
        } else if (content != null) {
            // A missing track id becomes an empty string in both setup reasons. Neither reason
            // carries playbackTracking.
            PlayerStopReason.PlayerSetup(
                content = content,
                trackId = trackId ?: "",
                contentOrder = contentOrder,
                isPlayImmediately = isPlayImmediately,
                position = startPlayPosition,
            )
        } else if (contentId != null && contentType != null) {
            PlayerStopReason.RequestPlayerSetup(
                contentId = contentId,
                contentType = contentType,
                trackId = trackId ?: "",
                contentOrder = contentOrder,
                isPlayImmediately = isPlayImmediately,
                position = startPlayPosition,
            )
        } else {
            PlayerStopReason.None
        }

    /**
     * Flips the flag, then reads the state again so the posted effect matches the new value: muted
     * after the flip posts Muted, otherwise Unmuted.
     */
    private fun toggleMute() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackInfo =
                            state.playerViewState.playbackInfo.copy(
                                isMuted = !state.playerViewState.playbackInfo.isMuted,
                            ),
                    ),
                ),
            )
        }
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            if (state.playerViewState.playbackInfo.isMuted) {
                postSideEffect(PlayerAction2.MuteAction.Muted)
            } else {
                postSideEffect(PlayerAction2.MuteAction.Unmuted)
            }
        }
    }

    /**
     * Finishes live setup once raw data is available. If the metadata already has it, the ready
     * callback runs at once; otherwise raw data is requested and the callback runs when the loader
     * returns. The callback either turns the event status into an overlay state or posts the play
     * effect and moves to Playing or Paused.
     */
    private fun proceedLivePlayback(
        liveTitleMetadata: LiveTitleMetadata,
        startPlayPosition: Int,
        isLiveEventActive: Boolean,
        liveEventStatus: LiveEventStatus?,
    ) {
        // Works on whatever state is current when it is called. On the loader path, that is after
        // the coroutine resumes.
        val doOnReady: (LiveTitleMetadata) -> Unit = { metadata ->
            (stateFlow.value as? GeneralPlayerState)?.let { state ->
                val isHlsWidevine = metadata.preferredDrmType == "HLS/WV"
                // For an event that is live now, the status in the fresh metadata is used.
                // Otherwise the status passed in wins, and setupLivePlayer takes that from the
                // stored playback info first. A stored "BREAKTIME" with a metadata "LIVE" for an
                // event not live now gives "BREAKTIME".
                val eventStatus =
                    if (metadata.liveContent.isLiveNow) {
                        metadata.liveEventStatus
                    } else {
                        liveEventStatus ?: metadata.liveEventStatus
                    }
                val playbackInfo = state.playerViewState.playbackInfo
                val streamId = metadata.streamId
                // requireNotNull throws IllegalArgumentException if the loaded metadata has no
                // bcRawData. The direct path calls this callback only when raw data is present.
                val rawData = requireNotNull(metadata.bcRawData)
                val updatedPlaybackInfo =
                    playbackInfo.copy(
                        isLiveStream = isHlsWidevine,
                        liveEventStatus = eventStatus,
                        rawData = rawData,
                        streamId = streamId,
                    )

                // Only "BREAKTIME", "ENDED" and "BLACKOUT" stop the flow here. Any other status,
                // null included, goes on to normal playback.
                when (eventStatus?.status) {
                    "BREAKTIME" -> {
                        postSideEffect(
                            PlayerAction2.PlaybackState.LivePlaybackState.BreakTimeOrBlackoutStarted(
                                "BREAKTIME",
                                metadata.streamId,
                                requireNotNull(metadata.bcRawData),
                                startPlayPosition,
                                isHlsWidevine,
                            ),
                        )
                        val currentPlaybackInfo = state.playerViewState.playbackInfo
                        // The overlay type comes from the new metadata's adsType, then from the
                        // previously stored status, and falls back to IMAGE when neither matches a
                        // MediaType id.
                        val breakTimeType =
                            MediaType.values().firstOrNull { it.id == metadata.liveEventStatus?.adsType }
                                ?: MediaType.values().firstOrNull {
                                    it.id == currentPlaybackInfo.liveEventStatus?.adsType
                                }
                                ?: MediaType.IMAGE
                        // Title and description prefer the resolved event status and fall back to
                        // the metadata's values. This state also marks the overlay as shown.
                        val title = eventStatus.title ?: metadata.liveEventStatus?.title
                        val description = eventStatus.description ?: metadata.liveEventStatus?.description
                        val viewState =
                            state.playerViewState.copy(
                                playbackInfo = updatedPlaybackInfo.copy(hasShownOverlay = true),
                            )
                        setState(
                            GeneralPlayerState.OverlayState.BreakTimeState(
                                playerViewState = viewState,
                                breakTimeType = breakTimeType,
                                title = title,
                                description = description,
                            ),
                        )
                        return@let
                    }

                    "ENDED" -> {
                        // The ended image comes from the metadata's status, even when the resolved
                        // status came from somewhere else. The state change itself happens in
                        // showStreamEndedStatus.
                        val imageUrl = metadata.liveEventStatus?.endedImageUrl
                        postAction(PlayerAction.ShowStreamEndedStatus(false, imageUrl))
                        return@let
                    }

                    "BLACKOUT" -> {
                        // Posts the same effect as for break time, but with "BLACKOUT". The stored
                        // playbackInfo keeps hasShownOverlay as it was, whereas break time sets it
                        // to true.
                        postSideEffect(
                            PlayerAction2.PlaybackState.LivePlaybackState.BreakTimeOrBlackoutStarted(
                                "BLACKOUT",
                                metadata.streamId,
                                requireNotNull(metadata.bcRawData),
                                startPlayPosition,
                                isHlsWidevine,
                            ),
                        )
                        val viewState =
                            state.playerViewState.copy(
                                playbackInfo = updatedPlaybackInfo,
                            )
                        setState(
                            GeneralPlayerState.OverlayState.BlackoutState(
                                playerViewState = viewState,
                                imageUrl = metadata.liveEventStatus?.blackoutImageUrl,
                            ),
                        )
                        return@let
                    }
                }

                // Needs all three: the profile setting, remote support, and a recorded codec
                // instance count above 1. If codecInfo has not been collected it counts as 0,
                // which turns the option off.
                val useMultiDecoder =
                    settingsManager.isMultiDecoderEnabled &&
                        remoteConfigRepository.isMultiDecoderSupported &&
                        (state.playerViewState.codecInfo?.maxCodecInstance ?: 0) > 1

                if (metadata.liveContent.isUpcoming) {
                    isPlaybackRedirectNeeded()
                } else {
                    // The rating overlay is visible only for an active event whose age-rating
                    // config is enabled and whose content has a non-empty rating.
                    val ratingText = liveTitleMetadata.content?.ageRating
                    val isAgeRatingVisible =
                        isLiveEventActive &&
                            liveTitleMetadata.liveContent.ageRatingConfig?.isEnabled == true &&
                            !ratingText.isNullOrEmpty()
                    // Plays at once only when the view state asked for immediate play and playback
                    // is allowed.
                    val isPlayWhenReady =
                        state.playerViewState.isPlayImmediately && state.playerViewState.isPlaybackAllowed
                    val hasShownOverlay = state.playerViewState.playbackInfo.hasShownOverlay
                    val viewState = state.playerViewState
                    // Ads need the feature flag, ads info on the live content that reports
                    // available, and an event that is live now. If any piece is missing, the
                    // result is false.
                    val showAds =
                        if (state.playerViewState.adsFeatureEnabled && liveTitleMetadata.liveContent.adsInfo != null) {
                            val adsInfo = liveTitleMetadata.liveContent.adsInfo
                            adsInfo != null && adsInfo.isAvailable() && metadata.liveContent.isLiveNow
                        } else {
                            false
                        }

                    // In each branch, an AgeRatingDisplay goes out when showAds holds and a
                    // PlayCommand otherwise, with the same arguments. processPlaybackSideEffect
                    // turns an AgeRatingDisplay it receives into a PlayCommand with the same
                    // fields.
                    if (!isLiveEventActive && useMultiDecoder) {
                        if (showAds) {
                            postSideEffect(
                                PlayerAction2.PlaybackState.LivePlaybackState.AgeRatingDisplay(
                                    metadata.streamId,
                                    requireNotNull(metadata.bcRawData),
                                    startPlayPosition,
                                    isHlsWidevine,
                                    isLiveEventActive,
                                    viewState.screenMode,
                                    isPlayWhenReady,
                                    metadata,
                                    viewState.sourceTab,
                                    viewState.sourceType,
                                    viewState.sourceModule,
                                    viewState.sourceAttribute,
                                    viewState.playbackPage,
                                    viewState.playbackMode,
                                    hasShownOverlay,
                                    state.playerViewState.sourcePage,
                                ),
                            )
                        } else {
                            postSideEffect(
                                PlayerAction2.PlaybackState.LivePlaybackState.PlayCommand(
                                    metadata.streamId,
                                    requireNotNull(metadata.bcRawData),
                                    startPlayPosition,
                                    isHlsWidevine,
                                    isLiveEventActive,
                                    viewState.screenMode,
                                    isPlayWhenReady,
                                    metadata,
                                    viewState.sourceTab,
                                    viewState.sourceType,
                                    viewState.sourceModule,
                                    viewState.sourceAttribute,
                                    viewState.playbackPage,
                                    viewState.playbackMode,
                                    hasShownOverlay,
                                    state.playerViewState.sourcePage,
                                ),
                            )
                        }
                    } else if (showAds) {
                        postSideEffect(
                            PlayerAction2.PlaybackState.LivePlaybackState.AgeRatingDisplay(
                                metadata.streamId,
                                requireNotNull(metadata.bcRawData),
                                startPlayPosition,
                                isHlsWidevine,
                                isLiveEventActive,
                                viewState.screenMode,
                                isPlayWhenReady,
                                metadata,
                                viewState.sourceTab,
                                viewState.sourceType,
                                viewState.sourceModule,
                                viewState.sourceAttribute,
                                viewState.playbackPage,
                                viewState.playbackMode,
                                hasShownOverlay,
                                state.playerViewState.sourcePage,
                            ),
                        )
                    } else {
                        postSideEffect(
                            PlayerAction2.PlaybackState.LivePlaybackState.PlayCommand(
                                metadata.streamId,
                                requireNotNull(metadata.bcRawData),
                                startPlayPosition,
                                isHlsWidevine,
                                isLiveEventActive,
                                state.playerViewState.screenMode,
                                isPlayWhenReady,
                                metadata,
                                viewState.sourceTab,
                                viewState.sourceType,
                                viewState.sourceModule,
                                viewState.sourceAttribute,
                                viewState.playbackPage,
                                viewState.playbackMode,
                                hasShownOverlay,
                                state.playerViewState.sourcePage,
                            ),
                        )
                    }
                    // The effects above used the old hasShownOverlay. This new view state clears
                    // it and stores the loaded metadata, stream id and raw data; restartPlayback
                    // reads that metadata.
                    val newViewState =
                        state.playerViewState.copy(
                            playMetadata = metadata,
                            playbackInfo =
                                state.playerViewState.playbackInfo.copy(
                                    isLiveStream = isHlsWidevine,
                                    isAgeRatingVisible = isAgeRatingVisible,
                                    rawData = metadata.bcRawData,
                                    streamId = metadata.streamId,
                                    hasShownOverlay = false,
                                ),
                            isPlayImmediately = isPlayWhenReady,
                        )
                    // The state follows isPlayWhenReady: Playing when it holds, Paused otherwise.
                    // isPlayImmediately is overwritten with the same value.
                    setState(
                        if (isPlayWhenReady) {
                            GeneralPlayerState.Playing(playerViewState = newViewState)
                        } else {
                            GeneralPlayerState.Paused(playerViewState = newViewState)
                        },
                    )
                    postSideEffect(PlayerAction2.ShowUiController(true))
                }
            }
        }

        // Any loader error shows a retryable live error overlay that keeps the original metadata,
        // so restartPlayback can set up the live player again from it.
        val onError: (ErrorInfo, MediaItem2) -> Unit = { errorInfo, _ ->
            (stateFlow.value as? GeneralPlayerState)?.let { state ->
                setState(
                    GeneralPlayerState.OverlayState.LiveErrorState(
                        playerViewState =
                            state.playerViewState.copy(
                                playMetadata = liveTitleMetadata,
                            ),
                        errorInfo = errorInfo,
                        isRetryable = true,
                        isLive = true,
                        message = null,
                    ),
                )
            }
        }

        // With raw data present, the callback runs synchronously with the same metadata. Without
        // it, the view is told to request raw data and the loader starts, calling the callback
        // with the metadata it loads.
        if (liveTitleMetadata.bcRawData != null) {
            Logger.d("Setup player using existing raw data")
            doOnReady(liveTitleMetadata)
        } else {
            Logger.d("Setup player by requesting raw data")
            postSideEffect(PlayerAction2.PlaybackState.RequestLiveRawData(liveTitleMetadata))
            Logger.d("setup live playback: preparation event")
            viewModelScope.launch {
                loadPlaybackLiveContentAndThenReadyLiveMetadata(
                    playContent = liveTitleMetadata.liveContent,
                    trackId = liveTitleMetadata.trackId,
                    subtitle = liveTitleMetadata.sourceModule,
                    liveEventStatus = liveTitleMetadata.liveEventStatus,
                    onReady = { metadata: LiveTitleMetadata -> doOnReady(metadata) },
                    onError = onError,
                    coroutineScope = viewModelScope,
                )
            }
        }
    }

    /**
     * Starts VOD playback of the title's main content through the use case in viewModelScope.
     * Without a main title, nothing starts and the state stays as the caller left it.
     */
    private fun proceedVodPlayback(
        titleMetadata: TitleMetadata,
        startPlayPosition: Int,
        useWatchProgress: Boolean,
        forceSetupUi: Boolean,
        setupGestureView: Boolean,
        isPlayImmediately: Boolean,
    ) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val content = titleMetadata.mainTitle
            if (content != null) {
                val startPosition =
                    if (startPlayPosition > 0) {
                        startPlayPosition
                    } else {
                        content.watchProgress
                            ?.takeIf { useWatchProgress }
                            ?.let { it.positionSeconds * 1000 }
                            ?: 0
                    }
                // The use case takes three callbacks. Success leads to onVodPlaybackReady, the
                // failure without arguments reports the fixed code "AN-PGO-RAW", and the third
                // forwards the error it receives. Both failures end in onPlayerError with the main
                // title.
                viewModelScope.launch {
                    startVodPlayback.startPlayback(
                        content,
                        titleMetadata,
                        { _, _, _, _, _ ->
                            onVodPlaybackReady(titleMetadata, forceSetupUi, setupGestureView)
                        },
                        { onPlayerError(ErrorInfo("AN-PGO-RAW"), content) },
                        { errorInfo: ErrorInfo -> onPlayerError(errorInfo, content) },
                    )
                }
            }
        }
    }

    /**
     * Stores whether auto-hide is released and tells the view. The controls are shown only when
     * isReleased is true.
     */
    private fun toggleAutoHideUi(action: PlayerAction.ToggleAutoHideUiController) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isAutoHideUiReleased = action.isReleased,
                    ),
                ),
            )
            postSideEffect(PlayerAction2.ReleaseAutoHideUi(action.isReleased))
            if (action.isReleased) {
                postSideEffect(PlayerAction2.ShowUiController(true))
            }
        }
    }

    /**
     * Updates the playback position and duration. A *SeekByForwardOrRewind* side effect is posted
     * for forward or rewind, and the playback progress info is posted once the session has started.
     */
    private fun updatePlaybackProgress(action: PlayerAction.ProgressPositionChange) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isProgressDirty = true,
                        playbackPosition = action.playbackPosition,
                        playbackDuration = action.playbackDuration,
                        isUserInteracted = action.isDraggingSeekBar,
                    ),
                    true,
                ),
            )

            // The seek effect is posted only when the action marks a forward or rewind.
            if (action.isForwardOrRewind) {
                postSideEffect(PlayerAction2.SeekByForwardOrRewind(action.playbackPosition))
            }

            state.playerViewState.playMetadata?.let { playMetadata ->
                val mediaSessionId = playMetadata.requestId ?: ""
                // The percentage is position divided by duration, times 100, truncated: 30000 of
                // 120000 gives 25. With a zero duration, position 0 gives NaN, which toInt turns
                // into 0, and any positive position gives Infinity, which becomes Int.MAX_VALUE.
                val playbackPercent =
                    ((action.playbackPosition.toDouble() / action.playbackDuration) * 100).toInt()
                val successPlayStartTime = state.playerViewState.successPlayStartTime
                val playbackPage = state.playerViewState.playbackPage
                val sourcePage = state.playerViewState.sourcePage
                // Uses the state read before setState, so the metadata and session flag are the
                // ones in place when the tick arrived. Nothing is posted before the session has
                // started.
                if (state.playerViewState.isSessionStarted) {
                    postSideEffect(
                        PlayerAction2.PlaybackProgressAction.UpdatePlaybackProgressInfo(
                            mediaSessionId,
                            playMetadata,
                            playbackPercent,
                            successPlayStartTime,
                            playbackPage,
                            sourcePage,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Toggles between playing and paused. Nothing happens while a break time or blackout is shown.
     */
    private fun togglePlayPauseAction(action: PlayerAction.TogglePlayPause) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val liveStatus = state.playerViewState.playbackInfo.liveEventStatus?.status
            // While either overlay status is set, both PLAY and PAUSE are ignored.
            val breakTimeOrBlackout = liveStatus == "BREAKTIME" || liveStatus == "BLACKOUT"
            if (!breakTimeOrBlackout) {
                // Only Playing toggles to PAUSE. Every other state, including Paused, Preparing
                // and error states, toggles to PLAY.
                val playerAction =
                    if (state is GeneralPlayerState.Playing) {
                        PlayerAction3.PAUSE
                    } else {
                        PlayerAction3.PLAY
                    }
                val isPlayWhenReady = !state.playerViewState.isPlaybackAllowed
                postSideEffect(
                    PlayerAction2.TogglePlayPause(
                        isPlayWhenReady,
                        playerAction,
                        state.playerViewState.isCastLive,
                    ),
                )
                val newState =
                    if (playerAction == PlayerAction3.PLAY) {
                        GeneralPlayerState.Playing(
                            playerViewState =
                                state.playerViewState.copy(
                                    isUserInteracted = action.isUserInteracted,
                                    isPausedByUser = false,
                                ),
                        )
                    } else {
                        // Pausing saves progress from the view state before the pause flags
                        // change. Playing saves nothing.
                        saveWatchProgress(state.playerViewState)
                        GeneralPlayerState.Paused(
                            playerViewState =
                                state.playerViewState.copy(
                                    isUserInteracted = action.isUserInteracted,
                                    isPausedByUser = action.isPausedByUser,
                                ),
                        )
                    }
                setState(newState)
                // The controls are shown only if the previous state was not Idle, Preparing or
                // Prepared.
                if (!isTransientState(state)) {
                    postSideEffect(PlayerAction2.ShowUiController(true))
                }
            }
        }
    }

    /**
     * Switches DEFAULT to FILL, and any other mode, FILL included, back to DEFAULT. The effect
     * carries the stored video size.
     */
    private fun toggleVideoScaleMode() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            var videoScaleMode = VideoScaleMode.DEFAULT
            if (state.playerViewState.videoScaleMode == videoScaleMode) {
                videoScaleMode = VideoScaleMode.FILL
            }
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        videoScaleMode = videoScaleMode,
                    ),
                ),
            )
            postSideEffect(
                PlayerAction2.ChangeVideoScaleMode(
                    false,
                    videoScaleMode,
                    state.playerViewState.videoSize,
                ),
            )
        }
    }

    /**
     * Handles a request that already carries metadata, so no loading step runs.
     */
    private fun handlePlaybackTitleMetadata(action: PlayerAction.PlayRequest.ByPlayMetadata) {
        val playMetadata = action.playMetadata
        val isPlayImmediately = action.isPlayImmediately
        val startPlayPosition = action.startPlayPosition
        if (playMetadata is TitleMetadata) {
            // A VOD title goes to the view at once only when immediate play was asked for.
            // Otherwise it is only stored, and the state stays whatever startNewSession set.
            if (isPlayImmediately) {
                (stateFlow.value as? GeneralPlayerState)?.let { state ->
                    val isPlayWhenReady = state.playerViewState.isPlayWhenReady
                    val chromecastFeatureEnabled = state.playerViewState.chromecastFeatureEnabled
                    Logger.d("PlaybackRequest.PlaybackTitleMetadataReady")
                    postSideEffect(
                        PlayerAction2.PlaybackMetadataAction.PlaybackTitleMetadataReady(
                            playMetadata,
                            isPlayWhenReady,
                            isPlayImmediately,
                            startPlayPosition,
                            chromecastFeatureEnabled,
                        ),
                    )
                }
            } else {
                setPlayMetadata(playMetadata)
            }
        } else if (playMetadata is LiveTitleMetadata) {
            Logger.d("PlaybackRequest.LiveTitleMetadata")
            (stateFlow.value as? GeneralPlayerState)?.let { state ->
                postSideEffect(
                    PlayerAction2.PlaybackMetadataAction.PlaybackLiveTitleMetadataReady(
                        playMetadata,
                        state.playerViewState.playbackInfo.isLiveStream,
                    ),
                )
            }
        }
    }

    /**
     * Any request type not listed falls into the else branch and is ignored.
     */
    private fun handlePlayRequest(request: PlayerAction.PlayRequest) {
        when (request) {
            is PlayerAction.PlayRequest.ByPlayMetadata -> handlePlaybackTitleMetadata(request)
            is PlayerAction.PlayRequest.ByContent -> handleByContent(request)
            is PlayerAction.PlayRequest.ByLiveContent -> handleByLiveContent(request)
            else -> Unit
        }
    }

    /**
     * Checks whether playback is possible before loading VOD metadata. The DRM error is posted
     * only when neither a cast device nor the DRM check reports available; either one lets the
     * load go ahead.
     */
    private fun handleByContent(request: PlayerAction.PlayRequest.ByContent) {
        val content = request.content
        val trackId = request.trackId
        val contentOrder = request.contentOrder
        val startPlayPosition = request.startPlayPosition
        if (!CastHelper.isCastAvailable(context) &&
            !DrmInfo.isWidevineAvailable
        ) {
            val error = ErrorInfo("AN-BCP-NODRM")
            postSideEffect(
                PlayerAction2.PlaybackMetadataAction.MetadataRequestError(
                    error,
                    content.id,
                    content.kind,
                    PlayerAction2.PlaybackMetadataAction.MetadataRequestError.TrackEventData(
                        trackId,
                        contentOrder,
                    ),
                    content,
                    startPlayPosition,
                ),
            )
            return
        }
        getPlaybackContentMetadataAndReady(request)
    }

    private fun handleByLiveContent(request: PlayerAction.PlayRequest.ByLiveContent) {
        val content = request.content
        val trackId = request.trackId
        val contentOrder = request.contentOrder
        // Only items of kind "HIGHLIGHT" are checked here. Other live kinds go to the loader,
        // whose ready callback runs its own DRM-type check.
        if (content.kind == "HIGHLIGHT" && !DrmInfo.isWidevineAvailable) {
            val error = ErrorInfo("AN-BCP-NODRM")
            postSideEffect(
                PlayerAction2.PlaybackMetadataAction.MetadataRequestError(
                    error,
                    content.id,
                    content.kind,
                    PlayerAction2.PlaybackMetadataAction.MetadataRequestError.TrackEventData(
                        trackId,
                        contentOrder,
                    ),
                    content,
                    isLive = true,
                ),
            )
            return
        }
        getPlaybackLiveContentMetadataAndReady(request)
    }

    /**
     * Moves to Preparing with the reset view state, then posts the matching PlayRequest. Metadata
     * comes first, then content, split into live and VOD by type, then an id with a kind.
     */
    private fun startNewSession(
        action: PlayerAction.PrepareNewSession,
        viewState: PlayerViewState,
    ) {
        val contentId = action.contentId
        val contentType = action.contentType
        val playMetadata = action.playMetadata
        val playContent = action.playContent
        val liveEventStatus = action.liveEventStatus
        val isPlayImmediately = action.isPlayImmediately
        val trackId = action.trackId
        val sourceModule = action.sourceModule
        val sourceAttribute = action.sourceAttribute
        val startPlayPosition = action.startPlayPosition
        val contentOrder = action.contentOrder
        val playbackTracking = action.playbackTracking
        val playbackPage = action.playbackPage

        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            if (state.playerViewState.isSessionStarted) {
                // A running session is stopped through a posted StopPlayback with default
                // arguments before the new state is set.
                postAction(PlayerAction.StopPlayback())
            }
        }
        setState(GeneralPlayerState.Preparing(playerViewState = viewState))
        if (playMetadata != null) {
            postAction(PlayerAction.PlayRequest.ByPlayMetadata(playMetadata, isPlayImmediately, startPlayPosition))
        } else if (playContent != null) {
            // Live content is recognised by its type, not its kind. A missing track id becomes an
            // empty string, and the live request carries no start position.
            if (playContent is LiveContent) {
                postAction(
                    PlayerAction.PlayRequest.ByLiveContent(
                        content = playContent,
                        liveEventStatus = liveEventStatus,
                        trackId = trackId ?: "",
                        sourceModule = sourceModule,
                        sourceAttribute = sourceAttribute,
                        playbackPage = playbackPage,
                        contentOrder = contentOrder,
                        skipLoadingCheck = false,
                        isPlayImmediately = isPlayImmediately,
                        playbackTracking = playbackTracking,
                    ),
                )
            } else {
                postAction(
                    PlayerAction.PlayRequest.ByContent(
                        content = playContent,
                        trackId = trackId ?: "",
                        contentOrder = contentOrder,
                        skipLoadingCheck = false,
                        isPlayImmediately = isPlayImmediately,
                        startPlayPosition = startPlayPosition,
                        playbackTracking = playbackTracking,
                    ),
                )
            }
        } else if (contentId != null && contentType != null) {
            // An id-based request carries the same fields as the content request, passed by
            // position.
            postAction(
                PlayerAction.PlayRequest.ByContentId(
                    contentId,
                    contentType,
                    trackId ?: "",
                    contentOrder,
                    isPlayImmediately,
                    startPlayPosition,
                    playbackTracking,
                ),
            )
        }
    }

    /**
     * Starts the chromecast activity when the chromecast feature is enabled and it is not casting yet.
     */
    private fun startPlayback(action: PlayerAction.StartPlayback) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            changeState(GeneralPlayerState.Preparing::class)
            val isCastEnabled = state.playerViewState.chromecastFeatureEnabled
            // Preparing is entered whatever happens next. The cast action goes out only when the
            // player is not already casting, the feature is on and metadata exists.
            if (!state.playerViewState.isCasting && isCastEnabled) {
                val position = state.playerViewState.playbackPosition
                Logger.d("Starting chromecast activity")
                // The position and metadata come from the state read before changeState, which
                // copies the view state unchanged into Preparing.
                state.playerViewState.playMetadata?.let { playMetadata ->
                    postSideEffect(
                        PlayerAction2.PlaybackMetadataAction.ChromeCastAction(
                            playMetadata,
                            action.isCastRestart,
                            position,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Prepares a new session with the metadata or the content of the current state.
     * Live metadata sets up the live player again.
     */
    private fun restartPlayback() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val viewState = state.playerViewState
            val playMetadata = viewState.playMetadata
            if (playMetadata != null) {
                if (playMetadata is TitleMetadata) {
                    // The title is passed on without its raw data. The restart keeps the stored
                    // position, loading image and resume policy, and isPlayImmediately follows
                    // isPlaybackAllowed.
                    val titleMetadata =
                        if (playMetadata.bcRawData == null) {
                            playMetadata
                        } else {
                            playMetadata.copy(bcRawData = null)
                        }
                    postAction(
                        PlayerAction.PrepareNewSession(
                            playMetadata = titleMetadata,
                            isPlayImmediately = viewState.isPlaybackAllowed,
                            loadingImageUrl = viewState.loadingImageUrl,
                            isRestarted = viewState.isRestarted,
                            startPlayPosition = viewState.playbackPosition,
                            resumePolicy = viewState.resumePolicy,
                        ),
                    )
                } else if (playMetadata is LiveTitleMetadata) {
                    // Live metadata skips prepareNewSession and sets up the live player directly
                    // at the stored position, using setupLivePlayer's default of playing at once.
                    setupLivePlayer(playMetadata, viewState.playbackPosition)
                }
            } else {
                // Without metadata, only an error state that recorded its content can restart. It
                // prepares again from that content, passing both its id and its kind.
                if (state is GeneralPlayerState.ErrorState) {
                    val content = state.content
                    if (content != null) {
                        postAction(
                            PlayerAction.PrepareNewSession(
                                contentId = content.id,
                                contentType = content.kind,
                                playContent = content,
                                isPlayImmediately = viewState.isPlayImmediately,
                                isRestarted = viewState.isRestarted,
                                startPlayPosition = viewState.playbackPosition,
                                resumePolicy = viewState.resumePolicy,
                            ),
                        )
                        return
                    }
                }
                // Every other combination only logs the state; nothing restarts.
                ErrorLogger.log(IllegalStateException("EDP restartPlayback but state is not controlled. $state"))
            }
        }
    }

    /**
     * Returns the milliseconds from the stored start time to now. A start time in the future gives
     * 0 because minOf clamps it, and a start 1000 ms before now gives 1000.
     */
    fun getElapsedTimeSinceStart(): Int {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val startTime = state.playerViewState.playbackInfo.startTime
            val time = Calendar.getInstance().time.time
            // The Long difference is narrowed with toInt, which keeps only the low 32 bits for
            // gaps beyond Int.MAX_VALUE milliseconds, about 24.8 days.
            return (time - minOf(time, startTime)).toInt()
        }
        return 0
    }

    /**
     * Writes through applyProgress, the same progress sub-object that setBuffering and setSeeking
     * update.
     */
    fun setProgressPosition(position: Long) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyProgress(
                    state.playerViewState.progress.copy(position = position),
                ),
            )
        }
    }

    /**
     * Replaces the whole list. setupLivePlayer clears this list and the subtitle list at each live
     * setup.
     */
    fun setAudioTracks(tracks: List<String>) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        audioTracks = tracks,
                    ),
                ),
            )
        }
    }

    /**
     * applyActivityStateToPlayer also sets this flag, and tryRedirectToChromecast and
     * startPlayback read it.
     */
    fun setChromecastFeatureEnabled(enabled: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        chromecastFeatureEnabled = enabled,
                    ),
                ),
            )
        }
    }

    fun setCaptionEnabled(enabled: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isCaptionEnabled = enabled,
                    ),
                ),
            )
        }
    }

    fun setPlayerViewVisible(visible: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isPlayerViewVisible = visible,
                    ),
                ),
            )
        }
    }

    /**
     * Moves to a new state of the given class that carries the same view state. Asking for the
     * current class does nothing, and any class outside the eight listed, such as an overlay
     * state, is ignored.
     */
    fun <S : GeneralPlayerState> changeState(clazz: KClass<S>) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val isSameState = state::class == clazz
            var transitionState: GeneralPlayerState? = null
            if (!isSameState) {
                transitionState =
                    if (clazz == GeneralPlayerState.IdleState::class) {
                        GeneralPlayerState.IdleState(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.Preparing::class) {
                        GeneralPlayerState.Preparing(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.BufferingState::class) {
                        GeneralPlayerState.BufferingState(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.PreparedState::class) {
                        GeneralPlayerState.PreparedState(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.Playing::class) {
                        GeneralPlayerState.Playing(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.Paused::class) {
                        GeneralPlayerState.Paused(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.StoppedState::class) {
                        GeneralPlayerState.StoppedState(true, state.playerViewState)
                    } else if (clazz == GeneralPlayerState.ErrorState::class) {
                        // Takes the error state's content from the stored metadata and sets no
                        // errorInfo, unlike onPlayerError.
                        GeneralPlayerState.ErrorState(
                            true,
                            state.playerViewState,
                            content = state.playerViewState.playMetadata?.content,
                        )
                    } else {
                        null
                    }
            }
            transitionState?.let { setState(it) }
        }
    }

    fun setBuffering(isBuffering: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyProgress(
                    state.playerViewState.progress.copy(isBuffering = isBuffering),
                ),
            )
        }
    }

    /**
     * Writes through applyPlaybackInfo and, unlike mute and unmute, posts no effect.
     */
    fun setMuted(isMuted: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlaybackInfo(
                    state.playerViewState.playbackInfo.copy(isMuted = isMuted),
                    true,
                ),
            )
        }
    }

    /**
     * Stores only the expiry; the duration is read for the log line. isManifestExpired later
     * compares this expiry with the title duration.
     */
    fun setManifestExpiry(video: Video) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val expirationTime = video.getManifestExpiryTime()
            val titleMetadata = state.playerViewState.playMetadata as? TitleMetadata
            val contentDuration = titleMetadata?.mainTitle?.duration ?: 0L
            Logger.d("Manifest expiry time: $expirationTime, content duration: $contentDuration sec.")
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        manifestExpiryTime = expirationTime,
                    ),
                ),
            )
        }
    }

    /**
     * Saves the choice to the profile settings first, so a later applyActivityStateToPlayer keeps
     * it.
     */
    fun setAutoHideUi(autoHide: Boolean) {
        settingsManager.isAutoHideUi = autoHide
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        autoHideUiEnable = autoHide,
                    ),
                ),
            )
        }
    }

    /**
     * handlePlaybackTitleMetadata also stores a title here when it is not played at once.
     */
    fun setPlayMetadata(playMetadata: PlayMetadata) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playMetadata = playMetadata,
                    ),
                ),
            )
        }
    }

    /**
     * saveWatchProgress reports this position, and restartPlayback and the cast hand-off start
     * from it.
     */
    fun setPlaybackPosition(position: Int) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackPosition = position,
                    ),
                ),
            )
        }
    }

    /**
     * Values 0 and 1 make isPlaybackActive false in prepareNewSession. Any other value makes a new
     * request stop the player first.
     */
    fun setPlaybackState(playbackState: Int) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackState = playbackState,
                    ),
                ),
            )
        }
    }

    fun setPlayerStopReason(playerStopReason: PlayerStopReason) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playerStopReason = playerStopReason,
                    ),
                ),
            )
        }
    }

    /**
     * getLowerVideoQuality compares this value with the heights of the quality steps.
     */
    fun setVideoResolution(resolution: Int) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        videoResolution = resolution,
                    ),
                ),
            )
        }
    }

    fun setSubtitleTracks(tracks: List<String>) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        subtitleTracks = tracks,
                    ),
                ),
            )
        }
    }

    /**
     * Picks the VOD or the live buffer from remote config. A missing config or any other content
     * type gives null.
     */
    fun getPlaybackBuffer(type: ContentType): PlaybackBuffer? {
        val config = remoteConfigRepository.getPlaybackBufferConfig()
        var buffer: PlaybackBuffer? = null
        if (config != null) {
            buffer =
                when (type) {
                    ContentType.VOD -> config.vodBufferConfig
                    ContentType.LIVE -> config.liveBufferConfig
                    else -> null
                }
        }
        return buffer
    }

    /**
     * updatePlaybackProgress sends this value with each progress report.
     */
    fun setSuccessPlayStartTime(time: Long) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        successPlayStartTime = time,
                    ),
                ),
            )
        }
    }

    fun setSeekable(seekable: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        isSeekable = seekable,
                    ),
                ),
            )
        }
    }

    /**
     * Steps one quality below the current video height: Q_1080's height maps to Q_720P, Q_720P's
     * to Q_480P, and Q_480P's to Q_360P. Any other height, Q_360P's included, returns Q_360P.
     */
    fun getLowerVideoQuality(): VideoQuality {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val resolution = state.playerViewState.videoResolution
            return when (resolution) {
                VideoQuality.Q_1080.height -> VideoQuality.Q_720P
                VideoQuality.Q_720P.height -> VideoQuality.Q_480P
                VideoQuality.Q_480P.height -> VideoQuality.Q_360P
                else -> VideoQuality.Q_360P
            }
        }
        return VideoQuality.Q_360P
    }

    fun setSeeking(isSeeking: Boolean) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                state.applyProgress(
                    state.playerViewState.progress.copy(isSeeking = isSeeking),
                ),
            )
        }
    }

    /**
     * Sets up the live player with the given metadata and proceeds to the live playback
     * unless the playback is redirected to chromecast.
     */
    fun setupLivePlayer(
        liveTitleMetadata: LiveTitleMetadata,
        startPlayPosition: Int = 0,
        isPlayImmediately: Boolean = true,
    ) {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val isLiveEventActive =
                liveTitleMetadata.liveEventStatus?.status == "LIVE" ||
                    liveTitleMetadata.liveEventStatus?.status == "BLACKOUT" ||
                    liveTitleMetadata.liveEventStatus?.status == "BREAKTIME"

            // The stored status wins over the metadata's. proceedLivePlayback uses this value for
            // an event that is not live now.
            val storeLiveEventLocalStatus =
                state.playerViewState.playbackInfo.liveEventStatus
                    ?: liveTitleMetadata.liveEventStatus

            // Playback counts as allowed when no mobile-data warning is needed. The result is ORed
            // with the stored flag below, so once playback is allowed it stays allowed.
            val isMobileDataAllowed = !isPlaybackRedirectNeeded()

            // The analytics session starts only on the first setup of a session with no overlay
            // shown yet. The category falls back to "Sports".
            if (!state.playerViewState.isSessionStarted && !state.playerViewState.playbackInfo.hasShownOverlay) {
                playbackAnalytic.onNewLiveEventSession(
                    true,
                    liveTitleMetadata.liveContent,
                    liveTitleMetadata.liveContent.category ?: "Sports",
                )
            }

            // A new PlaybackInfo replaces the old one, and only the event status and the
            // shown-overlay flag carry over. The stream flag is set when the DRM type is "HLS/WV",
            // and a missing release date gives a start time of 0.
            val playbackInfo =
                PlayerViewState.PlaybackInfo(
                    isLiveStream = liveTitleMetadata.preferredDrmType == "HLS/WV",
                    startTime = liveTitleMetadata.liveContent.releaseDate?.time ?: 0L,
                    liveEventStatus = state.playerViewState.playbackInfo.liveEventStatus,
                    isLiveEventActive = isLiveEventActive,
                    hasShownOverlay = state.playerViewState.playbackInfo.hasShownOverlay,
                )
            // Resets the per-title fields for live: manifest expiry 0, which isManifestExpired
            // treats as not expired, empty track lists, not paused by the user, DVR off, Live UI
            // type and Streaming mode.
            setState(
                state.applyPlayerViewState(
                    state.playerViewState.copy(
                        playbackDuration = Int.MIN_VALUE,
                        startPlayPosition = startPlayPosition,
                        isPlaybackAllowed = state.playerViewState.isPlaybackAllowed || isMobileDataAllowed,
                        playMetadata = liveTitleMetadata,
                        manifestExpiryTime = 0L,
                        isPausedByUser = false,
                        audioTracks = emptyList(),
                        subtitleTracks = emptyList(),
                        isLiveSetup = true,
                        isPlaybackCompleted = false,
                        uiType = PlayerUiType.Live,
                        playbackMode = PlaybackMode.Streaming,
                        isDvrEnabled = false,
                        playbackInfo = playbackInfo,
                        isPlayImmediately = isPlayImmediately,
                    ),
                ),
            )
            postLiveTitleMetadataSetup(liveTitleMetadata)

            Logger.d("setup playback: setup ui view event")

            // A cast hand-off ends setup here, after the state above has been stored, so the cast
            // receives the live metadata.
            if (tryRedirectToChromecast()) {
                return
            }

            // Preparing is entered before the ready callback can switch to an overlay, Playing or
            // Paused.
            changeState(GeneralPlayerState.Preparing::class)
            proceedLivePlayback(
                liveTitleMetadata,
                startPlayPosition,
                isLiveEventActive,
                storeLiveEventLocalStatus,
            )
        }
    }

    /**
     * Schedules VOD setup on viewModelScope, so nothing happens until the coroutine runs.
     * immediateReset, forceSetupUi and setupGestureView are forwarded to proceedVodPlayback.
     */
    fun setupPlayer(
        titleMetadata: TitleMetadata,
        immediateReset: Boolean = true,
        forceSetupUi: Boolean = true,
        addDuration: Boolean = true,
        setupGestureView: Boolean = true,
        startPlayPosition: Int = 0,
        ignorePlayRequest: Boolean = false,
        fallbackToSdCard: Boolean = true,
        isPlayImmediately: Boolean = true,
    ) {
        (stateFlow.value as? GeneralPlayerState)?.let {
            viewModelScope.launch {
                // The redirect reads the metadata from state, so titleMetadata is stored first.
                // The check runs inside the coroutine, so it sees state as of when the coroutine
                // runs.
                setPlayMetadata(titleMetadata)
                if (tryRedirectToChromecast()) {
                    return@launch
                }
                changeState(GeneralPlayerState.Preparing::class)
                proceedVodPlayback(
                    titleMetadata,
                    startPlayPosition,
                    immediateReset,
                    forceSetupUi,
                    setupGestureView,
                    isPlayImmediately,
                )
            }
        }
    }

    /**
     * Returns Live when the playback info marks a live stream, which the live setup does for DRM
     * type "HLS/WV", and Streaming otherwise, including when there is no state.
     */
    fun getPlaybackMode(): PlaybackMode {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            return if (state.playerViewState.playbackInfo.isLiveStream) PlaybackMode.Live else PlaybackMode.Streaming
        }
        return PlaybackMode.Streaming
    }

    /**
     * Runs the prepared transition at most once per session. Once the session has started it
     * returns false; otherwise it moves through Prepared to Playing or Paused and returns true.
     */
    fun onPlayerPrepared(playWhenReady: Boolean): Boolean {
        var prepared = false
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            if (!state.playerViewState.isSessionStarted) {
                Logger.tag("PB_STATE").d("Player: Prepared")
                // A stopped player reports true without any state change, so it stays stopped.
                if (state is GeneralPlayerState.StoppedState) {
                    return true
                }
                // Calls changeState twice in a row, so stateFlow collectors may or may not see
                // PreparedState before the final Playing or Paused.
                changeState(GeneralPlayerState.PreparedState::class)
                if (playWhenReady) {
                    Logger.tag("PB_STATE").d("Player: Playing")
                    changeState(GeneralPlayerState.Playing::class)
                } else {
                    Logger.tag("PB_STATE").d("Player: Paused")
                    changeState(GeneralPlayerState.Paused::class)
                }
                prepared = true
            }
        }
        return prepared
    }

    /**
     * Checks whether the mobile data warning is required by the resume policy and the connectivity.
     */
    fun isPlaybackRedirectNeeded(): Boolean {
        var required = false
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val resumePolicy = state.playerViewState.resumePolicy
            // && binds before ||, so this reads as (BY_APP_CONFIG, or PER_SESSION with the session
            // flag set), and then also requires isMobileDataCheckingRequired. PER_SESSION with the
            // flag off never needs the warning.
            if ((
                    resumePolicy == ResumePolicy.BY_APP_CONFIG ||
                        resumePolicy == ResumePolicy.PER_SESSION && settingsManager.isMobileDataWarningEnabledForSession
                ) &&
                isMobileDataCheckingRequired()
            ) {
                required = true
            }
        }
        return required
    }

    /**
     * Moves to ErrorState with the error and the content, and asks the view to dismiss its UI.
     */
    fun onPlayerError(
        errorInfo: ErrorInfo,
        content: MediaItem2,
    ) {
        // USR-2106 neither changes the state nor posts DismissAction.
        if (errorInfo.code == "USR-2106") return
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            setState(
                GeneralPlayerState.ErrorState(
                    playerViewState = state.playerViewState,
                    errorInfo = errorInfo,
                    content = content,
                ),
            )
            postSideEffect(PlayerAction2.DismissAction)
        }
    }

    /**
     * Reads the last side effect while blocking the calling thread. Returns false after Blocked,
     * BreakTimeOrBlackoutStarted or StreamEnded, and true after any other effect.
     */
    fun isPlaybackInProgress(): Boolean {
        val sideEffect = runBlocking { getLastSideEffect() }
        return !(
            sideEffect is PlayerAction2.PlaybackState.LivePlaybackState.Blocked ||
                sideEffect is PlayerAction2.PlaybackState.LivePlaybackState.BreakTimeOrBlackoutStarted ||
                sideEffect is PlayerAction2.PlaybackState.LivePlaybackState.StreamEnded
        )
    }

    /**
     * Returns null when the stored metadata is not a VOD title, and false when no expiry was
     * stored (0). Otherwise it returns true if the expiry lies at or before now plus 2.5 times the
     * title duration.
     */
    fun isManifestExpired(): Boolean? {
        var expired: Boolean? = null
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            if (state.playerViewState.playMetadata is TitleMetadata) {
                val titleMetadata = state.playerViewState.playMetadata as? TitleMetadata
                // Duration is stored in seconds and turned into milliseconds. A 600 s title gives
                // 600000 ms plus a 900000 ms margin, so an expiry at most 1500000 ms away counts
                // as expired.
                val durationMillis = (titleMetadata?.mainTitle?.duration ?: 0L) * 1000
                val margin = durationMillis * 1.5
                val expiryTime = state.playerViewState.manifestExpiryTime
                expired =
                    expiryTime != 0L &&
                    (
                        expiryTime - System.currentTimeMillis() <= 0L ||
                            expiryTime - (System.currentTimeMillis() + durationMillis + margin) <= 0.0
                    )
            }
        }
        return expired
    }

    /**
     * True only when the metadata has a track id that does not contain "cdp_autoplay". No metadata
     * or no track id gives false.
     */
    fun isNotAutoplaySource(): Boolean {
        var result = false
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            val playbackSource = state.playerViewState.playMetadata?.trackId
            if (playbackSource != null && !playbackSource.contains("cdp_autoplay")) {
                result = true
            }
        }
        return result
    }

    /**
     * Turns each cast position into a ProgressPositionChange built from the stored duration, or 0
     * without state, and the position. Each call starts another collector on viewModelScope, so
     * two calls post every position twice.
     */
    fun observeCastProgress() {
        castRepository
            .observePosition()
            .onEach { position ->
                postAction(
                    PlayerAction.ProgressPositionChange(
                        (stateFlow.value as? GeneralPlayerState)?.playerViewState?.playbackDuration ?: 0,
                        position.toInt(),
                        false,
                    ),
                )
            }.launchIn(viewModelScope)
    }

    /**
     * Registers the current title's id and category with the heartbeat manager, taken from the
     * main title for VOD or from the live content for live. The manager is then started even if
     * nothing was registered.
     */
    fun startHeartbeat() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            when (val playMetadata = state.playerViewState.playMetadata) {
                is TitleMetadata -> {
                    playMetadata.mainTitle?.let { content ->
                        content.id?.let { heartbeatManager.registerHeartbeatItem(HeartbeatItemRequest(it, content.category)) }
                    }
                }

                is LiveTitleMetadata -> {
                    val content = playMetadata.liveContent
                    content.id?.let { heartbeatManager.registerHeartbeatItem(HeartbeatItemRequest(it, content.category)) }
                }

                else -> Unit
            }
            heartbeatManager.start()
        }
    }

    /**
     * Unregisters the same id with mode Streaming for both kinds. The manager itself is not
     * stopped here.
     */
    fun stopHeartbeat() {
        (stateFlow.value as? GeneralPlayerState)?.let { state ->
            when (val playMetadata = state.playerViewState.playMetadata) {
                is TitleMetadata -> {
                    playMetadata.mainTitle?.let { content ->
                        content.id?.let { heartbeatManager.unregisterHeartbeatItem(it, PlaybackMode.Streaming) }
                    }
                }

                is LiveTitleMetadata -> {
                    val content = playMetadata.liveContent
                    content.id?.let { heartbeatManager.unregisterHeartbeatItem(it, PlaybackMode.Streaming) }
                }

                else -> Unit
            }
        }
    }

    /**
     * Runs in a coroutine and returns its Job. Nothing changes if the mode is already DEFAULT or
     * the player is stopped; otherwise DEFAULT is stored and sent along with the video size.
     */
    private fun changeDefaultVideoScaleMode(): Job =
        viewModelScope.launch {
            val videoScaleMode = VideoScaleMode.DEFAULT
            (stateFlow.value as? GeneralPlayerState)?.let { state ->
                if (state.playerViewState.videoScaleMode == videoScaleMode ||
                    state is GeneralPlayerState.StoppedState
                ) {
                    return@launch
                }
                setState(
                    state.applyPlayerViewState(
                        state.playerViewState.copy(
                            videoScaleMode = videoScaleMode,
                        ),
                    ),
                )
                postSideEffect(
                    PlayerAction2.ChangeVideoScaleMode(
                        false,
                        videoScaleMode,
                        state.playerViewState.videoSize,
                    ),
                )
            }
        }

    /**
     * "BLACKOUT", "LIVE" and "BREAKTIME" count as active. Every other value, null included, does
     * not.
     */
    private fun isActiveOverlayType(type: String?): Boolean {
        return when (type) {
            "BLACKOUT", "LIVE", "BREAKTIME" -> true
            "ENDED", "NONE", "UPCOMING" -> false
            else -> false
        }
    }

    // playback states 0 and 1 mean that the player is not active yet
    private fun isPlaybackActive(playbackState: Int): Boolean {
        return playbackState != 0 && playbackState != 1
    }

    private fun postLiveTitleMetadataSetup(liveTitleMetadata: LiveTitleMetadata) {}

    /**
     * Readies the main title through prepareForPlayback when it is present.
     */
    private fun onVodPlaybackReady(
        titleMetadata: TitleMetadata,
        forceSetupUi: Boolean,
        setupGestureView: Boolean,
    ) {
        titleMetadata.mainTitle?.prepareForPlayback()
    }

    /**
     * Flips the lock inside a coroutine, tells the view with the stream flag and playback mode,
     * and always shows the controls.
     */
    private fun toggleControlContainerLock(): Job =
        viewModelScope.launch {
            (stateFlow.value as? GeneralPlayerState)?.let { state ->
                val isLocked = !state.playerViewState.isControlContainerLocked
                setState(
                    state.applyPlayerViewState(
                        state.playerViewState.copy(
                            isControlContainerLocked = isLocked,
                        ),
                    ),
                )
                postSideEffect(
                    PlayerAction2.ChangeControlContainerLock(
                        isLocked,
                        state.playerViewState.playbackInfo.isLiveStream,
                        state.playerViewState.playbackMode,
                    ),
                )
                postSideEffect(PlayerAction2.ShowUiController(true))
            }
        }

    /**
     * Idle, Preparing and Prepared count as transient. togglePlayPauseAction uses this to skip
     * showing the controls.
     */
    private fun isTransientState(currentPlayerState: GeneralPlayerState): Boolean {
        return currentPlayerState is GeneralPlayerState.IdleState ||
            currentPlayerState is GeneralPlayerState.Preparing ||
            currentPlayerState is GeneralPlayerState.PreparedState
    }

    /**
     * These getters cast without a check. stateFlow is typed as GeneralPlayerState, so the cast
     * holds.
     */
    fun getProgress(): PlayerViewState.Progress = (stateFlow.value as GeneralPlayerState).playerViewState.progress

    fun getPlaybackInfo(): PlayerViewState.PlaybackInfo =
        (stateFlow.value as GeneralPlayerState).playerViewState.playbackInfo

    fun getPlayerState(): GeneralPlayerState = stateFlow.value as GeneralPlayerState

    fun getPlayerViewState(): PlayerViewState = (stateFlow.value as GeneralPlayerState).playerViewState

    /**
     * runBlocking holds the calling thread while the last action is read. The cast throws if the
     * value is null or not a PlayerAction, and the side-effect getter below behaves the same way.
     */
    fun getCurrentAction(): PlayerAction = runBlocking { getLastAction() } as PlayerAction

    fun getCurrentSideEffect(): PlayerAction2 = runBlocking { getLastSideEffect() } as PlayerAction2

    /**
     * Reads the cached value under key 7 and falls back to 2 when it is absent. A cached value of
     * another type makes the cast throw.
     */
    fun getMaxRetryCount(): Int {
        val retryCount = expirableCache.get(7) as Int?
        return retryCount ?: 2
    }

    fun getVideoSizeLabel(): String = remoteConfigRepository.videoSizeLabel

    /**
     * Launches the report in viewModelScope. Nothing is sent without metadata content or a content
     * id. A missing parent id becomes an empty string, and a missing season or episode becomes 0.
     */
    fun saveWatchProgress(state: PlayerViewState): Job =
        viewModelScope.launch {
            val content = state.playMetadata?.content ?: return@launch
            contentRepository.reportPlaybackPosition(
                contentId = content.id ?: return@launch,
                parentId = content.parentId ?: "",
                position = state.playbackPosition,
                duration = state.playbackDuration,
                season = content.season ?: 0,
                episode = content.episode ?: 0,
                contentType = content.kind,
            )
        }

    companion object {
        private val TAG = GeneralPlayerViewModel::class.simpleName
    }
}
