/*
 * Drives the episodes tab of a title. load picks the season from the personalization record and
 * the content's season list. loadSeasonFrom then replaces the list with a single page, and
 * loadPage widens that page window by one page before its start or after its end. Choices in the
 * season, group and sort sheets update seasonData immediately and reload the list from a single
 * page. Results reach the screen as SeasonState through state() and as one-off EpisodeListEvent
 * values through events(), while the coroutines launched in viewModelScope share the paging fields
 * and seasonData.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.ContentRepository
import app.base.BaseViewModel
import app.content3.SortOrder
import app.contentdetail.episodes.EpisodeListEvent
import app.contentdetail.episodes.SeasonState
import app.episode.EpisodesGroupsResponse
import app.model.Content
import app.selection.ui.SelectionItem
import app.zenlevel.Result
import event.LiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Episodes tab of the content detail screen: pages through the episodes of the selected season
 * (or episode group), both forwards and backwards from the page holding the last watched episode.
 */
class ContentDetailEpisodesViewModel(
    private val contentRepository: ContentRepository,
) : BaseViewModel() {

    enum class Direction {
        PREVIOUS,
        NEXT
    }

    /** The choices the season and sort sheets offer. */
    class Options(private val seasons: List<SelectionItem>, private val sorts: List<SelectionItem>) {
        fun seasonItems(): List<SelectionItem> = seasons
        fun sortItems(): List<SelectionItem> = sorts
    }

    private val stateData = MutableLiveData<SeasonState>(SeasonState.Idle)
    /**
     * One-off signals for the list (Clear, Idle, FocusEpisode, ScrollEpisode), kept apart from the
     * state that is replayed to observers.
     */
    private val eventData = LiveEvent<EpisodeListEvent>()

    private var contentId: String? = null
    private var seasonData: SeasonState.SeasonData? = null
    private var groupEnabled = false
    /**
     * Holds the episodes of pages startPage through endPage in page order; a page is only ever
     * added at either end or the whole list is replaced.
     */
    private val episodes = mutableListOf<Content>()
    private var startPage = 0
    private var endPage = 0
    private var totalPages = 0
    /**
     * Set for the length of a page fetch; loadPage and resetPaging do nothing while it is true.
     */
    private var loading = false
    private var pageJob: Job? = null

    internal fun state(): LiveData<SeasonState> = stateData

    fun events(): LiveData<EpisodeListEvent> = eventData

    /**
     * Loads the episodes of [content]. The season shown is the last watched one, else [season],
     * else [eocIndex], else the first of the content's seasons. Without [force] a content already
     * loaded is shown again as it is.
     */
    @Suppress("UNUSED_PARAMETER")
    fun load(
        contentId: String,
        content: Content,
        eocIndex: Int?,
        season: Int?,
        seasonCount: Int?,
        isAiring: Boolean,
        isEpisodeSearchEnabled: Boolean,
        isEpisodeGroupEnabled: Boolean,
        force: Boolean
    ) {
        val current = stateData.value
        // Setting the same value again makes LiveData dispatch it once more, so a returning screen
        // gets the loaded list without a new request.
        if (!force && contentId == this.contentId && current is SeasonState.EpisodesLoaded) {
            stateData.value = current
            return
        }
        this.contentId = contentId
        this.groupEnabled = isEpisodeGroupEnabled
        stateData.value = SeasonState.Loading
        // Any page fetch still running for the previous content is cancelled before the new load
        // starts.
        pageJob?.cancel()
        viewModelScope.launch {
            var lastWatchedEpisodeId: String? = null
            var lastWatchedSeason = 0
            var endOfSeries = false
            // If personalization fails, the defaults stay in place: no last watched episode,
            // season 0 and not at end of series.
            when (val result = contentRepository.getPersonalizeTvShow(contentId, skipLocalCache = force)) {
                is Result.Success -> {
                    lastWatchedEpisodeId = result.data.personalize.episodeId
                    lastWatchedSeason = result.data.personalize.season
                    endOfSeries = result.data.personalize.endOfSeries
                }
                is Result.Error -> Unit
            }
            // If the content has no season list, this falls back to a one-element list of season,
            // else eocIndex, else content.season. The list is empty when all three are null.
            val seasonList = content.seasonList?.takeIf { it.isNotEmpty() }
                ?: listOfNotNull(season ?: eocIndex ?: content.season)
            // Example: with seasons [1, 2, 3], last watched 5 and season 3, the first rule fails
            // because 5 is not listed, so 3 is chosen. An empty list yields -1.
            val selected = when {
                lastWatchedSeason > 0 && lastWatchedSeason in seasonList -> lastWatchedSeason
                season != null && season in seasonList -> season
                eocIndex != null && eocIndex in seasonList -> eocIndex
                else -> seasonList.firstOrNull() ?: -1
            }
            // The sort order chosen earlier carries over into a new load; it is ascending only
            // before any season data exists.
            val sortOrder = seasonData?.selectSortOrder ?: SortOrder.ASCENDING
            seasonData = SeasonState.SeasonData(
                selectedSeason = selected,
                selectSeasonIndex = seasonList.indexOf(selected).coerceAtLeast(0),
                seasonList = seasonList,
                seasonOptionSelectionList = seasonItems(seasonList, selected),
                lastWatchedSeason = lastWatchedSeason,
                lastWatchedEpisodeId = lastWatchedEpisodeId,
                endOfSeries = endOfSeries,
                selectSortOrder = sortOrder,
                sortOptionSelectionList = sortItems(sortOrder),
                seasonFormat = content.stringFormats?.season
            )
            // Groups are fetched before Initialized is posted, so the posted season data already
            // includes them.
            if (isEpisodeGroupEnabled) loadGroups(contentId, selected)
            stateData.value = SeasonState.Initialized(contentId, seasonData!!, null)
            // The page with the last watched episode is the target only when the chosen season is
            // the last watched one; otherwise the first page loads. For example, a failed
            // personalization gives season 0, which never matches.
            loadSeasonFrom(lastWatchedEpisodeId.takeIf { selected == lastWatchedSeason }, force)
        }
    }

    /** Loads [season] of [content] again from its first page, as the detail screen asks. */
    @Suppress("UNUSED_PARAMETER")
    fun reloadSeason(content: Content, season: Int, isEpisodeSearchEnabled: Boolean) {
        selectSeason(season)
    }

    /**
     * seasonData is updated before the coroutine starts, so options() shows the new selection at
     * once. The reload bypasses the local cache.
     */
    private fun selectSeason(season: Int) {
        val data = seasonData ?: return
        val seasonList = data.seasonList
        seasonData = data.copy(
            selectedSeason = season,
            selectSeasonIndex = seasonList.indexOf(season).coerceAtLeast(0),
            seasonOptionSelectionList = seasonItems(seasonList, season)
        )
        viewModelScope.launch {
            val id = contentId ?: return@launch
            if (groupEnabled) loadGroups(id, season)
            loadSeasonFrom(null, true)
        }
    }

    /** Drops the pages loaded and shows the selected season from its first page. */
    fun resetPaging() {
        // Nothing happens before load has built seasonData or while another fetch is running.
        if (seasonData == null || loading) return
        viewModelScope.launch { loadSeasonFrom(null, false) }
    }

    fun options(): Options? = seasonData?.let { Options(it.seasonOptionSelectionList, it.sortOptionSelectionList) }

    /** The season whose episodes are shown, or null until they have loaded. */
    fun loadedSeason(): Int? = (stateData.value as? SeasonState.EpisodesLoaded)?.seasonData?.selectedSeason

    fun loadMore(direction: Direction, episodeId: String? = null) {
        loadPage(direction, episodeId, true)
    }

    /**
     * Loads the page before the first or after the last one shown. After a previous page, when
     * [scrollToEpisode] is set, the list is asked to keep [episodeId] where it was.
     */
    fun loadPage(direction: Direction, episodeId: String?, scrollToEpisode: Boolean) {
        val id = contentId ?: return
        val data = seasonData ?: return
        // Paging works only once a list has been posted, never during Loading, Initialized or
        // Error.
        val current = stateData.value as? SeasonState.EpisodesLoaded ?: return
        if (loading) return
        val page = when (direction) {
            // Example: with pages 3 to 4 of 6 loaded, PREVIOUS fetches page 2 and NEXT fetches
            // page 5. With startPage 1 or endPage 6 the call returns without fetching.
            Direction.PREVIOUS -> if (startPage > 1) startPage - 1 else return
            Direction.NEXT -> if (endPage < totalPages) endPage + 1 else return
        }
        loading = true
        stateData.value = current.copy(isMoreEpisodeLoading = true)
        // Kept so that load and loadSeasonFrom can cancel this fetch before replacing the list.
        pageJob = viewModelScope.launch {
            val result = fetchPage(id, data, page, false)
            loading = false
            when (result) {
                is Result.Success -> {
                    // If the response has no pagination, the earlier total is kept.
                    totalPages = result.data.pagination?.totalPages ?: totalPages
                    if (direction == Direction.PREVIOUS) {
                        // An earlier page is inserted at the front so the list stays in page
                        // order.
                        episodes.addAll(0, result.data.data)
                        startPage = page
                    } else {
                        episodes.addAll(result.data.data)
                        endPage = page
                    }
                    postEpisodes(false)
                    if (direction == Direction.PREVIOUS && scrollToEpisode) {
                        // The last argument tells the list whether even earlier pages remain after
                        // this one.
                        eventData.value = EpisodeListEvent.ScrollEpisode(episodeId, direction, startPage > 1)
                    }
                }
                is Result.Error -> stateData.value = current.copy(isMoreEpisodeLoading = false)
            }
        }
    }

    /** Selects the season at [index] of the season sheet, loads it and returns its number. */
    fun seasonNumberAt(index: Int): Int {
        val data = seasonData ?: return -1
        // An index outside the season list returns the current season and starts no reload.
        val season = data.seasonList.getOrNull(index) ?: return data.selectedSeason
        if (season != data.selectedSeason) {
            selectSeason(season)
        }
        return season
    }

    /** Selects the episode group at [index] of the season sheet, loads it and returns its name. */
    fun seasonGroupAt(index: Int): String {
        val data = seasonData ?: return ""
        // An index outside the group list returns the name of the current group, or "" when none
        // is selected.
        val group = data.episodeGroups?.getOrNull(index) ?: return data.selectedGroup?.name.orEmpty()
        if (group != data.selectedGroup) {
            seasonData = data.copy(
                selectedGroup = group,
                selectGroupIndex = index,
                seasonOptionSelectionList = groupItems(data.episodeGroups, group)
            )
            viewModelScope.launch { loadSeasonFrom(null, false) }
        }
        return group.name
    }

    /** Selects the sort order at [index] of the sort sheet, reloads the season and returns it. */
    fun sortOrderAt(index: Int): SortOrder {
        val data = seasonData ?: return SortOrder.ASCENDING
        // The index maps onto SortOrder.values() in the same order sortItems builds the sheet, so
        // a position in the sheet matches its enum entry.
        val sortOrder = SortOrder.values().getOrNull(index) ?: return data.selectSortOrder ?: SortOrder.ASCENDING
        if (sortOrder != data.selectSortOrder) {
            seasonData = data.copy(selectSortOrder = sortOrder, sortOptionSelectionList = sortItems(sortOrder))
            viewModelScope.launch { loadSeasonFrom(null, false) }
        }
        return sortOrder
    }

    /**
     * Picks the group the server marks as selected, else the first one. With a null or empty list,
     * no group is selected and the index is -1, and the season items stay in the sheet. On error,
     * seasonData is left unchanged.
     */
    private suspend fun loadGroups(contentId: String, season: Int) {
        val data = seasonData ?: return
        when (val result = contentRepository.getSeasonInfo(contentId, season, false)) {
            is Result.Success -> {
                val groups = result.data.data.episodeGroups
                val selectedIndex = groups?.indexOfFirst { it.selected == true }?.takeIf { it >= 0 } ?: 0
                val selected = groups?.getOrNull(selectedIndex)
                seasonData = data.copy(
                    episodeGroups = groups,
                    selectedGroup = selected,
                    selectGroupIndex = if (selected == null) -1 else selectedIndex,
                    seasonOptionSelectionList = if (groups.isNullOrEmpty()) data.seasonOptionSelectionList else groupItems(groups, selected)
                )
            }
            is Result.Error -> Unit
        }
    }

    /**
     * Replaces the episodes shown with one page of the selected season: the page holding
     * [focusEpisodeId] when its place is known, else the first.
     */
    private suspend fun loadSeasonFrom(focusEpisodeId: String?, skipLocalCache: Boolean) {
        val id = contentId ?: return
        val data = seasonData ?: return
        // Any running page fetch is cancelled first, so its result cannot be merged into the list
        // being replaced here.
        pageJob?.cancel()
        loading = true
        // Clear starts the list's progress bar; Idle, once the page is in, stops it.
        eventData.value = EpisodeListEvent.Clear
        var page = 1
        if (focusEpisodeId != null) {
            // The target page is location index / PER_PAGE + 1; for example, index 45 gives 45 /
            // 20 + 1 = 3. If the lookup fails, page 1 loads.
            when (val location = contentRepository.getEpisodeLocation(focusEpisodeId, data.selectSortOrder?.value, data.selectedGroup)) {
                is Result.Success -> page = location.data.data.location.targetSeason.index / PER_PAGE + 1
                is Result.Error -> Unit
            }
        }
        val result = fetchPage(id, data, page, skipLocalCache)
        loading = false
        eventData.value = EpisodeListEvent.Idle
        when (result) {
            is Result.Success -> {
                episodes.clear()
                episodes.addAll(result.data.data)
                startPage = page
                endPage = page
                // Without pagination data the loaded page counts as the last one, so pageEnded
                // becomes true.
                totalPages = result.data.pagination?.totalPages ?: page
                postEpisodes(skipLocalCache)
                // focusEpisode is true only when the episode is actually on the loaded page. With
                // no target episode, the list is told to scroll to the top instead.
                eventData.value = EpisodeListEvent.FocusEpisode(
                    lastWatchedEpisodeId = focusEpisodeId,
                    focusEpisode = focusEpisodeId != null && episodes.any { it.id == focusEpisodeId },
                    pageFirst = startPage <= 1,
                    pageEnded = endPage >= totalPages,
                    scrollToTop = focusEpisodeId == null
                )
            }
            is Result.Error -> stateData.value = SeasonState.Error(result.errorInfo)
        }
    }

    /**
     * When a group is selected or the season is -1, the season is sent as null and the group
     * selects the episodes instead.
     */
    private suspend fun fetchPage(contentId: String, data: SeasonState.SeasonData, page: Int, skipLocalCache: Boolean) =
        contentRepository.getPagedTvShowEpisodes(
            parentId = contentId,
            season = data.selectedSeason.takeIf { it >= 0 && data.selectedGroup == null },
            page = page,
            perPage = PER_PAGE,
            skipLocalCache = skipLocalCache,
            overrideSortOrder = data.selectSortOrder?.value,
            episodeGroup = data.selectedGroup
        )

    /**
     * Rebuilds the full list state from the current window; an empty window becomes a single
     * EmptyItem, and the last watched index is -1 when that episode is not loaded.
     */
    private fun postEpisodes(skipLocalCache: Boolean) {
        val id = contentId ?: return
        val data = seasonData ?: return
        val items: List<SeasonState.EpisodesLoaded.ListItem> = if (episodes.isEmpty()) {
            listOf(SeasonState.EpisodesLoaded.ListItem.EmptyItem)
        } else {
            episodes.map { SeasonState.EpisodesLoaded.ListItem.Episode(it) }
        }
        stateData.value = SeasonState.EpisodesLoaded(
            contentId = id,
            episodeDataList = items,
            lastWatchedEpisodeIndex = episodes.indexOfFirst { it.id == data.lastWatchedEpisodeId },
            pageInfo = SeasonState.EpisodesLoaded.PageInfo(
                currentStartPage = startPage,
                currentEndPage = endPage,
                totalPages = totalPages,
                shouldSkipLocalCacheResponse = skipLocalCache,
                pageFirst = startPage <= 1,
                pageEnded = endPage >= totalPages
            ),
            seasonData = data,
            personalizedEpisodePosition = null,
            isMoreEpisodeLoading = false,
            isShouldSkipLocalCacheResponse = skipLocalCache,
            sortOrder = data.selectSortOrder ?: SortOrder.ASCENDING,
            isAllSeason = data.selectedGroup != null,
            shouldShowSeasonHeader = data.seasonList.size > 1 || !data.episodeGroups.isNullOrEmpty()
        )
    }

    /**
     * Each item uses the season number as both label and value, with its position in the list as
     * order.
     */
    private fun seasonItems(seasonList: List<Int>, selected: Int): List<SelectionItem> =
        seasonList.mapIndexed { index, season ->
            SelectionItem(label = season.toString(), selected = season == selected, order = index, value = season.toString())
        }

    private fun groupItems(
        groups: List<EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup>,
        selected: EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup?
    ): List<SelectionItem> =
        groups.mapIndexed { index, group ->
            SelectionItem(label = group.name, selected = group == selected, order = index, value = group.value)
        }

    private fun sortItems(selected: SortOrder): List<SelectionItem> =
        SortOrder.values().mapIndexed { index, order ->
            SelectionItem(label = order.value, selected = order == selected, order = index, value = order.value)
        }

    companion object {
        /**
         * Used both as the request page size and in converting an episode's location to a page
         * number, so both depend on this one value.
         */
        private const val PER_PAGE = 20
    }
}
