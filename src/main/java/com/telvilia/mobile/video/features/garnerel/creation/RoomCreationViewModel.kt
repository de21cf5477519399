/*
 * Drives a room-creation screen where the user picks a title, then optionally a season and
 * episode, and finally creates a room. Titles come from a paged list whose factory builds a new
 * ZalbeTixDataSource from the current search keyword, entry type and search job each time the
 * source is invalidated. Episodes load separately, 20 per page, for the selected content's
 * backgroundId and season key, and are accumulated in titleItems. Room creation and
 * age-verification results go to creationState, while episode loads go to episodeListState.
 */
package com.telvilia.mobile.video.features.garnerel.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import event.LiveEvent
import app.garnerel.RoomService
import java.util.Date
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.model.AgeVerificationData
import app.model.Content
import app.model.ContentRatingFilter
import app.model.MediaItem2
import app.playback2.EntryType
import app.auth.AccountApi
import app.auth.ContentRepository
import app.auth.ContentService
import app.auth.SearchRepository
import app.room.Room2
import app.roomtitle.RoomTitleListItem
import zalbetix.ZalbeTixDataSource
import app.selection.ui.SelectionItem
import app.config.ProfileSettings
import app.content.ResponseList
import app.zenlevel.Result

class RoomCreationViewModel(
        private val roomRepository: RoomService,
        private val discoverRepository: ContentService,
        private val contentRepository: ContentRepository,
        private val searchRepository: SearchRepository,
        private val umsRepository: AccountApi,
        private val settingsManager: ProfileSettings
) : BaseViewModel() {

    /**
     * Selections are plain fields rather than LiveData; an index of -1 means nothing is selected,
     * and the clear methods restore that pair together.
     */
    var selectedContent: MediaItem2? = null
        private set
    var selectedContentIndex = -1
        private set
    var selectedEpisode: MediaItem2? = null
        private set
    var selectedEpisodeIndex = -1
        private set

    private val _creationState = MutableLiveData<CreationState>()
    val creationState: LiveData<CreationState>
        get() = _creationState

    private val _episodeListState = MutableLiveData<CreationState>()
    val episodeListState: LiveData<CreationState>
        get() = _episodeListState

    /**
     * Zero means no season is chosen, which makes getEpisodeList return without loading.
     */
    private var selectedSeasonKey = 0
    private var seasonKeys = listOf<Int>()
    private var seasonNames: Map<Int, String> = HashMap()
    val seasonSelectionItems: MutableList<SelectionItem> = mutableListOf()
    private val _seasonLabel = MutableLiveData<String>()
    val seasonLabel: LiveData<String>
        get() = _seasonLabel

    private val titleItems: MutableList<RoomTitleListItem> = mutableListOf()
    private var currentPage = 1
    private var totalPages = 0
    private var isLoading = false
    /**
     * Each job is a SupervisorJob parented to viewModelScope's Job, so clearing the ViewModel
     * cancels it, and a failed child does not cancel its siblings.
     */
    private var episodeJob: CompletableJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    private var searchJob: CompletableJob = SupervisorJob(viewModelScope.coroutineContext[Job])

    private val _titleListState = MutableLiveData<List<RoomTitleListItem>>()
    val titleListState: LiveData<List<RoomTitleListItem>>
        get() = _titleListState
    private val _contentListState = MutableLiveData<List<Content>>()
    val contentListState: LiveData<List<Content>>
        get() = _contentListState

    val selectionEvent = LiveEvent<List<RoomTitleListItem>>()

    /**
     * Holds the backgroundId whose episodes were last requested, so updateEpisodesForContent can
     * skip reloading the same content.
     */
    private var lastContentId = ""

    var previousKeyword = ""
        private set
    var roomName = ""
    var isPublic: Boolean = true
    private var headerExpanded = true

    fun setHeaderExpanded(expanded: Boolean) {
        headerExpanded = expanded
    }

    fun isTitleHeaderHidden(): Boolean = !headerExpanded
    var searchKeyword = ""
        private set
    var entryType = EntryType.RECO.type

    var isPagingEnabled: Boolean = true
    var isSelectionEnabled: Boolean = true

    val pagedTitles: LiveData<PagedList<RoomTitleListItem>> = createPagedTitles()

    private var dataSource: ZalbeTixDataSource? = null

    /**
     * Returns the item count minus three, e.g. 20 loaded episodes gives 17; with fewer than three
     * items the result is negative.
     */
    fun getTitlePrefetchIndex(): Int {
        val count = titleItems.size

        return count - 3
    }

    /**
     * The factory reads searchKeyword, entryType and searchJob when create() runs, so changing
     * them and then invalidating the current source yields a list for the new query.
     */
    private fun createPagedTitles(): LiveData<PagedList<RoomTitleListItem>> {
        // The prefetch distance is 100 / 3, which is 33 in integer division; placeholders are off,
        // so the list holds only loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(100)
                .setInitialLoadSizeHint(100)
                .setPrefetchDistance(100 / 3)
                .setEnablePlaceholders(false)
                .build()

        val factory = object : DataSource.Factory<String, RoomTitleListItem>() {
            override fun create(): DataSource<String, RoomTitleListItem> {
                val source: ZalbeTixDataSource? =
                        ZalbeTixDataSource(
                                searchKeyword,
                                searchRepository,
                                discoverRepository,
                                viewModelScope,
                                _creationState,
                                searchJob,
                                entryType,
                                _titleListState
                        )
                // Keeping the newest source lets searchWithQuery and invalidateTitles invalidate
                // it later.
                dataSource = source

                return source!!
            }
        }

        return LivePagedListBuilder(
                factory,
                config
        ).build()
    }

    fun isSelectedContentRestricted(): Boolean {
        return selectedContent?.let { ContentRatingFilter.isRestrictedRating(it.category) } ?: false
    }

    // Treated as expired when no verification status is available or no expiry date is known.
    private suspend fun hasAgeVerificationExpired(): Boolean {
        // An absent account config or a false status counts as expired before the expiry date is
        // checked.
        val accountConfig = umsRepository.getAccountConfig()
        if (accountConfig == null) return true

        val status = accountConfig.status
        if (!status) return true

        val ageVerificationExpiryDate = umsRepository.getAccountConfig()?.expiresAt
        Logger.log("ageVerificationExpiryDate $ageVerificationExpiryDate")
        return ageVerificationExpiryDate == null || ageVerificationExpiryDate < Date(System.currentTimeMillis())
    }

    suspend fun checkAgeVerificationExpired(): Boolean {
        // The && short-circuits, so account config is fetched only when the selected content has a
        // restricted rating.
        return isSelectedContentRestricted() && hasAgeVerificationExpired()
    }

    fun filterRestrictedTitles(popularTitles: List<RoomTitleListItem>): List<RoomTitleListItem> {
        return popularTitles.filter {
            !ContentRatingFilter.isRestrictedRating(it.content.category)
        }
    }

    /**
     * Loads only when no load is running, the page count is known (non-zero) and the last page
     * hasn't been reached; e.g. currentPage 2 of 5 requests page 3.
     */
    fun loadNextPage() = if (isLoading.not() && totalPages != 0 && currentPage != totalPages) getEpisodeList(currentPage + 1) else Unit

    private fun getEpisodeList(page: Int = 1) {
        val backgroundId = selectedContent?.backgroundId ?: ""
        // Needs both a non-empty backgroundId and a non-zero season key.
        if (backgroundId.isEmpty() || selectedSeasonKey == 0) return

        viewModelScope.launch(episodeJob) {
            if (page == 1) {
                _episodeListState.value = CreationState.Idle
            }
            isLoading = true
            val autoplay = settingsManager.isAutoplayNextEnabled()
            // Requests pages of 20 items.
            val result: Result<ResponseList<Content>> = contentRepository.getPagedTvShowEpisodes(backgroundId, selectedSeasonKey, page, 20, true, false, true, null, false, null, autoplay)
            if (result is Result.Success) {
                val episodes = result.data
                val pagination = episodes.pagination
                currentPage = page
                // The first page resets the known page count and the accumulated episodes and
                // drops any episode selection, since it belongs to the earlier list.
                if (currentPage == 1) {
                    totalPages = pagination?.totalPages ?: 0
                    titleItems.clear()
                    clearEpisodeSelection()
                }
                val items = episodes.data.map(::RoomTitleListItem)
                titleItems.addAll(items)
                // The state carries only this page's items; isFirstPage tells observers whether to
                // replace or append.
                _episodeListState.value = CreationState.EpisodeListLoaded(items, isFirstPage = currentPage == 1)
                isLoading = false
            }
            if (result is Result.Error) {
                _episodeListState.value = CreationState.Error(result.errorInfo)
                isLoading = false
            }
        }
    }

    fun updateEpisodesForContent() {
        // For the same content, re-emits cached episodes as a first page only when no episode is
        // selected; otherwise nothing changes.
        if (selectedContent?.backgroundId == lastContentId) {
            if (selectedEpisode == null && titleItems.size > 0) {
                _episodeListState.value = CreationState.EpisodeListLoaded(titleItems, isFirstPage = true)
            }
            return
        }
        // New content resets seasons, paging and the running episode job before page 1 is
        // requested.
        lastContentId = selectedContent?.backgroundId ?: ""
        refreshSeasonKeys()
        resetEpisodePaging()
        getEpisodeList()
    }

    private fun resetEpisodePaging() {
        currentPage = 1
        totalPages = 0
        // Clearing isLoading matters because a cancelled load never reaches the line that clears
        // it.
        isLoading = false
        // Stops episode loads still running for the previously selected content or season.
        episodeJob.cancel()
        episodeJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    }

    fun updateEpisodeSelection() {
        (_episodeListState.value as? CreationState.EpisodeListLoaded)?.episodeList?.forEach {
            it.isSelected = it.content == selectedEpisode
        }
    }

    fun updateTitleSelection(isRoomTitle: Boolean) {
        if (isRoomTitle) {
            // Matches rows by equality with selectedContent.
            _titleListState.value?.forEach { it.isSelected = it.content == selectedContent }
        }
    }

    fun clearEpisodeSelection() {
        selectedEpisode = null
        selectedEpisodeIndex = -1
    }

    fun clearContentSelection() {
        selectedContent = null
        selectedContentIndex = -1
    }

    fun onSearchKeywordChanged(keyword: String) {
        // Selection is cleared and re-emitted before the new search so stale highlighted rows
        // don't carry over.
        resetTitleSelection(isRoomTitle = true)
        searchKeyword = keyword
        searchWithQuery(keyword)
    }

    fun searchWithQuery(query: String) {
        // Cancels title requests for the old query before the data source is rebuilt; the new
        // source runs under a fresh job.
        searchJob.cancel()
        searchJob = SupervisorJob(viewModelScope.coroutineContext[Job])
        searchKeyword = query
        // Switching entryType to SEARCH makes the next source created by the factory run as a
        // search; with no source yet, invalidate does nothing.
        entryType = EntryType.SEARCH.type
        dataSource?.invalidate()
    }

    fun invalidateTitles() = dataSource?.invalidate()

    /**
     * Re-emits the title list so observers redraw every row's selection.
     */
    fun updateSelectionState() {
        selectionEvent.value = _titleListState.value
    }

    fun createRoom(name: String, isPublic: Boolean = true, isSearchable: Boolean = false, titleId: String, isAutoStart: Boolean) {
        viewModelScope.launch {
            // Idle is emitted first, so observers see a state change even when the same outcome
            // repeats.
            _creationState.value = CreationState.Idle
            // The room is created with exactly one title.
            val backgroundIds = listOf(titleId)
            val result: Result<Room2> = roomRepository.createRoom(name, isPublic, isSearchable, backgroundIds, isAutoStart)
            if (result is Result.Success) {
                Logger.log("createRoom success = " + result.data)
                _creationState.value = CreationState.RoomCreated(result.data)
            }
            if (result is Result.Error) {
                Logger.log("createRoom error = " + result.errorInfo)
                _creationState.value = CreationState.Error(result.errorInfo)
            }
        }
    }

    fun selectSeason(index: Int) {
        // The index must be within seasonKeys; choosing the current season again does nothing.
        if (seasonKeys.isNotEmpty() && seasonKeys[index] != selectedSeasonKey) {
            selectedSeasonKey = seasonKeys[index]
            // Paging is reset before the reload so the old season's in-flight load is cancelled.
            resetEpisodePaging()
            rebuildSeasonItems()
            _seasonLabel.value = seasonNames[selectedSeasonKey]
            getEpisodeList()
        }
    }

    fun updateSeasonNames(seasonOptionMap: HashMap<Int, String>) {
        // Rebuilding afterwards lets the selection items and label pick up the new names.
        seasonNames = seasonOptionMap
        rebuildSeasonItems()
        _seasonLabel.value = seasonNames[selectedSeasonKey]
    }

    fun selectEpisode(content: MediaItem2, position: Int) {
        selectedEpisode = content
        selectedEpisodeIndex = position
    }

    fun selectContent(content: MediaItem2, position: Int) {
        selectedContent = content
        selectedContentIndex = position
    }

    /**
     * Suspends until the settings request returns, then posts either the age-verification data or
     * the error to creationState.
     */
    suspend fun getAgeVerificationUrl() {
        val ageVerificationUrl: Result<AgeVerificationData> = umsRepository.getAccountSettings()
        if (ageVerificationUrl is Result.Success) {
            _creationState.value = CreationState.AgeVerificationState(ageVerificationUrl.data)
        }
        if (ageVerificationUrl is Result.Error) {
            _creationState.value = CreationState.Error(ageVerificationUrl.errorInfo)
        }
    }

    private fun refreshSeasonKeys() {
        seasonKeys = selectedContent?.seasonList ?: listOf()
        // Defaults to the first season, or to 0 when the content has none.
        selectedSeasonKey = if (seasonKeys.isNotEmpty()) seasonKeys[0] else 0
        rebuildSeasonItems()
        _seasonLabel.value = seasonNames[selectedSeasonKey]
    }

    private fun rebuildSeasonItems() {
        seasonSelectionItems.clear()
        // Creates one item per season key, labelled with its name or an empty string when the name
        // is unknown, with only the current key marked selected.
        seasonKeys.forEach { key ->
            seasonSelectionItems.add(
                    SelectionItem(
                            seasonNames[key] ?: "",
                            selected = key == selectedSeasonKey
                    )
            )
        }
    }

    private fun resetTitleSelection(isRoomTitle: Boolean) {
        if (isRoomTitle) {
            // Every row becomes enabled and unselected, and the list is re-sent through
            // selectionEvent so observers redraw it.
            _titleListState.value?.forEach {
                it.isSelected = false
                it.isEnabled = true
            }

            selectionEvent.value = _titleListState.value
        }
    }
}
