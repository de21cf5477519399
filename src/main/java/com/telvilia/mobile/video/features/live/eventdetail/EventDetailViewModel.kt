/*
 * Drives an event detail screen. Actions sent to handleAction either launch repository calls in
 * viewModelScope or fold their results into one state flow, and one-off UI instructions go out on
 * a side-effect flow. The state moves from InitState to StatelessContentDetail when content detail
 * loads, then to StatefulContentDetail on the first live status update, then to
 * SportsDetailLoadedState once the header and tabs arrive. Most handlers act only in the state
 * they expect and otherwise drop their input, so results that come in late are ignored. Playback
 * goes through the one CpPlayer built here, gated by a mobile-data warning controller. Cast
 * playback loads live metadata and records the casting page and content ids in CastRepository.
 */
package com.telvilia.mobile.video.features.live.eventdetail

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.state.BaseStateViewModel
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.features.cpplayer.CpPlayerFactory
import com.telvilia.mobile.video.features.cpplayer.PlaybackInfoMapper
import app.zenlevel.Result
import connectivity.ConnectionStateManager
import device.DeviceState
import app.time.CpDRMInfo
import event.LiveEvent
import eventdetail.ReqContentDetailAction
import eventdetail.ResContentDetailAction
import eventdetail.ContentDetailRequestError
import eventdetail.ContentMetaLoaded
import eventdetail.Dismiss
import eventdetail.DismissAction
import eventdetail.GenericRequestError
import eventdetail.ContentAction
import eventdetail.ContentRequest
import eventdetail.EventHeaderAndTabRequestError
import eventdetail.ReqFirebaseEventStatusUpdate
import eventdetail.GeneralTabLoaded
import eventdetail.GeneralTabRequestError
import eventdetail.ReqHeaderAndTabInfos
import eventdetail.ResHeaderAndTabInfos
import eventdetail.ResEventHighlights
import eventdetail.HighlightsRequestError
import eventdetail.InitState
import eventdetail.LaunchCastPlayer
import eventdetail.LineupLoaded
import eventdetail.LineupTabRequestError
import eventdetail.ReqLoadMoreHighlights
import eventdetail.ReqOpenSchedulePage
import eventdetail.ReqMetadataForCast
import eventdetail.OpenSchedulePage
import eventdetail.OpenSchedulePageRequest
import eventdetail.RequestPlayback
import eventdetail.PlayerAction
import eventdetail.PrevGamesLoaded
import eventdetail.PrevGamesRequestError
import eventdetail.ReminderStatusLoaded
import eventdetail.ReminderStatusRequest
import eventdetail.RestartPlaybackAt
import eventdetail.ScheduleLoaded
import eventdetail.ScheduleRequestError
import eventdetail.ScoreLoaded
import eventdetail.ScoreRequest
import eventdetail.ScoreRequestError
import eventdetail.SeekCastPlayingPosition
import eventdetail.ShowCastConnectedContainer
import eventdetail.ShowSimpleControlContainer
import eventdetail.SportsDetailLoadedState
import eventdetail.ReqSportsTabDetail
import eventdetail.StatefulContentDetail
import eventdetail.StatelessContentDetail
import eventdetail.ReqSwitchPlayContent
import eventdetail.SwitchHighlightContentToPlay
import eventdetail.TeamStatRequestError
import eventdetail.TeamStatsLoaded
import eventdetail.ReqTeamStats
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.event.repository.LiveEventRepository
import app.playback.warning.WarningPopupEvent as MobileDataEvent
import app.playback.warning.MobileDataWarningController
import app.model.MediaItem2
import app.model.EventDetailTab
import app.model.EventDetailTabMeta
import app.model.HighlightListItemContent
import app.model.HighlightsItems
import app.model.LoadingRowState
import app.model.MatchSection
import app.model.isLive
import app.player.CpPlayer
import player.command.MediaIntent
import player.command.PlayerCommand
import player.state.PlayerInfo
import player.state2.PlayerState
import app.player.state.ContentState
import app.auth.AppPreferences
import app.auth.CastRepository
import app.auth.ContentRepository
import app.auth.PlayFeedService
import app.config.ProfileSettings
import remote.api.SportsApi
import app.analytics6.PlaybackTelemetry
import player.usecase.LoadLiveTitleMetaUseCase

/**
 * The three type arguments match the members below: ContentAction is what handleAction receives,
 * ContentRequest is the state held in stateFlow, and PlayerAction is what goes out through
 * mutableSideEffects.
 */
class EventDetailViewModel(
    private val context: Context,
    cpPlayerManager: CpPlayerFactory,
    private val connectionStateManager: ConnectionStateManager,
    private val settingsRepository: AppPreferences,
    private val contentRepository: ContentRepository,
    private val sportsRepository: SportsApi,
    private val liveRepository: LiveEventRepository,
    private val playlistRepository: PlayFeedService,
    private val settingsManager: ProfileSettings,
    private val loadLiveTitleMetaUseCase: LoadLiveTitleMetaUseCase,
    private val castRepository: CastRepository,
    newrelicTracker: PlaybackTelemetry,
    savedStateHandle: SavedStateHandle,
) : BaseStateViewModel<ContentAction, ContentRequest, PlayerAction>() {

    /**
     * This controller is shared by the playContent gate, network observation and the popup helpers
     * at the end of the class, and it is released in onCleared.
     */
    private val mobileDataWarning = MobileDataWarningController(settingsRepository, connectionStateManager)

    /**
     * isInitState compares against this starting state, and fetchContentDetail resets to it when a
     * loaded sports page is left.
     */
    override val stateFlow: MutableStateFlow<ContentRequest> =
        MutableStateFlow(InitState())

    /**
     * With replay = 1, a collector that subscribes late or resubscribes first receives the last
     * emitted side effect. With no extra buffer and SUSPEND, an emitter that suspends has to wait
     * for slow subscribers.
     */
    override val mutableSideEffects = MutableSharedFlow<PlayerAction>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    /**
     * The mapper is created on the first getPlaybackInfoMapper call, which happens only when
     * playback actually starts.
     */
    private val playbackInfoMapper: Lazy<PlaybackInfoMapper> = lazy(PlayerFactory)
    /**
     * The key is derived from the saved state on first use, and only highlight page requests use
     * it.
     */
    private val landingKey: Lazy<String> = lazy(ContentSourcePageProvider(savedStateHandle))
    /**
     * One player exists per view model. It is stopped by DismissAction and released in onCleared.
     */
    private val player: CpPlayer = cpPlayerManager.createPlayer()

    /**
     * playContent compares this value to skip replaying the same content, and restartPlayback does
     * nothing while it is null. The cast flows also set it through setCurrentContent.
     */
    private var currentContent: MediaItem2? = null
    /**
     * This flag is set from outside through setCastSessionResumed. proceedCastPlayback reads it
     * once and then clears it, so a resumed session affects only the next cast request.
     */
    private var castSessionResumed: Boolean = false

    /**
     * The device's DRM facts are looked up once and then logged to telemetry.
     */
    init {
        CpDRMInfo.checkGetDrmInfo(newrelicTracker::logWidevineInfo)
    }

    override fun handleAction(action: ContentAction) {
        when (action) {
            is ReqContentDetailAction -> fetchContentDetail(action)
            is ResContentDetailAction -> handleLoadedContentDetail(action)
            is ContentMetaLoaded -> handleContentMetaLoaded(action)
            is ReqFirebaseEventStatusUpdate -> handleEventStatusUpdate(action)
            is ReqHeaderAndTabInfos -> fetchHeaderAndTab(action)
            is ResHeaderAndTabInfos -> handleHeaderAndTabs(action)
            is ReqSportsTabDetail -> fetchTabDetail(action)
            is ResEventHighlights -> handleHighlightsLoaded(action)
            is PrevGamesLoaded -> handlePrevGamesLoaded(action)
            is ScheduleLoaded -> handleScheduleLoaded(action)
            is ReqSwitchPlayContent -> switchPlayContent(action)
            is GeneralTabLoaded -> handleGeneralTabLoaded(action)
            is ReqTeamStats -> fetchTeamStats(action)
            is TeamStatsLoaded -> handleTeamStatsLoaded(action)
            is LineupLoaded -> handleLineupLoaded(action)
            is ReminderStatusRequest -> requestReminderStatus(action)
            is ScoreRequest -> fetchScore(action)
            is ScoreLoaded -> handleScoreLoaded(action)
            is DismissAction -> player.handleAction(PlayerCommand.Stop)
            is OpenSchedulePageRequest -> postSideEffect(OpenSchedulePage(action.contentId, action.scheduleType))
            is ReqOpenSchedulePage -> postSideEffect(OpenSchedulePage(action.pageSource, action.buttonText))
            is ReqLoadMoreHighlights -> fetchHighlights(action, action.contentId, action.reqPage)
            is RequestPlayback -> handlePlaybackRequest(action)
            is ReqMetadataForCast -> requestMetadataForCast(action)
            is RestartPlaybackAt -> restartPlayback(action)
        }
    }

    /**
     * This does nothing when there is no current content. On a loaded sports page the container
     * always shows. On a plain stateful detail it shows only while a cast session is marked as
     * resumed.
     */
    private fun showSimpleControlContainer() {
        val content = currentContent ?: return
        if (states.value is SportsDetailLoadedState) {
            postSideEffect(ShowSimpleControlContainer(getCastThumbnailUrl(), content))
        }
        if (states.value is StatefulContentDetail) {
            if (isCastSessionResumed()) {
                postSideEffect(ShowSimpleControlContainer(getCastThumbnailUrl(), content))
            }
        }
    }

    private fun fetchContentDetail(action: ReqContentDetailAction) {
        // Leaving a loaded sports page drops its header, tabs and score before the new content
        // arrives.
        if (states.value is SportsDetailLoadedState) {
            setState(InitState())
        }
        viewModelScope.launch {
            val result = contentRepository.getContentDetail(action.contentId, action.contentType)
            if (result is Result.Success) {
                val content = result.data
                // Immediate play is forced to false unless isAutoplayAllowed holds, whatever the
                // request asked for.
                postAction(
                    ResContentDetailAction(
                        content,
                        action.contentOrder,
                        action.needToPlaySubContentId,
                        if (isAutoplayAllowed()) action.playImmediately else false,
                        action.startPlayPosition,
                        action.playActionSource,
                        action.liveStateChangedToLiveOrEnded,
                        action.trackId,
                    )
                )
                // Metadata is requested after the detail action is posted. ContentMetaLoaded is
                // applied only if the state is already StatefulContentDetail, so metadata that
                // arrives while the state is still stateless is lost. A metadata failure is
                // silent.
                val metaResult =
                    contentRepository.getPlaybackContentMetadata(content)

                if (metaResult is Result.Success) {
                    postAction(ContentMetaLoaded(metaResult.data))
                }
            }
            // The detail request failed; the original action is sent along with the error side
            // effect.
            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                postSideEffect(
                    ContentDetailRequestError(errorInfo, action, action.contentId, action.contentType)
                )
                // The request-specific error is emitted first, and the generic error follows 100 ms
                // later, so collectors receive them in this order.
                delay(100)
                postSideEffect(
                    GenericRequestError(errorInfo)
                )
            }
        }
    }

    /**
     * A tab request always starts highlights at page 1, while paging beyond that goes through
     * ReqLoadMoreHighlights. CHAT and any other section do nothing here.
     */
    private fun fetchTabDetail(request: ReqSportsTabDetail) {
        when (request.tabType) {
            MatchSection.HIGHLIGHTS -> fetchHighlights(request, request.contentId, 1)
            MatchSection.GENERAL -> fetchGeneralTab(request)
            MatchSection.LINE_UP -> fetchLineupTab(request)
            MatchSection.PREV_GAMES -> fetchPrevGames(request, request.contentId)
            MatchSection.SCHEDULE -> fetchSchedule(request, request.contentId)
            else -> Unit
        }
    }

    /**
     * The returned id is what castRepository.castingPageId is compared against to tell whether a
     * cast session belongs to this page.
     */
    private fun getPageContentId(): String? {
        val content = when (val state = states.value) {
            is SportsDetailLoadedState -> state.basicDetail.content
            is StatefulContentDetail -> state.content
            else -> null
        }
        return content?.id
    }

    /**
     * The ids go out as one comma-joined string; for example, ["a", "b"] becomes "a,b". An error
     * still calls the callback, with an empty map, so listeners get an answer either way.
     */
    private fun getReminderStatus(list: List<String>, callback: (Map<String, Boolean>) -> Unit) {
        val ids = list.joinToString(",")
        viewModelScope.launch {
            val result = playlistRepository.getMyListStatuses(ids)
            if (result is Result.Success) {
                callback(result.data)
            }
            if (result is Result.Error) {
                callback(emptyMap())
            }
        }
    }

    /**
     * Metadata replaces the content only on a stateful detail; in any other state it is discarded.
     */
    private fun handleContentMetaLoaded(action: ContentMetaLoaded) {
        if (states.value is StatefulContentDetail) {
            setState((states.value as StatefulContentDetail).copy(content = action.content))
        }
    }

    private fun handleGeneralTabLoaded(action: GeneralTabLoaded) {
        if (states.value is SportsDetailLoadedState) {
            setState((states.value as SportsDetailLoadedState).copy(generalTab = action.generalTab))
        }
    }

    /**
     * Highlight pages merge into one list. The list object stored in the current state is changed
     * in place and then reused in the new HighlightsItems. Trace: 20 items plus a loading row,
     * then page 2 brings 20 more. The loading row is stripped, 40 items remain, and a loading row
     * is appended again if more pages follow.
     */
    private fun handleHighlightsLoaded(action: ResEventHighlights) {
        if (states.value is SportsDetailLoadedState) {
            val state = states.value as SportsDetailLoadedState
            val items: HighlightsItems
            // The first response for this page starts a new mutable list.
            if (state.highlightsDetail == null) {
                items = HighlightsItems(
                    relatedEventTrackId = action.relatedEventTrackId,
                    currentPage = action.currentHighlightsPage,
                    totalPages = action.totalPages,
                    items = action.items.map { HighlightListItemContent(it) }.toMutableList()
                )
            } else {
                // A page-1 response on an existing list is a reload. If the reload's item count
                // equals the current count, not counting the loading row, the reload is treated as
                // unchanged and the state is left alone. Otherwise the list is emptied and
                // refilled.
                if (action.currentHighlightsPage == 1) {
                    val existingItems = state.highlightsDetail!!.items
                    val itemsCount =
                        if (existingItems.lastOrNull() is LoadingRowState) existingItems.size - 1 else existingItems.size
                    if (action.items.size == itemsCount) return
                    existingItems.clear()
                }
                val existingItems = state.highlightsDetail!!.items
                // Drop the trailing loading row before appending the next page
                if (existingItems.lastOrNull() is LoadingRowState) {
                    existingItems.removeAt(existingItems.size - 1)
                }
                existingItems.addAll(action.items.map { HighlightListItemContent(it) })
                items = HighlightsItems(
                    relatedEventTrackId = action.relatedEventTrackId,
                    currentPage = action.currentHighlightsPage,
                    totalPages = action.totalPages,
                    items = state.highlightsDetail!!.items
                )
            }
            // While items.hasNextPage() holds, a LoadingRowState is kept as the last row. The next page
            // strips it before appending.
            if (items.hasNextPage()) {
                items.items.add(LoadingRowState)
            }
            setState(state.copy(highlightsDetail = items))
        }
    }

    private fun handleLineupLoaded(action: LineupLoaded) {
        if (states.value is SportsDetailLoadedState) {
            setState((states.value as SportsDetailLoadedState).copy(lineupTab = action.lineup))
        }
    }

    /**
     * A stateless detail is promoted to a stateful one on its first status update. Its flag stays
     * true once set, or becomes true when a LIVE, BLACKOUT or BREAKTIME event turns ENDED. A NONE
     * or ENDED status cancels immediate play.
     */
    private fun handleEventStatusUpdate(action: ReqFirebaseEventStatusUpdate) {
        if (states.value is StatelessContentDetail) {
            val state = states.value as StatelessContentDetail
            val previousStatus = action.prevStatus
            val playerState = action.status
            val isLiveOrEnded =
                (state.liveStateChangedToLiveOrEnded) || ((previousStatus == "LIVE" || previousStatus == "BLACKOUT" || previousStatus == "BREAKTIME") && playerState == "ENDED")

            setState(
                StatefulContentDetail(
                    liveState = action.status,
                    needToPlaySubContentId = state.needToPlaySubContentId,
                    content = state.content,
                    trackId = state.trackId,
                    sourceType = state.sourceType,
                    contentOrder = state.contentOrder,
                    playImmediately = if (action.status == "NONE" || action.status == "ENDED") false else state.playImmediately,
                    startPlayPosition = state.startPlayPosition,
                    playActionSource = state.playActionSource,
                    liveMeta = action.eventMeta,
                    liveStateChangedToLiveOrEnded = isLiveOrEnded
                )
            )
        }
        // On a loaded sports page the flag is recomputed on every update rather than kept.
        // UPCOMING→LIVE gives true, and LIVE→ENDED gives true, but a following ENDED→ENDED update
        // sets it back to false.
        if (states.value is SportsDetailLoadedState) {
            val state = states.value as SportsDetailLoadedState
            val previousStatus = state.basicDetail.liveState
            val playerState = action.status
            val isLiveExpected =
                previousStatus == "UPCOMING" && playerState == "LIVE"
            val isLiveOrEnded =
                (previousStatus == "LIVE" || previousStatus == "BLACKOUT" || previousStatus == "BREAKTIME") && playerState == "ENDED"
            setState(
                state.copy(
                    basicDetail = state.basicDetail
                        .copy(liveState = action.status, liveStateChangedToLiveOrEnded = isLiveExpected || isLiveOrEnded)
                )
            )
        }
    }

    /**
     * The header is accepted only on a stateful detail, which becomes the basicDetail of the new
     * sports state, with the score cleared. A header that arrives on an already-loaded sports page
     * is ignored. toTabMeta throws if the tab list holds an unsupported section.
     */
    private fun handleHeaderAndTabs(action: ResHeaderAndTabInfos) {
        if (states.value is StatefulContentDetail) {
            val state = states.value as StatefulContentDetail
            setState(
                SportsDetailLoadedState(
                    basicDetail = state.copy(),
                    eventHeaderData = action.eventHeaderData,
                    scoreValue = null,
                    tabs = toTabMeta(action.tabs)
                )
            )
        }
    }

    /**
     * Tab results are applied only on a loaded sports page. Results for a page that has been left
     * or reset are dropped.
     */
    private fun handlePrevGamesLoaded(action: PrevGamesLoaded) {
        if (states.value is SportsDetailLoadedState) {
            setState((states.value as SportsDetailLoadedState).copy(prevGameDetail = action.prevGames))
        }
    }

    private fun handleScheduleLoaded(action: ScheduleLoaded) {
        if (states.value is SportsDetailLoadedState) {
            setState((states.value as SportsDetailLoadedState).copy(nextGameDetail = action.schedule))
        }
    }

    private fun handleScoreLoaded(action: ScoreLoaded) {
        if (states.value is SportsDetailLoadedState) {
            setState((states.value as SportsDetailLoadedState).copy(scoreValue = action.score))
        }
    }

    private fun handleTeamStatsLoaded(action: TeamStatsLoaded) {
        if (states.value is SportsDetailLoadedState) {
            setState((states.value as SportsDetailLoadedState).copy(teamStats = action.teamStats))
        }
    }

    /**
     * This returns true only when the user counts as subscribed and no cast session is both
     * available and connected. It gates the playImmediately flag in fetchContentDetail.
     */
    private fun isAutoplayAllowed(): Boolean {
        val isSubscribed = when {
            // When DeviceState.isPrivate holds, subscription alone is not enough; adult content
            // must also be disallowed.
            DeviceState.isPrivate(context) -> settingsRepository.isAdultContentAllowed().not() && settingsRepository.isSubscribed()
            else -> settingsRepository.isSubscribed()
        }

        if (isSubscribed) {
            val castHelper = CastHelper

            // Autoplay is blocked only while a cast session is available and connected
            if (!castHelper.isCastAvailable(context) || !castHelper.isConnected(castHelper.getCastState(context))) {
                return true
            }
        }

        return false
    }

    /**
     * This plays the content through the mobile-data gate. Repeating the same content id is
     * ignored unless forcePlay is set. The simple control container is posted before the gate.
     */
    private fun playContent(
        content: MediaItem2,
        sourceType: String?,
        playTriggerCode: String?,
        startSeconds: Int = 0,
        forcePlay: Boolean = false,
    ) {
        if (forcePlay || content.id != currentContent?.id) {
            postSideEffect(ShowSimpleControlContainer(getCastThumbnailUrl(), content))

            // In private device mode on mobile data with the warning enabled, an unforced play
            // stops here without setting currentContent. The same content therefore passes the id
            // check again on the next request.
            if (isMobileDataNetwork() && DeviceState.isPrivate(context) && forcePlay.not() && isMobileDataWarningEnabled()) {
                return
            } else {
                currentContent = content
                // The controller decides whether and when this block runs. Inside it the screen is
                // dismissed, the player receives the mapped playback info, and network watching
                // starts so a later network change can pause and restart playback.
                checkMobileDataAndPlay(content) {
                    postSideEffect(Dismiss)
                    // A null source type or play trigger is passed to the mapper as an empty string.
                    // startSeconds is in seconds.
                    val playerInfo = getPlaybackInfoMapper().createPlayInfo(content, sourceType ?: "", playTriggerCode ?: "", startSeconds)
                    getPlayer().handleAction(MediaIntent.SetContentByMetadata(playerInfo))
                    observeNetworkForPlayback()
                }
            }
        }
    }

    /**
     * Only the six listed tab types have a title. Any other MatchSection throws
     * IllegalArgumentException, so the incoming tab list must hold only these.
     */
    private fun toTabMeta(tabs: List<MatchSection>): EventDetailTabMeta {
        val resultTabs = tabs.map { tab ->
            val name = when (tab) {
                MatchSection.HIGHLIGHTS -> context.getString(com.telvilia.mobile.play.R.string.sub_menu_edp_highlight)
                MatchSection.GENERAL -> context.getString(com.telvilia.mobile.play.R.string.sub_menu_edp_match_info)
                MatchSection.LINE_UP -> context.getString(com.telvilia.mobile.play.R.string.sub_menu_edp_line_up)
                MatchSection.PREV_GAMES -> context.getString(com.telvilia.mobile.play.R.string.sub_menu_edp_past_matches)
                MatchSection.SCHEDULE -> context.getString(com.telvilia.mobile.play.R.string.sub_menu_edp_next_match)
                MatchSection.CHAT -> context.getString(com.telvilia.mobile.play.R.string.sub_menu_edp_chat)
                else -> throw IllegalArgumentException("Unsupported Tab Type $tab")
            }
            // The tab's own id travels with its localized title.
            EventDetailTab(name, tab.id, tab)
        }
        return EventDetailTabMeta(resultTabs)
    }

    /**
     * The loaded map goes straight to the UI as a side effect, empty when the lookup failed.
     */
    private fun requestReminderStatus(action: ReminderStatusRequest) {
        getReminderStatus(action.contentIds) {
            postSideEffect(
                ReminderStatusLoaded(it)
            )
        }
    }

    /**
     * The chosen content plays as the request asks; the page's live-or-ended flag goes with it.
     */
    private fun switchPlayContent(action: ReqSwitchPlayContent) {
        // A switch request is ignored unless a sports page is loaded, because the live-or-ended
        // flag is read from its basicDetail.
        if (states.value is SportsDetailLoadedState) {
            val state = states.value as SportsDetailLoadedState
            postSideEffect(
                SwitchHighlightContentToPlay(
                    content = action.content,
                    selectIndex = action.selectIndex,
                    playImmediately = action.playImmediately,
                    liveStateChangedToLiveOrEnded = state.basicDetail.liveStateChangedToLiveOrEnded,
                    clickedBySimpleController = action.clickedBySimpleController,
                )
            )
        }
    }

    /**
     * The player's info is read once, when the coroutine starts, and used for the start position.
     * A sports page passes its basicDetail as the detail, so both state shapes share one path.
     */
    private fun requestMetadataForCast(action: ReqMetadataForCast): Job {
        return viewModelScope.launch {
            val playerInfo = getPlayer().playerStateFlow().value.playerInfo

            if (states.value is StatefulContentDetail) {
                proceedCastPlayback(
                    action = action,
                    viewModel = this@EventDetailViewModel,
                    playerInfo = playerInfo,
                    detail = states.value as StatefulContentDetail
                )
            }
            if (states.value is SportsDetailLoadedState) {
                proceedCastPlayback(
                    action = action,
                    viewModel = this@EventDetailViewModel,
                    playerInfo = playerInfo,
                    detail = (states.value as SportsDetailLoadedState).basicDetail
                )
            }
        }
    }

    private suspend fun proceedCastPlayback(
        action: ReqMetadataForCast,
        viewModel: EventDetailViewModel,
        playerInfo: PlayerInfo?,
        detail: StatefulContentDetail
    ) {
        // Without a requested or current content nothing happens. Trace: with no requested content
        // and current "x", the ids compare as null against "x", so this is not the same content
        // and the current one is cast.
        val content = action.playContent ?: viewModel.getCurrentContent() ?: return
        val isSameContent = action.playContent?.id == viewModel.getCurrentContent()?.id
        val isForceLoad = action.forceLoad
        if (isSameContent && !isForceLoad) return
        // In a resumed session, a cast already playing this page's content only shows the
        // connected container. A different content on this page loads new cast metadata. A cast
        // belonging to another page shows only the simple controls.
        if (viewModel.isCastSessionResumed()) {
            viewModel.setCurrentContent(content)
            when (viewModel.castRepository.castingPageId) {
                viewModel.getPageContentId() -> {
                    if (viewModel.castRepository.contentId == content.id) {
                        postSideEffect(ShowCastConnectedContainer(viewModel.getCastThumbnailUrl()))
                    } else {
                        requestCastMetadata(viewModel, action, playerInfo, content, detail) {
                            viewModel.setCurrentContent(content)
                        }
                    }
                }

                else -> {
                    postSideEffect(ShowSimpleControlContainer(viewModel.getCastThumbnailUrl(), content))
                }
            }
            viewModel.setCastSessionResumed(false)
        } else {
            requestCastMetadata(viewModel, action, playerInfo, content, detail) {
                viewModel.setCurrentContent(content)
            }
        }
    }

    /**
     * The id comes from the request, or else from the player's loaded content. The result is the
     * player's playingPosition narrowed to Int with no unit change, or 0 when the ids differ or
     * there is no player info.
     */
    private fun getCastStartPosition(
        action: ReqMetadataForCast,
        viewModel: EventDetailViewModel,
        playerInfo: PlayerInfo?,
        content: MediaItem2?,
    ): Int {
        val contentId = action.playContent?.id
            ?: viewModel.getPlayer().contentStateFlow().value.contentMeta?.id
        return if (contentId == content?.id) (playerInfo?.playingPosition ?: 0L).toInt() else 0
    }

    /**
     * On success the local player is stopped and emptied before onPlay sets the current content.
     * The start position is computed after that, so it is matched against the new content. The
     * connected container, seek and launch side effects follow in that order. Finally the page and
     * content ids are stored in CastRepository so proceedCastPlayback can recognise this cast
     * later.
     */
    private suspend fun requestCastMetadata(
        viewModel: EventDetailViewModel,
        action: ReqMetadataForCast,
        playerInfo: PlayerInfo?,
        content: MediaItem2,
        detail: StatefulContentDetail,
        onPlay: () -> Unit,
    ) {
        postSideEffect(Dismiss)
        viewModel.loadLiveTitleMetaUseCase.loadLiveTitleMeta(
            playContent = content,
            trackId = detail.trackId,
            playActionSource = detail.playActionSource,
            contentOrder = detail.contentOrder,
            liveEventStatus = detail.liveMeta,
            requestTimeStamp = action.requestTimeStamp,
            liveMetadataReadyCallback = { metadata ->
                viewModel.getPlayer().handleAction(PlayerCommand.Stop)
                viewModel.getPlayer().handleAction(MediaIntent.Empty)
                onPlay()
                val position = getCastStartPosition(action, viewModel, playerInfo, viewModel.getCurrentContent())
                val thumbnailUrl = detail.content.images?.horizontalPoster?.url
                postSideEffect(ShowCastConnectedContainer(thumbnailUrl))
                postSideEffect(SeekCastPlayingPosition(position))
                postSideEffect(LaunchCastPlayer(metadata, position))
                viewModel.castRepository.castingPageId = viewModel.getPageContentId()
                viewModel.castRepository.contentId = content.id
            },
            onErrorCallback = { errorInfo, playContent ->
                viewModel.setCurrentContent(playContent)
                when (errorInfo.code) {
                    "USR-2106" -> {
                        postSideEffect(ShowSimpleControlContainer(viewModel.getCastThumbnailUrl(), playContent))
                    }

                    "USR-2103", "USR-2112" -> {
                        postSideEffect(ShowSimpleControlContainer(viewModel.getCastThumbnailUrl(), playContent))
                        postSideEffect(GenericRequestError(errorInfo))
                    }

                    else -> postSideEffect(GenericRequestError(errorInfo))
                }
            },
        )
    }

    /**
     * sourceType is overwritten even when null, while the live state and its metadata keep their
     * old values when null. playImmediately takes the request's flag. Playback always starts at 0
     * seconds.
     */
    private fun handlePlaybackRequest(action: RequestPlayback) {
        // Without content the request is ignored entirely, including the state update.
        val content = action.playContent ?: return
        val liveEventStatus = action.liveEventStatus
        val playImmediately = action.playImmediately
        val sourceType = action.sourceType
        val playTrigger = action.playActionSource
        val forcePlay = action.restartRequested

        if (states.value is SportsDetailLoadedState) {
            val state = states.value as SportsDetailLoadedState
            setState(
                state.copy(
                    basicDetail = state.basicDetail.copy(
                        liveState = liveEventStatus?.status ?: state.basicDetail.liveState,
                        liveMeta = liveEventStatus ?: state.basicDetail.liveMeta,
                        sourceType = sourceType,
                        playImmediately = playImmediately,
                    )
                )
            )
        }
        if (states.value is StatefulContentDetail) {
            val state = states.value as StatefulContentDetail
            setState(
                state.copy(
                    liveState = liveEventStatus?.status ?: state.liveState,
                    liveMeta = liveEventStatus ?: state.liveMeta,
                    sourceType = sourceType,
                    playImmediately = playImmediately,
                ),
            )
        }
        // restartRequested becomes forcePlay, which lets the same content start over.
        playContent(
            content = content,
            sourceType = sourceType,
            playTriggerCode = playTrigger.value,
            startSeconds = 0,
            forcePlay = forcePlay
        )
    }

    /**
     * Restarting needs current content. The play trigger and source type come from the current
     * state.
     */
    private fun restartPlayback(action: RestartPlaybackAt) {
        val content = currentContent ?: return

        if (states.value is SportsDetailLoadedState) {
            val state = (states.value as SportsDetailLoadedState).basicDetail
            // startSeconds is whatever the action carries. The callers in this class build it in
            // whole seconds from millisecond positions.
            playContent(
                content = content,
                sourceType = state.sourceType,
                playTriggerCode = state.playActionSource.value,
                startSeconds = action.playbackPosition,
                forcePlay = action.restartRequested
            )
        }
        if (states.value is StatefulContentDetail) {
            val state = states.value as StatefulContentDetail
            getCurrentContent() ?: return
            playContent(
                content = content,
                sourceType = state.sourceType,
                playTriggerCode = state.playActionSource.value,
                startSeconds = action.playbackPosition,
                forcePlay = action.restartRequested
            )
        }
    }

    /**
     * Returns null outside the two loaded states.
     */
    fun getSubType(): String? {
        val state = getCurrentState()
        return when (state) {
            is SportsDetailLoadedState -> state.basicDetail.content.subType
            is StatefulContentDetail -> state.content.subType
            else -> null
        }
    }

    @VisibleForTesting
    fun getCastThumbnailUrl(): String? {
        val state = getCurrentState()
        return when (state) {
            is SportsDetailLoadedState -> state.basicDetail.content.images?.horizontalPoster?.url
            is StatefulContentDetail -> state.content.images?.horizontalPoster?.url
            else -> null
        }
    }

    /**
     * This checks the live state in either loaded shape; it is false in InitState and in
     * StatelessContentDetail.
     */
    fun isUpcoming(): Boolean {
        val conditionForDetailPage =
            (states.value as? SportsDetailLoadedState)?.basicDetail
                ?.liveState == "UPCOMING"
        val conditionForSportsMainList =
            (states.value as? StatefulContentDetail)?.liveState == "UPCOMING"

        return conditionForDetailPage || conditionForSportsMainList
    }

    /**
     * Player, connection listener and mobile-data controller are released when the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        player.handleAction(PlayerCommand.Release)
        connectionStateManager.stopListening()
        releaseMobileDataWarning()
    }

    /**
     * The callback runs each time the cast controller finishes (the repository then emits its
     * position), for as long as viewModelScope lives.
     */
    fun observeCastConnection(function: () -> Unit) {
        castRepository.observePosition()
            .onEach { function() }
            .launchIn(viewModelScope)
    }

    /**
     * The first block is the pause callback and the second the play callback given to the
     * controller. They share positionSeconds, so play resumes where pause left off. Trace: a
     * playingPosition of 95500 becomes 95.5 after dividing by 1000, and toInt gives 95 seconds.
     */
    fun observeNetworkForPlayback() {
        var positionSeconds = 0
        observeMobileDataNetwork(
            viewModelScope,
            {
                positionSeconds = (getPlayer()
                    .playerStateFlow()
                    .value
                    .playerInfo.playingPosition)
                    .toFloat()
                    .div(
                        1000
                    ).toInt()
                getPlayer().handleAction(PlayerCommand.Stop)
                showSimpleControlContainer()
            },
            {
                postSideEffect(Dismiss)
                postAction(RestartPlaybackAt(positionSeconds, false, true))
            }
        )
    }

    /**
     * The seek is used only when the cast belongs to this page; otherwise playback restarts at 0.
     * A position of 125000 gives 125 seconds. Without an argument, the repository's last position
     * is used.
     */
    fun restartFromCastPosition(position: Long? = null) {
        val seekValue = when (castRepository.castingPageId) {
            getPageContentId() -> ((position ?: castRepository.position).toFloat() / 1000).toInt()
            else -> 0
        }
        postAction(
            RestartPlaybackAt(seekValue, false, true)
        )
    }

    /**
     * The index is stored without a range check, and only on a loaded sports page.
     */
    fun selectTab(index: Int) {
        if (states.value is SportsDetailLoadedState) {
            setState(
                (states.value as SportsDetailLoadedState).copy(
                    selectedTabIndex = index
                )
            )
        }
    }

    /**
     * Success posts the general tab first and may then chain a team stats request for the same
     * content and match status.
     */
    private fun fetchGeneralTab(request: ReqSportsTabDetail) {
        viewModelScope.launch {
            val result =
                sportsRepository.getEventSchedule(request.contentId, request.matchStatus)

            if (result is Result.Success) {
                val generalTab = result.data
                postAction(GeneralTabLoaded(generalTab))
                // Team stats are requested only when isStatsAvailable is true; null counts as false.
                if (generalTab.isStatsAvailable == true) {
                    postAction(ReqTeamStats(request.contentId, request.matchStatus))
                }
            }
            if (result is Result.Error) {
                postSideEffect(
                    GeneralTabRequestError(result.errorInfo, request, request.contentId)
                )
            }
        }
    }

    /**
     * The header's match status is replaced with the requested one.
     */
    private fun fetchHeaderAndTab(request: ReqHeaderAndTabInfos) {
        // Chat filtering example: tabs [HIGHLIGHTS, CHAT] with supportChatTab false become
        // [HIGHLIGHTS]. Errors emit the request-specific error, then the generic error 100 ms
        // later, as in fetchContentDetail.
        viewModelScope.launch {
            val result =
                sportsRepository.getEventStats(request.contentId, request.matchStatus)
            if (result is Result.Success) {
                val response = result.data
                // The chat tab is removed unless chat is enabled for this request
                val tabs = if (!request.supportChatTab && response.tabs.contains(MatchSection.CHAT)) {
                    response.tabs.filter { it != MatchSection.CHAT }
                } else {
                    response.tabs
                }
                postAction(
                    ResHeaderAndTabInfos(
                        eventHeaderData = response.eventDetailHeader.copy(
                            matchStatus = request.matchStatus
                        ),
                        tabs = tabs,
                    )
                )
            }
            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                postSideEffect(
                    EventHeaderAndTabRequestError(errorInfo, request, request.contentId, request.matchStatus)
                )
                delay(100)
                postSideEffect(
                    GenericRequestError(errorInfo)
                )
            }
        }
    }

    private fun fetchHighlights(action: ContentAction, contentId: String, page: Int) {
        viewModelScope.launch {
            // Pages are fetched 20 items at a time. The track id is lowercased with the default
            // locale and is empty when missing. totalPages is 0 when the response has no
            // pagination.
            val result =
                liveRepository.getEventPage(contentId, page, 20, getLandingKey())
            if (result is Result.Success) {
                val response = result.data
                postAction(
                    ResEventHighlights(
                        relatedEventTrackId = response.data.id?.lowercase(Locale.getDefault()) ?: "",
                        currentHighlightsPage = page,
                        totalPages = response.pagination?.totalPages ?: 0,
                        items = response.data.data,
                    )
                )
            }
            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                // Errors are reported only for the first page, except for these codes
                if (page != 1) return@launch
                when (errorInfo.code) {
                    "USR-2103", "USR-2106", "USR-2112" -> return@launch
                }
                postSideEffect(
                    HighlightsRequestError(errorInfo, action, contentId)
                )
            }
        }
    }

    /**
     * Like the other tab fetches, a success goes through an action, so it lands in state only
     * while the sports page is loaded.
     */
    private fun fetchLineupTab(request: ReqSportsTabDetail) {
        viewModelScope.launch {
            val result =
                sportsRepository.updateEventStatus(request.contentId, request.matchStatus)
            if (result is Result.Success) {
                postAction(LineupLoaded(result.data))
            }
            if (result is Result.Error) {
                postSideEffect(
                    LineupTabRequestError(result.errorInfo, request, request.contentId)
                )
            }
        }
    }

    private fun fetchPrevGames(action: ContentAction, contentId: String) {
        viewModelScope.launch {
            val result = sportsRepository.getContentClips(contentId)
            if (result is Result.Success) {
                postAction(PrevGamesLoaded(result.data))
            }
            if (result is Result.Error) {
                postSideEffect(
                    PrevGamesRequestError(result.errorInfo, action, contentId)
                )
            }
        }
    }

    private fun fetchSchedule(action: ContentAction, contentId: String) {
        viewModelScope.launch {
            val result = sportsRepository.getContentHighlights(contentId)

            if (result is Result.Success) {
                postAction(ScheduleLoaded(result.data))
            }
            if (result is Result.Error) {
                postSideEffect(
                    ScheduleRequestError(result.errorInfo, action, contentId)
                )
            }
        }
    }

    /**
     * On failure the score is cleared on a loaded sports page, so stale values are not shown, and
     * an error is still reported.
     */
    private fun fetchScore(request: ScoreRequest) {
        viewModelScope.launch {
            val result = sportsRepository.getContentDetail(request.contentId)

            if (result is Result.Success) {
                postAction(ScoreLoaded(result.data))
            }
            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                if (states.value is SportsDetailLoadedState) {
                    setState(
                        (states.value as SportsDetailLoadedState).copy(
                            scoreValue = null
                        )
                    )
                }
                postSideEffect(
                    ScoreRequestError(errorInfo, request, request.contentId)
                )
            }
        }
    }

    private fun fetchTeamStats(request: ReqTeamStats) {
        viewModelScope.launch {
            val result =
                sportsRepository.getEventResult(request.contentId, request.matchStatus)
            if (result is Result.Success) {
                postAction(TeamStatsLoaded(result.data))
            }
            if (result is Result.Error) {
                postSideEffect(
                    TeamStatRequestError(result.errorInfo, request, request.contentId)
                )
            }
        }
    }

    /**
     * The first call computes the key from the saved state; later calls reuse it.
     */
    private fun getLandingKey(): String {
        return landingKey.value
    }

    /**
     * Builds a fresh StatelessContentDetail from the action, discarding the previous state's
     * fields. playImmediately has already been gated by isAutoplayAllowed in fetchContentDetail.
     * The next status update promotes this state to stateful.
     */
    private fun handleLoadedContentDetail(action: ResContentDetailAction): Job {
        return viewModelScope.launch {
            if (states.value is ContentRequest) {
                setState(
                    StatelessContentDetail(
                        needToPlaySubContentId = action.needToPlaySubContentId,
                        content = action.content,
                        trackId = action.trackId,
                        contentOrder = action.contentOrder,
                        playImmediately = action.playImmediately,
                        startPlayPosition = action.startPlayPosition,
                        playActionSource = action.playActionSource,
                        liveStateChangedToLiveOrEnded = action.liveStateChangedToLiveOrEnded,
                    )
                )
            }
        }
    }

    fun getPlaybackInfoMapper(): PlaybackInfoMapper {
        return playbackInfoMapper.value
    }

    fun getCurrentState(): ContentRequest {
        return states.value
    }

    fun getCurrentContent(): MediaItem2? {
        return currentContent
    }

    fun isMobileDataNetwork(): Boolean {
        return mobileDataWarning.isMobileDataNetwork()
    }

    fun getPlayer(): CpPlayer {
        return player
    }

    fun getMobileDataEvent(): LiveEvent<MobileDataEvent> {
        return mobileDataWarning.popupState
    }

    fun isMobileDataWarningEnabled(): Boolean {
        return mobileDataWarning.isMobileDataWarningEnabled()
    }

    /**
     * The controller decides whether onPlay runs now, after the user confirms a warning, or not at
     * all.
     */
    fun checkMobileDataAndPlay(
        content: MediaItem2,
        onPlay: (MediaItem2) -> Unit
    ) {
        return mobileDataWarning.playContent(content, onPlay)
    }

    /**
     * May return null, so callers handle the case where no popup is created.
     */
    fun showMobileDataWarningPopup(root: ViewGroup): PopupWindow? = mobileDataWarning.createPopup(root)

    fun isDataPopupShowing(): Boolean = mobileDataWarning.isPopupShowing()

    /**
     * True while playback has failed: the player or its content load is in error, which is when
     * the screen's playback handler shows its error popup over the player.
     */
    fun isBlockingPopupShowing(): Boolean =
        player.playerStateFlow().value is PlayerState.Error || player.contentStateFlow().value is ContentState.Failed

    /** Requests the score of the loaded event again; does nothing before the event is loaded. */
    fun refreshScore() {
        (states.value as? SportsDetailLoadedState)?.let {
            // The score is requested by the content's backgroundId, not by its id.
            postAction(ScoreRequest(it.basicDetail.content.backgroundId))
        }
    }

    fun observeMobileDataNetwork(
        viewModelScope: CoroutineScope,
        playerPause: () -> Unit,
        playerPlay: () -> Unit,
    ) {
        // The controller calls playerPause and playerPlay as the connection changes, for as long
        // as the given scope lives.
        return mobileDataWarning.observeConnection(viewModelScope, playerPause, playerPlay)
    }

    fun dismissMobileDataWarningPopup() {
        return mobileDataWarning.dismissMobileDataWarningPopup()
    }

    fun releaseMobileDataWarning() {
        return mobileDataWarning.releaseMobileDataWarning()
    }

    fun isCastSessionResumed(): Boolean {
        return castSessionResumed
    }

    fun isInitState(): Boolean {
        return getCurrentState() is InitState
    }

    /**
     * A true value is consumed and reset by the next proceedCastPlayback call.
     */
    fun setCastSessionResumed(value: Boolean) {
        castSessionResumed = value
    }

    /**
     * Setting content here bypasses playContent, so a later unforced playContent for the same id
     * is skipped.
     */
    fun setCurrentContent(content: MediaItem2) {
        currentContent = content
    }

    /**
     * Passed straight to the controller that decides whether playback on mobile data may go ahead.
     */
    fun setMobileDataPlayAllowed(allowed: Boolean) = mobileDataWarning.setMobileDataPlayAllowed(allowed)
}
