/*
 * Plays VOD content through a player built by CpPlayerFactory, and every new start passes through
 * MobileDataWarningController first. The first content and URI come from SavedStateHandle, and
 * setPlayContent replaces them. When the controller calls back, the item is mapped with
 * PlaybackInfoMapper and sent as SetContentByMetadata. Age verification fetches account settings,
 * stores the chosen ContentMeta and emits AgeVerificationRequired on uiStateFlow, and
 * resumePlayback later replays that stored meta. On clear, the player is emptied and then
 * monitoring stops.
 */
package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import app.analytics6.PlaybackTelemetry
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.features.cpplayer.CpPlayerFactory
import com.telvilia.mobile.video.features.cpplayer.PlaybackInfoMapper
import player.command.MediaIntent
import player.command.PlayerCommand
import connectivity.ConnectionStateManager
import app.time.CpDRMInfo
import event.LiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.content2.ContentMeta
import app.model.AgeVerificationData
import app.model.MediaItem2
import app.auth.AccountApi
import app.auth.AppPreferences
import app.zenlevel.dataOrNull
import app.zenlevel.isSuccess
import app.content3.PageName
import player.usecase.LoadTitleMetaUseCase
import app.playback.warning.MobileDataWarningController
import app.playback.warning.WarningPopupEvent

/**
 * Video VOD용 ViewModel
 */
class VodViewModel(
    settingsRepository: AppPreferences,
    connectionStateManager: ConnectionStateManager,
    cpPlayerManager: CpPlayerFactory,
    savedStateHandle: SavedStateHandle,
    private val umsRepository: AccountApi,
    private val newrelicTracker: PlaybackTelemetry,
    private val loadTitleMetaUseCase: LoadTitleMetaUseCase,
) : BaseViewModel() {
    /**
     * This controller owns the popup state and connection observation. Play requests, popup
     * creation and pause bindings all delegate to it.
     */
    private val contentAgeChecker = MobileDataWarningController(settingsRepository, connectionStateManager)
    /**
     * A missing key yields an empty string. For the action, startPlayback swaps an empty value for
     * the PlayButton trigger.
     */
    private val contentSourceType = savedStateHandle.get<String>("CONTENT_SOURCE_TYPE") ?: ""
    private val contentSourceAction = savedStateHandle.get<String>("CONTENT_SOURCE_ACTION") ?: ""

    private var playContent: MediaItem2? =
        savedStateHandle.get<MediaItem2>("play_content_extra")
    private var playbackUri = savedStateHandle.get<String?>("playback_uri")

    /**
     * The player is created once per ViewModel, and every command reaches it through handleAction.
     */
    val playerController = cpPlayerManager.createPlayer()

    /**
     * Set only after a successful age-verification fetch and read by resumePlayback. Null means
     * there is nothing to resume.
     */
    private var selectedPlayerInfo: ContentMeta? = null
    init {
        // Hands the telemetry's Widevine logger to the DRM check as its callback.
        CpDRMInfo.checkGetDrmInfo(newrelicTracker::logWidevineInfo)

        playerController.setPageName(PageName.PLAY_PLAYER.pageName)
    }

    val contentList: LiveEvent<WarningPopupEvent>
        get() = contentAgeChecker.popupState
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * with no collector the value is dropped.
     */
    val uiStateFlow = MutableSharedFlow<PlayerAction>()

    /**
     * Returns data only when the call succeeded and carried a body. A failure and an empty body
     * both give null.
     */
    private suspend fun getAgeVerification(): AgeVerificationData? {
        val body = umsRepository.getAccountSettings()
        val data = body.dataOrNull()


        return if (body.isSuccess() && data != null) {
            data
        } else {
            null
        }
    }

    private fun startPlayback(content: MediaItem2) {
        // Without personalized data or a saved position, playback starts at 0; a saved position
        // such as 120 passes through unchanged.
        val position = content.personalizeData?.position ?: 0
        // 재생객체 만들기
        val playInfo =
            PlaybackInfoMapper().createPlayInfo(content, contentSourceType, contentSourceAction.ifEmpty { PlayTrigger.PlayButton.value }, position)
        // 재생
        playerController.handleAction(MediaIntent.SetContentByMetadata(playInfo))
    }

    fun bindPlayerCallbacks() {
        // Passes viewModelScope as the observation scope, with lambdas that send Pause and Release
        // to the player.
        bindPlayerScopeCallbacks(viewModelScope, { playerController.handleAction(PlayerCommand.Pause()) }, { playerController.handleAction(PlayerCommand.Release) })
    }

    override fun onCleared() {
        super.onCleared()

        // Empties the player's content first, then stops the controller's monitoring.
        playerController.handleAction(MediaIntent.Empty)
        releaseResources()
    }

    fun resumePlayback() {
        // Does nothing unless requestAgeVerification has stored a meta.
        selectedPlayerInfo?.let {
            playerController.handleAction(MediaIntent.SetContentByMetadata(it))
        }
    }

    fun setPlayContent(playContent: MediaItem2?, playbackUri: String?) {
        // Null content is logged rather than thrown, and the stored content and URI stay as they
        // were.
        if (playContent == null) {
            ErrorLogger.log(IllegalArgumentException("PlayContent is null"))
            return
        }

        this.playContent = playContent
        this.playbackUri = playbackUri

        // Playback starts only when the controller invokes this callback.
        this.playWithCallback(playContent) { startPlayback(content = it) }
    }

    fun playWithCallback(content: MediaItem2, callback: (MediaItem2) -> Unit) {
        contentAgeChecker.playContent(content, callback)
    }

    fun bindDefaultPlayerControls() {
        bindPlayerControls({ playerController.handleAction(PlayerCommand.Pause()) }, { playerController.handleAction(PlayerCommand.Release) })
    }

    fun requestAgeVerification(contentMeta: ContentMeta) {
        viewModelScope.launch {
            // When the fetch fails, nothing is stored or emitted.
            getAgeVerification()?.let {
                selectedPlayerInfo = contentMeta
                uiStateFlow.emit(PlayerAction.AgeVerificationRequired(it))
            }
        }
    }

    fun requestTitleMetadataForCast(): Job = viewModelScope.launch {
        // Takes one snapshot of each flow; if either value is missing, the job ends without
        // emitting.
        val contentMeta = playerController.contentStateFlow().value.contentMeta ?: return@launch
        val playerInfo = playerController.playerStateFlow().value.playerInfo ?: return@launch

        val titleMetadata = loadTitleMetaUseCase.loadTitleMeta(
            contentId = contentMeta.id,
            contentType = contentMeta.type,
            isTVOD = contentMeta.cpContentAttrs.isTvod(),
            trackId = contentMeta.sourceInfo.type,
            continuousSteamId = contentMeta.streamId
        ) ?: return@launch

        // The position comes from the snapshot taken before the suspending metadata load, so it
        // does not include progress made during the load.
        val position = playerInfo.playingPosition.toInt()

        uiStateFlow.emit(PlayerAction.EpisodeSelected(titleMetadata, position))
    }

    fun createPopup(root: ViewGroup): PopupWindow? = contentAgeChecker.createPopup(root)

    fun bindPlayerScopeCallbacks(scope: CoroutineScope, playerPause: () -> Unit, playerPlay: () -> Unit) =
        contentAgeChecker.observeConnection(scope, playerPause, playerPlay)

    fun bindPlayerControls(playerPause: () -> Unit, playerPlay: () -> Unit) =
        contentAgeChecker.pauseForPlayback(playerPause, playerPlay)

    fun releaseResources() {
        contentAgeChecker.stopMonitoring()
    }
}
