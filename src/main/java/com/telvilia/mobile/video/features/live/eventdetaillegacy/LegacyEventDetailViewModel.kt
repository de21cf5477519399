/*
 * Runs a live event detail screen as a state machine in which every change arrives as an action
 * through handleAction. Request actions launch coroutines that call the content, sports, live and
 * playlist repositories, and each result is posted back as a new action that folds into the
 * current state. The state moves from InitState to StatelessContentDetail when the content detail
 * loads, then to StatefulContentDetail when a live status arrives, then to SportsDetailLoadedState
 * when the header and tabs load. Tab, score, stats and highlights results only apply once that
 * last state is reached. Failures and one-off events go out as side effects instead.
 */
package com.telvilia.mobile.video.features.live.eventdetaillegacy

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.state.BaseStateViewModel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import app.bindingadapters.AppStateHelper
import com.telvilia.mobile.video.commons.helpers.PlayerHintHelper
import app.club.action.ClubAction
import app.club.action.ClubBackAction
import app.club.action.GeneralTabLoaded
import app.club.action.ContentDetailAction
import app.club.action.ContentDetailRequestError
import app.club.action.ScoreLoaded
import app.club.action.EventHeaderAndTabRequestError
import app.club.action.EventHeaderAndTabs
import app.club.action.EventHighlights
import app.club.action.TeamStatsLoaded
import app.club.action.GeneralTabRequestError
import app.club.action.GenericRequestError
import app.club.action.ReqHeaderAndTabInfos
import app.club.action.HighlightsRequestError
import app.club.action.InitState
import app.club.action.LineupLoaded
import app.club.action.LineupTabRequestError
import app.club.action.ReqLoadMoreHighlights
import app.club.action.OpenSchedulePage
import app.club.action.ReqOpenSchedulePage
import app.club.action.ReminderStatusRequest
import app.club.action.ScheduleLoaded
import app.club.action.PlayerDismissAction
import app.club.action.PrevGamesLoaded
import app.club.action.PrevGamesRequestError
import app.club.action.ContentMetaLoaded
import app.club.action.ReqContentDetailAction
import app.club.action.ReqFirebaseEventStatusUpdate
import app.club.action.ScheduleRequestError
import app.club.action.ScoreRequestError
import app.club.action.ScreenEventAction
import app.club.action.ScreenEventState
import app.club.action.SportsDetailLoadedState
import app.club.action.ReqSportsTabDetail
import app.club.action.StatefulContentDetail
import app.club.action.StatelessContentDetail
import app.club.action.StatusOfReminder
import app.club.action.SwitchHighlightContentToPlay
import app.club.action.ReqSwitchPlayContent
import app.club.action.TeamStatRequestError
import app.club.action.ReqTeamStats
import app.club.action.ScoreRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.event.repository.LiveEventRepository
import app.model.EventDetailTab
import app.model.EventDetailTabMeta
import app.model.HighlightListItemContent
import app.model.HighlightsItems
import app.model.LoadingRowState
import app.model.MatchSection
import app.auth.ContentRepository
import app.auth.PlayFeedService
import app.zenlevel.Result
import app.config.ProfileSettings
import app.config.SettingsManagerImpl
import remote.api.SportsApi
import java.util.Locale

/**
 * The context is used for tab labels, layout, cast and player hint checks; savedStateHandle is
 * read only for the content source page.
 */
class LegacyEventDetailViewModel(
    private val context: Context,
    private val contentRepository: ContentRepository,
    private val sportsRepository: SportsApi,
    private val liveRepository: LiveEventRepository,
    private val playlistRepository: PlayFeedService,
    private val settingsManager: ProfileSettings,
    savedStateHandle: SavedStateHandle
) : BaseStateViewModel<ClubAction, ScreenEventAction, ScreenEventState>() {

    /**
     * Starts in InitState, which isLoading reports as true until content detail arrives.
     */
    override val stateFlow = MutableStateFlow<ScreenEventAction>(InitState())
    /**
     * With replay of one, a collector that subscribes late still gets the most recent side effect,
     * but only that one.
     */
    override val mutableSideEffects = MutableSharedFlow<ScreenEventState>(replay = 1)
    /**
     * Read once on first use and sent with every highlights page request; it falls back to an
     * empty string when the key is missing.
     */
    private val contentSourcePage by lazy {
        savedStateHandle.get<String>("CONTENT_SOURCE_PAGE") ?: ""
    }
    fun getCurrentState(): ScreenEventAction = states.value

    /**
     * Also true again after fetchContentDetail resets a loaded screen to InitState.
     */
    fun isLoading(): Boolean = getCurrentState() is InitState

    /**
     * Reads the live state of whichever detail state is current; a StatelessContentDetail or
     * InitState always gives false.
     */
    fun isUpcoming(): Boolean {
        // The live state is compared as the exact string "UPCOMING", so any other spelling or case
        // counts as not upcoming.
        val isBasicDetailUpcoming =
            (states.value as? SportsDetailLoadedState)?.let { it.basicDetail.liveState == "UPCOMING" } ?: false
        val isContentDetailUpcoming =
            (states.value as? StatefulContentDetail)?.let { it.liveState == "UPCOMING" } ?: false

        return isBasicDetailUpcoming || isContentDetailUpcoming
    }

    /** Requests the score of the loaded event again; does nothing before the event is loaded. */
    fun hasShownPlayerHint(): Boolean = PlayerHintHelper.hasShown(context)

    /** The player hint is for phone layouts; tablet layouts never show it. */
    fun isPlayerHintDisabled(): Boolean = AppStateHelper.isTabletLayout(context)

    /**
     * Requests the score again by posting a ScoreRequest, which goes through handleAction to
     * fetchScore. The request uses the backgroundId of the loaded content, and nothing is posted
     * before SportsDetailLoadedState.
     */
    fun refreshScore() {
        (states.value as? SportsDetailLoadedState)?.let {
            postAction(ScoreRequest(it.basicDetail.content.backgroundId))
        }
    }

    /**
     * Request actions start fetches, and result actions write into state; fetches post their
     * results back here through postAction, so every state change passes through this dispatch.
     */
    override fun handleAction(action: ClubAction) {
        when (action) {
            is ReqContentDetailAction -> fetchContentDetail(action)
            is ContentDetailAction -> handleLoadedContentDetail(action)
            is ReqFirebaseEventStatusUpdate -> applyStatusChange(action)
            is ReqHeaderAndTabInfos -> fetchHeaderAndTab(action)
            is EventHighlights -> mergeHighlights(action)
            is PrevGamesLoaded -> applyPrevGames(action)
            is ScheduleLoaded -> applySchedule(action)
            is ScoreLoaded -> applyScore(action)
            is TeamStatsLoaded -> applyTeamStats(action)
            is LineupLoaded -> applyLineup(action)
            is EventHeaderAndTabs -> applyHeaderAndTabs(action)
            is ReqOpenSchedulePage -> postSideEffect(OpenSchedulePage(action.pageSource, action.buttonText))
            is GeneralTabLoaded -> applySportsPayload(action)
            is ReqSwitchPlayContent -> applyPlayerUpdate(action)
            is ReqSportsTabDetail -> dispatchTabLoad(action)
            is ReminderStatusRequest -> fetchReminderStatuses(action)
            is ContentMetaLoaded -> applyStatefulUpdate(action)
            is ReqLoadMoreHighlights -> fetchHighlights(action, action.contentId, action.reqPage)
            is ScoreRequest -> fetchScore(action)
            is ReqTeamStats -> fetchTeamStats(action)
            is ClubBackAction -> postSideEffect(PlayerDismissAction)
        }
    }

    /**
     * Highlights always start at page 1 here; CHAT and any other section load nothing.
     */
    private fun dispatchTabLoad(action: ReqSportsTabDetail) {
        when(action.tabType) {
            MatchSection.HIGHLIGHTS -> fetchHighlights(action, action.contentId, 1)
            MatchSection.GENERAL -> fetchGeneralTab(action)
            MatchSection.LINE_UP -> fetchLineupTab(action)
            MatchSection.PREV_GAMES -> fetchPrevGames(action, action.contentId)
            MatchSection.SCHEDULE -> fetchSchedule(action, action.contentId)
            else -> Unit
        }
    }

    /**
     * Applies playback metadata only while the state is StatefulContentDetail; in any other state
     * the payload is dropped.
     */
    private fun applyStatefulUpdate(action: ContentMetaLoaded) {
        (states.value as? StatefulContentDetail)?.let { setState(it.copy(content = action.content)) }
    }

    /**
     * Like the other apply methods, this copies one field into SportsDetailLoadedState and ignores
     * results that arrive in an earlier state.
     */
    private fun applySportsPayload(action: GeneralTabLoaded) {
        (states.value as? SportsDetailLoadedState)?.let { setState(it.copy(generalTab = action.generalTab)) }
    }

    /**
     * Builds or extends the paged highlights list. The first response creates it, a page-1 reload
     * replaces it, and later pages append to it. A trailing LoadingRowState stays at the end while
     * more pages remain.
     */
    private fun mergeHighlights(action: EventHighlights) {
        (states.value as? SportsDetailLoadedState)?.let { state ->
            val target = state.highlightsDetail
            // With no list yet, a new one is built from this page alone, whatever its page number.
            val merged = if (target == null) {
                HighlightsItems(
                    relatedEventTrackId = action.relatedEventTrackId,
                    currentPage = action.currentHighlightsPage,
                    totalPages = action.totalPages,
                    items = action.items.map { HighlightListItemContent(it) }.toMutableList())
            } else if (action.currentHighlightsPage == 1) {
                // A reload of the first page is skipped when the item count is unchanged
                val itemSize = if (target.items.lastOrNull() is LoadingRowState) target.items.size - 1 else target.items.size
                if (action.items.size != itemSize) {
                    // The existing list is cleared in place, so the previous state's
                    // HighlightsItems sees the same change because it shares this list.
                    target.items.clear()
                    if (target.items.lastOrNull() is LoadingRowState)
                        target.items.removeLast()
                    target.items.addAll(action.items.map { HighlightListItemContent(it) })
                    HighlightsItems(
                        relatedEventTrackId = action.relatedEventTrackId,
                        currentPage = action.currentHighlightsPage,
                        totalPages = action.totalPages,
                        items = target.items)
                } else {
                    return
                }
            } else {
                // Drop the trailing loading row before appending the next page
                if (target.items.lastOrNull() is LoadingRowState)
                    // For example, 20 items plus a loading row becomes 20 items, then page 2 adds
                    // 20 more for 40 in total.
                    target.items.removeLast()
                target.items.addAll(action.items.map { HighlightListItemContent(it) })
                HighlightsItems(
                    relatedEventTrackId = action.relatedEventTrackId,
                    currentPage = action.currentHighlightsPage,
                    totalPages = action.totalPages,
                    items = target.items)
            }

            // hasNextPage decides whether to add a loading row; without it the list ends with no
            // loading row.
            if (merged.hasNextPage()) {
                merged.items.add(LoadingRowState)
            }
            // A new HighlightsItems is stored, but in the reload and append cases its items list
            // is the same mutable list that the old state held.
            setState(state.copy(highlightsDetail = merged))
        }
    }

    /**
     * Promotes the screen to SportsDetailLoadedState, but only from StatefulContentDetail. Header
     * data from any other state is dropped.
     */
    private fun applyHeaderAndTabs(action: EventHeaderAndTabs) {
        (states.value as? StatefulContentDetail)?.let {
            // The score starts at null, and the tabs are built here, so a section type that
            // buildTabItems does not support throws at this point.
            setState(SportsDetailLoadedState(
                basicDetail = it.copy(),
                eventHeaderData = action.eventHeaderData,
                scoreValue = null,
                tabs = buildTabItems(action.tabs)
            ))
        }
    }

    private fun applyPrevGames(action: PrevGamesLoaded) {
        (states.value as? SportsDetailLoadedState)?.let { setState(it.copy(prevGameDetail = action.prevGames)) }
    }

    private fun applySchedule(action: ScheduleLoaded) {
        (states.value as? SportsDetailLoadedState)?.let { setState(it.copy(nextGameDetail = action.events)) }
    }

    private fun applyScore(action: ScoreLoaded) {
        (states.value as? SportsDetailLoadedState)?.let { setState(it.copy(scoreValue = action.scoreValue)) }
    }

    private fun applyTeamStats(action: TeamStatsLoaded) {
        (states.value as? SportsDetailLoadedState)?.let { setState(it.copy(teamStats = action.teamStats)) }
    }

    private fun applyLineup(action: LineupLoaded) {
        (states.value as? SportsDetailLoadedState)?.let { setState(it.copy(lineupTab = action.lineupTab)) }
    }

    /**
     * Returns true only when the settings call for a check and casting cannot be used;
     * fetchContentDetail keeps playImmediately only when this is true.
     */
    private fun checkSettingsPrompt(): Boolean {
        // On tablets, the check also needs cast to be not enabled; a ProfileSettings that is not a
        // SettingsManagerImpl counts as not enabled. On phones, subtitles alone decide.
        val promptNeeded = if (AppStateHelper.isTabletLayout(context)) {
            (settingsManager as? SettingsManagerImpl)?.isCastEnabled != true && settingsManager.isSubtitlesEnabled()
        } else {
            settingsManager.isSubtitlesEnabled()
        }
        // The cast state is only queried when the settings allow it
        if (promptNeeded) {
            // True when cast is unavailable or the current route is unsupported. For example, with
            // subtitles enabled on a phone and no cast available, the method returns true.
            val castUnavailable = !CastHelper.isCastAvailable(context) ||
                !CastHelper.isRouteSupported(CastHelper.getRouteInfo(context))
            return castUnavailable
        }

        return false
    }

    /**
     * Each section becomes an EventDetailTab with a label from string resources and the section's
     * own id, in the given order.
     */
    private fun buildTabItems(tabs: List<MatchSection>): EventDetailTabMeta {
        val items = tabs.mapIndexed { _, tab ->
            val label = when (tab) {
                MatchSection.HIGHLIGHTS -> context.getString(R.string.sub_menu_edp_highlight)
                MatchSection.GENERAL -> context.getString(R.string.sub_menu_edp_match_info)
                MatchSection.LINE_UP -> context.getString(R.string.sub_menu_edp_line_up)
                MatchSection.PREV_GAMES -> context.getString(R.string.sub_menu_edp_past_matches)
                MatchSection.SCHEDULE -> context.getString(R.string.sub_menu_edp_next_match)
                MatchSection.CHAT -> context.getString(R.string.sub_menu_edp_chat)
                else -> throw IllegalArgumentException("Unsupported Tab Type $tab")
            }
            // Any section outside the six listed ones has already thrown IllegalArgumentException,
            // so every tab built here has a label.
            EventDetailTab(tabName = label, tabId = tab.id, tabType = tab)
        }
        return EventDetailTabMeta(items)
    }

    /**
     * Starts one request for each event id, and each result goes out as its own StatusOfReminder
     * as soon as it finishes. A failed lookup is reported as false.
     */
    private fun fetchReminderStatuses(action: ReminderStatusRequest) {
        action.eventIds.forEach { id ->
            fetchReminderStatus(id) { finalId, isReminder ->
                postSideEffect(StatusOfReminder(finalId, isReminder))
            }
        }
    }

    /**
     * Forwards the highlight selection to the player as a side effect, only once the sports detail
     * is loaded; it does not change state.
     */
    private fun applyPlayerUpdate(action: ReqSwitchPlayContent) {
        (states.value as? SportsDetailLoadedState)?.let {
            postSideEffect(SwitchHighlightContentToPlay(action.content, action.selectIndex, action.playImmediately))
        }
    }

    /**
     * Loads the content detail, posts it as ContentDetailAction, and then loads playback metadata
     * for the same item.
     */
    private fun fetchContentDetail(action: ReqContentDetailAction) {
        // Resetting a loaded screen to InitState makes isLoading true again while the new content
        // loads.
        if (states.value is SportsDetailLoadedState) {
            setState(InitState())
        }

        viewModelScope.launch {
            val res = contentRepository.getContentDetail(
                contentId = action.contentId,
                contentType = action.contentType)
            if (res is Result.Success) {
                val item = res.data
                // For example, with playImmediately true but checkSettingsPrompt false, the detail
                // is posted with playImmediately false.
                val playNow = if (checkSettingsPrompt()) action.playImmediately else false
                postAction(
                    ContentDetailAction(
                    content = item,
                    contentOrder = action.contentOrder,
                    needToPlaySubContentId = action.needToPlaySubContentId,
                    playImmediately = playNow,
                    startPlayPosition = action.startPlayPosition,
                    playActionSource = action.playActionSource,
                    trackId = action.trackId))

                // This second request waits for the first to succeed; if it fails, nothing is
                // posted and no error is reported.
                val playbackRes = contentRepository.getPlaybackContentMetadata(
                    targetContent = item)
                if (playbackRes is Result.Success) {
                    postAction(ContentMetaLoaded(playbackRes.data))
                }
            }
            // Two side effects follow, a specific error and then a generic one. Because of replay
            // of one, a late subscriber sees only the generic error.
            if (res is Result.Error) {
                val error = res.errorInfo
                postSideEffect(ContentDetailRequestError(error, action, action.contentId, action.contentType))
                // The pause keeps the specific error from being replaced at once in the single
                // replay slot.
                delay(100)
                postSideEffect(GenericRequestError(error))
            }
        }
    }

    /**
     * Replaces the current state, whatever it is, with a StatelessContentDetail built from the
     * loaded action's fields, inside a launched coroutine.
     */
    private fun handleLoadedContentDetail(action: ContentDetailAction) = viewModelScope.launch {
        if (states.value is ScreenEventAction) {
            val stateless = StatelessContentDetail(
                needToPlaySubContentId = action.needToPlaySubContentId,
                content = action.content,
                trackId = action.trackId,
                contentOrder = action.contentOrder,
                playImmediately = action.playImmediately,
                startPlayPosition = action.startPlayPosition,
                playActionSource = action.playActionSource)
            setState(stateless)
        }
    }

    /**
     * A live status turns StatelessContentDetail into StatefulContentDetail, or updates liveState
     * inside an already loaded sports detail. In any other state the status is ignored.
     */
    private fun applyStatusChange(action: ReqFirebaseEventStatusUpdate) {
        (states.value as? StatelessContentDetail)?.let {
            // playImmediately is forced to false when the status is "NONE" or "ENDED". For
            // example, "ENDED" with playImmediately true gives false.
            val stateful = StatefulContentDetail(
                liveState = action.status,
                liveMeta = action.eventMeta,
                needToPlaySubContentId = it.needToPlaySubContentId,
                content = it.content,
                trackId = it.trackId,
                contentOrder = it.contentOrder,
                playImmediately =
                    if (action.status != "NONE" && action.status != "ENDED")
                        it.playImmediately
                    else false,
                startPlayPosition = it.startPlayPosition,
                playActionSource = it.playActionSource)
            setState(stateful)
        }
        (states.value as? SportsDetailLoadedState)?.let {
            // Only the basic detail's liveState changes; the header, tabs and loaded tab data are
            // kept.
            setState(it.copy(basicDetail = it.basicDetail.copy(liveState = action.status)))
        }
    }

    /**
     * Loads the header and tab list; on success it posts EventHeaderAndTabs, which
     * applyHeaderAndTabs uses to promote the state.
     */
    private fun fetchHeaderAndTab(action: ReqHeaderAndTabInfos) {
        viewModelScope.launch {
            val res = sportsRepository.getEventStats(action.contentId, action.matchStatus)
            if (res is Result.Success) {
                val header = res.data
                // The chat tab is removed when the request says chat is unsupported; otherwise the
                // server's list is kept as is.
                val allTabs = if (!action.supportChatTab && header.tabs.contains(MatchSection.CHAT)) {
                    header.tabs.filter { it != MatchSection.CHAT }
                } else header.tabs
                postAction(
                    EventHeaderAndTabs(
                        eventHeaderData = header.eventDetailHeader.copy(matchStatus = action.matchStatus),
                        tabs = allTabs))
            }
            if (res is Result.Error) {
                val error = res.errorInfo
                postSideEffect(EventHeaderAndTabRequestError(error, action, action.contentId, action.matchStatus))
                delay(100)
                postSideEffect(GenericRequestError(error))
            }
        }
    }

    /**
     * Posted automatically by fetchGeneralTab when stats are available; success posts
     * TeamStatsLoaded, and failure posts a side effect without touching state.
     */
    private fun fetchTeamStats(action: ReqTeamStats) {
        viewModelScope.launch {
            val res = sportsRepository.getEventResult(action.contentId, action.matchStatus)
            if (res is Result.Success) {
                postAction(TeamStatsLoaded(res.data))
            }
            if (res is Result.Error) {
                postSideEffect(TeamStatRequestError(res.errorInfo, action, action.contentId))
            }
        }
    }

    /**
     * Reports through the callback rather than by return, and always passes back the same event id
     * that was queried.
     */
    private fun fetchReminderStatus(eventId: String, onResult: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            when (val res = playlistRepository.isInMyList(eventId)) {
                is Result.Success -> onResult(eventId, res.data)
                is Result.Error -> onResult(eventId, false)
            }
        }
    }

    /**
     * Success posts ScheduleLoaded, which applySchedule stores as nextGameDetail.
     */
    private fun fetchSchedule(action: ClubAction, contentId: String) {
        viewModelScope.launch {
            val res = sportsRepository.getContentHighlights(contentId)
            if (res is Result.Success) {
                postAction(ScheduleLoaded(res.data))
            }
            if (res is Result.Error) {
                postSideEffect(ScheduleRequestError(res.errorInfo, action, contentId))
            }
        }
    }

    /**
     * On failure, the stored score is cleared to null before the error goes out, so an earlier
     * score is not left on screen.
     */
    private fun fetchScore(action: ScoreRequest) {
        viewModelScope.launch {
            val result = sportsRepository.getContentDetail(action.contentId)
            if (result is Result.Success) {
                postAction(ScoreLoaded(result.data))
            }
            if (result is Result.Error) {
                val err = result.errorInfo
                (states.value as? SportsDetailLoadedState)?.let { state ->
                    setState(state.copy(scoreValue = null))
                }
                postSideEffect(ScoreRequestError(err, action, action.contentId))
            }
        }
    }

    /**
     * Loads the general tab and, when the result marks stats as available, also asks for team
     * stats; null availability counts as not available.
     */
    private fun fetchGeneralTab(action: ReqSportsTabDetail) {
        viewModelScope.launch {
            val res = sportsRepository.getEventSchedule(action.contentId, action.matchStatus)
            if (res is Result.Success) {
                val info = res.data
                postAction(GeneralTabLoaded(info))
                if (info.isStatsAvailable == true) {
                    postAction(ReqTeamStats(action.contentId, action.matchStatus))
                }
            }
            if (res is Result.Error) {
                postSideEffect(
                    GeneralTabRequestError(res.errorInfo, action, action.contentId))
            }
        }
    }

    /**
     * Success posts LineupLoaded, and errors become LineupTabRequestError with the original
     * request attached.
     */
    private fun fetchLineupTab(action: ReqSportsTabDetail) {
        viewModelScope.launch {
            val res = sportsRepository.updateEventStatus(action.contentId, action.matchStatus)
            if (res is Result.Success) {
                postAction(LineupLoaded(res.data))
            }
            if (res is Result.Error) {
                postSideEffect(LineupTabRequestError(res.errorInfo, action, action.contentId))
            }
        }
    }

    /**
     * Success posts PrevGamesLoaded, which applyPrevGames stores as prevGameDetail.
     */
    private fun fetchPrevGames(action: ClubAction, contentId: String) {
        viewModelScope.launch {
            val res = sportsRepository.getContentClips(contentId)
            if (res is Result.Success) {
                postAction(PrevGamesLoaded(res.data))
            }
            if (res is Result.Error) {
                postSideEffect(PrevGamesRequestError(res.errorInfo, action, contentId))
            }
        }
    }

    /**
     * Requests pages of 20 highlights; the result goes to mergeHighlights through EventHighlights.
     */
    private fun fetchHighlights(action: ClubAction, contentId: String, page: Int) {
        viewModelScope.launch {
            val res = liveRepository.getEventPage(contentId, page, 20, contentSourcePage)
            if (res is Result.Success) {
                val pack = res.data
                // Missing pagination counts as zero total pages.
                val totalPage = pack.pagination?.totalPages ?: 0
                // The track id is lowercased with the default locale, and a null id becomes an
                // empty string first.
                postAction(
                    EventHighlights(
                        relatedEventTrackId = (pack.data.id ?: "").lowercase(Locale.getDefault()),
                        currentHighlightsPage = page,
                        totalPages = totalPage,
                        items = pack.data.data))
            }
            if (res is Result.Error) {
                // Only a page-1 failure is reported. A failed later page posts nothing, so the
                // list and its trailing loading row stay as they were.
                if (page == 1) {
                    postSideEffect(HighlightsRequestError(res.errorInfo, action, contentId))
                }
            }
        }
    }

    /**
     * Stores the index as given, with no range check against the tab list; before the sports
     * detail loads, the call does nothing.
     */
    fun updateSelectedTab(index: Int) {
        (states.value as? SportsDetailLoadedState)?.let {
            setState(it.copy(selectedTabIndex = index))
        }
    }
}
