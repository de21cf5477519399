package com.telvilia.mobile.video.features.contentdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker
import app.content3.SortOrder
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ExpirableCache
import app.contentdetail.ContentsState
import app.contentdetail.BottomTabStatus
import app.contentdetail.EpisodesState
import app.contentdetail.ListState
import app.contentdetail.PersonalizeState
import app.contentdetail.TabState
import app.garnerel.RoomService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.Logger
import app.model.AvailabilityStatus
import app.model.Content
import app.model.Deeplink
import app.model.MediaItem2
import app.model.getPlaybackStatus
import app.model.isLive
import app.model.isTvod
import app.auth.ContentRepository
import app.auth.DeeplinkRepository
import app.auth.PlayFeedService
import app.selection.ui.SelectionItem
import org.greenrobot.eventbus.EventBus
import app.zenlevel.Result
import java.util.Locale

/**
 * ContentDetailViewModel is responsible for managing the data and interactions for the content detail screen.
 * It handles tasks such as:
 * - Loading the content details.
 * - Handling watch progress and episode information.
 * - Managing related contents and clips.
 * - Interacting with external repositories for data retrieval.
 * - Updating UI states via LiveData.
 */
class ContentDetailViewModel(
    private val contentRepository: ContentRepository,
    private val roomRepository: RoomService,
    private val accountManager: AccountManager,
    private val deviceManager: DeviceStore,
    private val pageSourceNavigator: ScreenNameTracker,
    private val expirableCache: ExpirableCache,
    private val playlistRepository: PlayFeedService,
    private val deeplinkRepository: DeeplinkRepository
) : BaseViewModel() {

    // Member variables to manage content and episode information
    private var isLiveOnline = false                // Taken from the loaded content: live now
    private var isTrailerAvailable = false          // Taken from the loaded content: a trailer set to play
    private var isFirstLoad = false                 // Flag indicating whether this is the first time content is loaded
    private var isPlayerOpened = false              // Flag to check if the player is currently open
    private var isSeasonLoaded = false              // Set when the personalize data marks the end of the series
    private var isToolTipDisplayed = false          // Flag to check if the tooltip for features is displayed
    private var isClipLoaded = false                // Tracks if clip content has been loaded
    private var isRelatedLoaded = false             // Tracks if related content has been loaded
    private var isEpisodeLoaded = false             // Tracks if episode information has been loaded
    private var isPaginating = false                // Passed on when loading episode pages
    private var currentContent: Content? = null  // Current content being viewed
    private var selectedEpisode: Content? = null // Stores selected episode details
    private var isTabSelected = false               // Tracks if a particular tab has been selected
    private var isFullScreen = false                // Flag to check if full-screen mode is active
    private var isSubscribed = false                // Indicates if the user is subscribed to the content
    private var isPurchased = false                 // Indicates if the content has been purchased
    private var isSeasonSelectable = false          // Indicates if users can select the content season
    private var isContentReloading = false          // When set, the selected season is reset to -1
    private var relatedContentReady = true          // Indicates if related content is ready
    private var roomsReady = true                   // Indicates if rooms/options are ready
    private var bindingContentId = ""               // Stores the ID of the content being bound
    private var formattedTitle = ""                 // Lower-cased title of the related contents
    private val currentContentLive = MutableLiveData<Content?>()               // Live data for current content
    private val selectedTitleLive = MutableLiveData<String>()                // Live data for selected season title
    private val selectedIndexLive = MutableLiveData<Int>()                   // Live data for selected episode index
    private val contentStateLive = MutableLiveData<PersonalizeState>()             // Live data for content state
    private val episodeStateLive = MutableLiveData<ListState>()                // Live data for clip contents state
    private val relatedStateLive = MutableLiveData<ContentsState>()                // Live data for related content state
    private val episodeListStateLive = MutableLiveData<EpisodesState>()                  // Live data for episode list state
    private val playerStateLive = MutableLiveData<TabState>()         // Live data for tab state
    private val toolTipShownLive = MutableLiveData<Boolean>()               // Live data for tooltip visibility
    private val hasRoomsLive = MutableLiveData<Boolean>()                           // Live data for the presence of rooms
    private val roomsErrorLive = MutableLiveData<Boolean>()                      // Live data for errors related to rooms

    /**
     * Sets up the initial selected episode index and content state.
     */
    init {
        // -1 means no episode is highlighted.
        selectedIndexLive.value = -1
        contentStateLive.value = PersonalizeState.Idle
    }

    // Season and episode management fields
    private var selectedIndex = -1               // Selected season
    private var seasonIndexList = emptyList<Int>() // List of season indices for selection
    private var seasonOptionMap = HashMap<Int, String>()         // Map of season numbers to their titles
    private val episodeItems = mutableListOf<SelectionItem>()              // List of selection items for seasons
    private var sortOptionMap = HashMap<SortOrder, String>()      // Map of sorting order to its label
    private val sortItems = mutableListOf<SelectionItem>()                // List of selection items for sorting options
    private var previousSelectedIndex = -1      // Season resolved from the content data
    private var currentEpisodeId = ""           // ID of the currently selected episode
    private var episodeList = mutableListOf<Content>()                 // List of episodes in the current season
    private var currentPage = 1                 // Current page number for episode pagination
    private var lastPage = -1                   // Last page number for episode pagination

    /**
     * Used only when loading rooms. Exceptions thrown there are logged rather than rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ErrorLogger.log(exception)
    }

    private fun applyContent(content: Content?) {
        if (content == null) {
            return
        }
        // For an episode, the content shown is taken from its analytics field, and the episode
        // itself is kept separately.
        currentContent =
            if (content.type == "EPISODE") {
                content.analytics
            } else {
                content
            }
        // This reads the currentContent set just above, so these two assignments must stay in this
        // order.
        selectedEpisode = if (content.type == "EPISODE" && !(currentContent?.personalizeData?.endOfSeries ?: false)) {
            content
        } else {
            null
        }
        currentContentLive.value = currentContent
    }

    private fun loadEpisodePage(
        index: Int,
        isFullMode: Boolean,
        isSilent: Boolean,
        sortType: SortOrder?
    ) {
        // Without a content id nothing is requested, and the episode flag stays unset.
        if (bindingContentId.isEmpty()) {
            return
        }
        // Season 0 means there is nothing to request. It is still marked loaded so the tab state
        // can finish.
        if (selectedIndex == 0) {
            isEpisodeLoaded = true
            refreshContentState()
        } else {
            viewModelScope.launch {
                // When no sort is given, the order of the loaded list is kept, so later pages
                // follow the same sort.
                val sortOrder = sortType
                    ?: (episodeListStateLive.value as? EpisodesState.EpisodesLoaded)?.orderBy
                // Setting Loading before the request is what isEpisodeListLoading checks, which
                // keeps loadNextPage from sending a second request for the same page.
                episodeListStateLive.value = EpisodesState.Loading
                val formattedType = sortOrder?.value
                // Episodes are requested 40 per page
                val result = contentRepository.getPagedTvShowEpisodes(
                    bindingContentId,
                    selectedIndex,
                    index,
                    40,
                    true,
                    isSilent,
                    overrideSortOrder = formattedType
                )
                if (result is Result.Success) {
                    // Re-fetching an earlier page in full mode must not move the pagination
                    // cursor.
                    if (!isFullMode) {
                        currentPage = index
                    }
                    val contentList = result.data.data
                    // A first page in append mode starts a new list, for example after a season or
                    // sort change. It clears the old rows and takes the page count again.
                    if (index == 1 && !isFullMode) {
                        // A missing page count becomes 0, and loadNextPage treats 0 as a stop.
                        lastPage = result.data.pagination?.totalPages ?: 0
                        episodeList.clear()
                        // With no episode id to restore and a non-empty page, the selected episode
                        // is dropped.
                        if (currentEpisodeId.isEmpty() && contentList.isNotEmpty()) {
                            selectedEpisode = null
                            currentEpisodeId = ""
                        }
                    }
                    // Observers get the row where the change starts. When appending, this is the
                    // list size before the new page is added.
                    var startIndex = episodeList.size
                    val listSize = contentList.size
                    if (isFullMode) {
                        // Replace the already loaded page in place
                        startIndex = (index - 1) * 40
                        val endList =
                            if (episodeList.size < startIndex + 40) episodeList.size else startIndex + 40
                        // The range is taken from a copy so that removeAll does not work through a
                        // view of the list it is changing.
                        val subList = ArrayList(episodeList).subList(startIndex, endList)
                        episodeList.removeAll(subList)
                        // The new page is inserted where the old rows were. Its size may differ
                        // from the number of rows removed.
                        episodeList.addAll(startIndex, contentList)
                    } else {
                        episodeList.addAll(contentList)
                    }
                    episodeListStateLive.value =
                        if (episodeList.isEmpty()) {
                            EpisodesState.Idle
                        } else {
                            EpisodesState.EpisodesLoaded(
                                episodeList,
                                startIndex,
                                listSize,
                                SortOrder.fromValue(result.data.sortOrder),
                                selectedIndex == -1
                            )
                        }

                    isEpisodeLoaded = true
                    refreshContentState()

                    // The episode is highlighted only when it has watch progress. Otherwise -1
                    // clears the highlight. An end-of-series state skips this step.
                    if (!isSeasonLoaded) {
                        val position = episodeList.indexOfFirst { it.id == currentEpisodeId }
                        if (position > -1) {
                            selectedIndexLive.value =
                                if (selectedEpisode?.personalizeData?.let { it.position > 0 } == true) position else -1
                        }
                    }
                }

                if (result is Result.Error) {
                    episodeListStateLive.value = EpisodesState.Error(
                        result.errorInfo
                    )
                    // An error still counts as loaded, so the tab state is not held back.
                    isEpisodeLoaded = true
                    refreshContentState()
                }
            }
        }
    }

    private fun applySeasonInfo(it: Content?): Boolean {
        seasonIndexList = currentContent?.seasonList ?: emptyList()
        // The -1 "all seasons" entry is added only when seasons can be selected and there are at
        // least two. For example, [1, 2, 3] becomes [-1, 1, 2, 3], while [1] stays [1].
        val existed = isSeasonSelectable && seasonIndexList.size > 1
        seasonIndexList =
            seasonIndexList.toMutableList().apply {
                if (existed) add(0, -1)
            }.toList()
        // Default season: the first entry, or -1 if the list is empty and seasons are selectable,
        // or 0 otherwise.
        val index =
            when {
                seasonIndexList.isNotEmpty() -> seasonIndexList[0]
                isSeasonSelectable -> -1
                else -> 0
            }
        val personalize = it?.personalizeData
        // A season from personalize data wins only when seasons are selectable and it is above 0.
        // Without that, the selected episode's season is used, then the default.
        previousSelectedIndex =
            when {
                isSeasonSelectable ->
                    if (personalize != null && personalize.season > 0) {
                        personalize.season
                    } else {
                        index
                    }
                selectedEpisode != null -> selectedEpisode?.seasonNumber ?: index
                else -> index
            }
        var contentChanged = false
        // A reload always goes back to -1 and does not count as a change.
        if (isContentReloading) {
            selectedIndex = -1
        } else if (selectedIndex != previousSelectedIndex) {
            contentChanged = true
            selectedIndex = previousSelectedIndex
        }
        currentEpisodeId = selectedEpisode?.id ?: ""
        isSeasonLoaded = personalize?.endOfSeries ?: false
        // End of series overrides the earlier choice. It returns to the default season, clears the
        // episode id and always reports a change.
        if (personalize != null && isSeasonLoaded) {
            previousSelectedIndex = index
            selectedIndex = index
            currentEpisodeId = ""
            contentChanged = true
        }
        // Items and title are built only after selectedIndex is final, so the selected flag
        // matches. The title is null if the map has no entry for that season.
        rebuildSeasonItems()
        selectedTitleLive.value = seasonOptionMap[selectedIndex]
        return contentChanged
    }

    private fun rebuildSeasonItems() {
        episodeItems.clear()
        seasonIndexList.forEach {
            val title = seasonOptionMap[it] ?: ""
            episodeItems.add(SelectionItem(title, selected = selectedIndex == it))
        }
    }

    private fun rebuildSortItems() {
        sortItems.clear()
        sortOptionMap.forEach {
            val selectedSort = (episodeListStateLive.value as? EpisodesState.EpisodesLoaded)?.orderBy
            sortItems.add(SelectionItem(it.value, it.key.value, selectedSort == it.key))
        }
    }

    fun loadNextPage() {
        // Paging stops while a page is loading, when the page count is 0, or once the last page is
        // reached.
        if (!isEpisodeListLoading() && lastPage != 0 && currentPage != lastPage) {
            loadEpisodePage(currentPage + 1, false, isPaginating, null)
        }
    }

    fun selectSeason(position: Int): Int {
        // Update season index
        if (seasonIndexList.isNotEmpty() && seasonIndexList[position] != selectedIndex) {
            selectedIndex = seasonIndexList[position]
            rebuildSeasonItems()
            selectedTitleLive.value = seasonOptionMap[selectedIndex]
            // Update selected episode
            selectedIndexLive.value = -1
            loadEpisodePage(1, false, isPaginating, null)
        }
        // Returns the season now in effect, which is unchanged if nothing was reloaded.
        return selectedIndex
    }

    fun selectSort(position: Int): SortOrder {
        val sortType = sortItems[position].description
        // Compares the stored order's value with the item key. The list is reloaded only when the
        // sort changes.
        if ((episodeListStateLive.value as? EpisodesState.EpisodesLoaded)?.orderBy?.value != sortType) {
            loadEpisodePage(1, false, isPaginating, SortOrder.fromValue(sortType))
        }
        return SortOrder.fromValue(sortType)
    }

    fun getCastNames(): String {
        var value = ""
        // Gives an empty string when there are no people with a cast role.
        currentContentLive.value?.peoples
            ?.filter { it.role.equals("cast", ignoreCase = true) }
            ?.run {
                if (any()) {
                    value = joinToString(", ") { it.name }
                }
            }
        return value
    }

    fun refreshContent(forceRefresh: Boolean = false, isSilent: Boolean = false) {
        viewModelScope.launch {
            // The flags are taken from the content before it is stored: live now, and a trailer set
            // to play. A missing flag counts as false.
            contentRepository.getContentDetail(getContentId(), forceRefresh, isSilent)
                .also {
                    if (it is Result.Success) {
                        val content = it.data
                        setLiveOnline(content.isLive)
                        setTrailerAvailable(content.featureFlags?.isAutoPlayTrailer ?: false)
                        setCurrentContent(content)
                        currentContentLive.value = getCurrentContent()
                        contentStateLive.value = PersonalizeState.ContentLoaded
                    }
                    if (it is Result.Error) {
                        contentStateLive.value = PersonalizeState.Error(it.errorInfo)
                        EventBus.getDefault().post(it.errorInfo)
                    }
                }
        }
    }

    private fun loadRelatedContent() {
        viewModelScope.launch {
            // Only the first page of 18 related items is requested.
            contentRepository.getRelatedContent(getContentId(), 1, 18, pageSourceNavigator.currentScreenName)
                .also {
                    if (it is Result.Success) {
                        val related = it.data
                        // A missing title is stored as an empty string.
                        setLowerCaseTitle(related.title?.lowercase(Locale.getDefault()) ?: "")
                        val list = related.data
                        relatedStateLive.value =
                            if (list.isNotEmpty()) ContentsState.ContentsLoaded(list) else ContentsState.Idle
                        isRelatedLoaded = true
                        refreshContentState()
                        // Set to false only after a successful load.
                        setRelatedReady(false)
                    }
                    if (it is Result.Error) {
                        relatedStateLive.value = ContentsState.Error(it.errorInfo)
                        isRelatedLoaded = true
                        refreshContentState()
                    }
                }
        }
    }

    /**
     * Retrieves the director names from the current content's people information.
     * Filters and extracts names of directors before returning them as a comma-separated string.
     *
     * @return String The names of the directors, joined by a comma, if any are available; otherwise, an empty string.
     */
    fun getDirectorNames(): String {
        val director = currentContentLive.value?.peoples
            ?.filter {
                it.role.equals("director", ignoreCase = true)
            }
        return if (director?.any() == true) {
            director.joinToString(", ") { it.name }
        } else {
            ""
        }
    }

    /**
     * Extracts and returns genre names from the current content.
     * If genres are available, they are concatenated into a comma-separated string; otherwise, an empty string is returned.
     *
     * @return String The genre names or an empty string if no genres are available.
     */
    fun getGenreNames(): String {
        var value = ""
        currentContentLive.value?.tags?.map { it.label }?.run {
            if (isNotEmpty()) {
                value = joinToString(", ")
            }
        }
        return value
    }

    /**
     * Updates the season options with the provided map of season numbers to titles.
     * This map is used to display the titles of seasons in formatted string.
     * @param map Key-value pairs of season index and its formatted text.
     */
    fun setSeasonOptions(map: HashMap<Int, String>) {
        seasonOptionMap = map
        rebuildSeasonItems()
        selectedTitleLive.value = seasonOptionMap[selectedIndex]
    }

    /**
     * Updates the sort options with the provided map of sort orders to labels.
     * @param map Key-value pairs of sort order and its formatted text.
     */
    fun setSortOptions(map: HashMap<SortOrder, String>) {
        sortOptionMap = map
        rebuildSortItems()
    }

    /**
     * Retrieves playback content either for the episode or content.
     *
     * @return The selected episode of a TV show if there is one, otherwise the current content.
     */
    fun getPlaybackContent(): MediaItem2? {
        // For a TV show, the selected episode is played if there is one, otherwise the show
        // itself.
        return if (currentContent?.type == "TVSHOW") selectedEpisode ?: currentContent else currentContent
    }

    /**
     * Loads the playback metadata of the current content, then its related contents and clips.
     */
    fun loadPlaybackContent(isSilent: Boolean) {
        viewModelScope.launch {
            val playbackContent = getCurrentContent()
            if (playbackContent != null) {
                // Movies only refresh personalize data and have no episode list. Other types fetch
                // playback metadata.
                if (playbackContent.type == "MOVIE") {
                    loadPersonalizedMovie()
                } else {
                    contentRepository.getPlaybackContentMetadata(playbackContent)
                        .also {
                            if (it is Result.Success) {
                                // applyContent must run first because applySeasonInfo reads
                                // currentContent and selectedEpisode.
                                applyContent(it.data as? Content)
                                applySeasonInfo(it.data as? Content)
                            }
                            // If the metadata request fails, the existing content is used, so
                            // seasons and episodes still load.
                            if (it is Result.Error) {
                                applyContent(playbackContent)
                                applySeasonInfo(playbackContent)
                            }
                            // Runs on both paths, after the season has been resolved.
                            loadEpisodePage(1, false, isSilent, null)
                        }
                }
                playlistRepository.isInMyList(getContentId())
            }
        }
        // These start their own coroutines and do not wait for the metadata request above.
        loadRelatedContent()
        loadClipContents()
    }

    /**
     * Reloads the personalize data depending on the type of the current content.
     */
    fun updateWatchProgress() {
        Logger.log("Update watched progress ${currentContent?.type}")
        // Types other than MOVIE and TVSHOW do nothing.
        when {
            (currentContent?.type == "MOVIE") -> loadPersonalizedMovie()
            (currentContent?.type == "TVSHOW") -> loadPersonalizedTvShow()
        }
    }

    /**
     * Loads available rooms or groups asynchronously.
     * This function interacts with the repository to fetch a list of rooms the user can join.
     * Upon success, it notifies observers of available rooms via [hasRoomsLive].
     * If an error occurs, it updates [roomsErrorLive] and clears [hasRoomsLive].
     */
    private suspend fun fetchAvailableRoomsInternal(isFirstOne: Boolean) {
        supervisorScope {
            // A limit of 1 is enough, since only whether any room exists is reported.
            roomRepository.getGroupedRoomsList(
                page = 1,
                perPage = 1,
                limit = 1,
                filterTitleId = getContentId()
            ).also {
                if (it is Result.Success) {
                    hasRoomsLive.value = it.data.data.any()
                }
                // An error clears the rooms flag and raises the error flag together.
                if (it is Result.Error) {
                    hasRoomsLive.value = false
                    roomsErrorLive.value = true
                }
            }
        }
    }

    /**
     * Loads clip contents for the current main content.
     * Posts the clips of the current content to [episodeStateLive].
     */
    private fun loadClipContents() {
        viewModelScope.launch {
            getCurrentContent()?.let { content ->
                val clips = content.clips
                // Null or empty clips give Idle. With no current content nothing is posted, and
                // the clip flag stays unset.
                episodeStateLive.value =
                    if (clips.isNullOrEmpty()) {
                        ListState.Idle
                    } else {
                        ListState.ContentsLoaded(clips)
                    }
                isClipLoaded = true
                refreshContentState()
            }
        }
    }

    private fun loadPersonalizedMovie() {
        viewModelScope.launch {
            contentRepository.getContentMetadata(
                bindingContentId,
                currentContent?.isTvod ?: false,
                currentContent?.isLive ?: false
            ).also {
                if (it is Result.Success) {
                    it.data.let { personalizeData ->
                        Logger.log("personalize $personalizeData")
                        // Only the stored content gets the new personalize data.
                        // currentContentLive is not updated here.
                        setCurrentContent(currentContent?.copy(personalizeData = personalizeData))
                        contentStateLive.value =
                            PersonalizeState.PersonalizeLoaded("MOVIE", personalizeData)
                    }
                }
            }
        }
    }

    private fun loadPersonalizedTvShow() {
        viewModelScope.launch {
            contentRepository.getPersonalizeTvShow(bindingContentId).also {
                if (it is Result.Success) {
                    it.data.let { personalizeWithContent ->
                        setSelectedEpisode(personalizeWithContent.content)
                        // The season is resolved from the returned episode. This also sets the
                        // currentEpisodeId that is searched below.
                        val contentChanged = applySeasonInfo(getSelectedEpisode())
                        contentStateLive.value =
                            PersonalizeState.PersonalizeLoaded(
                                "TVSHOW",
                                personalizeWithContent.personalize,
                                contentChanged
                            )
                        // If the season did not change, only the page holding the episode is
                        // re-fetched. For example, position 85 gives page 85 / 40 + 1 = 3. If the
                        // season changed, the list restarts at page 1.
                        if (!contentChanged) {
                            val position = episodeList.indexOfFirst { episode -> episode.id == currentEpisodeId }
                            if (position > -1) {
                                // Reload the page that holds the selected episode
                                val page = position / 40 + 1
                                Logger.log("Update episode list page $page")
                                loadEpisodePage(page, true, isPaginating(), null)
                            }
                        } else {
                            loadEpisodePage(1, false, isPaginating(), null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the tooltip as displayed through the content repository.
     */
    fun markToolTipDisplayed() {
        viewModelScope.launch { contentRepository.prefetchData() }
    }

    /**
     * Loads the available rooms by invoking the private [fetchAvailableRoomsInternal] method in a coroutine.
     * Uses `viewModelScope.launch` with the view model's exception handler.
     */
    fun loadAvailableRooms(isFirstOne: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            fetchAvailableRoomsInternal(isFirstOne)
        }
    }

    /**
     * Updates the LiveData indicating whether the tooltip has already been shown.
     * The state is read from [contentRepository] asynchronously and posted to [toolTipShownLive].
     */
    fun updateToolTipAlreadyShown() {
        viewModelScope.launch {
            // The tooltip flag is taken from isFeatureEnabled.
            toolTipShownLive.value = contentRepository.isFeatureEnabled()
        }
    }

    /**
     * Reloads the personalize data of the current movie.
     * Calls [loadPersonalizedMovie].
     */
    fun reloadPersonalizedMovie() {
        loadPersonalizedMovie()
    }

    /**
     * Returns the number of columns to display in a grid layout, depending on the device type.
     * If the device is a tablet, it returns 2; otherwise, it returns 1.
     */
    fun getColumnSpan(): Int = if (deviceManager.deviceType == "tablet") 2 else 1

    /**
     * Returns the span count (number of grid columns) for grid layout, depending on the device type.
     * If the device is a tablet, it returns 6; otherwise, it returns 3.
     */
    fun getGridSpan(): Int = if (deviceManager.deviceType == "tablet") 6 else 3

    /**
     * Handles an incoming [Deeplink] by posting it to the [deeplinkRepository].
     *
     * @param deeplink The deeplink object containing navigation data.
     */
    fun handleDeeplink(deeplink: Deeplink) {
        deeplinkRepository.escapeKidsProfileModeAndHandleDeepLink(deeplink)
    }

    fun isLastPage(): Boolean = currentPage == lastPage

    fun isToolTipDisplayedState(): Boolean = isToolTipDisplayed

    fun getToolTipShownLive(): LiveData<Boolean> = toolTipShownLive

    fun isLoggedIn(): Boolean = accountManager.isKidMode

    fun isSubscribedState(): Boolean = isSubscribed

    fun isPurchasedState(): Boolean = isPurchased

    fun isTrailerAvailableState(): Boolean = isTrailerAvailable

    fun getLiveStatusInfo(liveStatus: String?) = currentContent?.getPlaybackStatus(liveStatus)

    fun getPlayerStateLive(): LiveData<TabState> = playerStateLive

    fun setToolTipDisplayed(toolTipDisplayed: Boolean) { isToolTipDisplayed = toolTipDisplayed }

    fun setFullScreen(fullScreen: Boolean) { isFullScreen = fullScreen }

    fun setCurrentContent(content: Content?) { currentContent = content }

    fun setContentId(contentId: String) { bindingContentId = contentId }

    fun setContentReloading(contentReloading: Boolean) { isContentReloading = contentReloading }

    fun getEpisodeStateLive(): LiveData<ListState> = episodeStateLive

    fun getCurrentContentLive(): LiveData<Content?> = currentContentLive

    fun getCurrentContent(): Content? = currentContent

    fun setTabSelected(tabSelected: Boolean) { isTabSelected = tabSelected }

    fun setSeasonSelectable(seasonSelectable: Boolean) { isSeasonSelectable = seasonSelectable }

    fun setRelatedReady(relatedReady: Boolean) { relatedContentReady = relatedReady }

    fun getContentId(): String = bindingContentId

    fun setRoomsReady(roomsReady: Boolean) { this.roomsReady = roomsReady }

    fun getSelectedTitleLive(): LiveData<String> = selectedTitleLive

    fun setLiveOnline(liveOnline: Boolean) { isLiveOnline = liveOnline }

    fun setLowerCaseTitle(title: String) { formattedTitle = title }

    fun getSelectedEpisode(): Content? = selectedEpisode

    fun setSelectedEpisode(episode: Content?) { selectedEpisode = episode }

    fun setSubscribed(subscribed: Boolean) { isSubscribed = subscribed }

    fun isSeasonSelectableState(): Boolean = isSeasonSelectable

    fun setPurchased(purchased: Boolean) { isPurchased = purchased }

    fun setPaginating(paginating: Boolean) { isPaginating = paginating }

    fun isLiveOnlineState(): Boolean = isLiveOnline

    fun setPlayerOpened(playerOpened: Boolean) { this.isPlayerOpened = playerOpened }

    fun getRoomsErrorLive(): LiveData<Boolean> = roomsErrorLive

    fun setFirstLoad(firstLoad: Boolean) { this.isFirstLoad = firstLoad }

    fun setTrailerAvailable(trailerAvailable: Boolean) { this.isTrailerAvailable = trailerAvailable }

    fun getSelectedIndexLive(): LiveData<Int> = selectedIndexLive

    /**
     * Falls back to 10 when the cached value is missing or is not an Int.
     */
    fun getPageSize(): Int = (expirableCache.get(15) as? Int) ?: 10

    /**
     * Falls back to 0.0 when the cached value is missing or is not a Double.
     */
    fun getCachedRating(): Double = (expirableCache.get(14) as? Double) ?: 0.0

    fun getRelatedStateLive(): LiveData<ContentsState> = relatedStateLive

    fun getLowerCaseTitle(): String = formattedTitle

    fun getHasRoomsLive(): LiveData<Boolean> = hasRoomsLive

    fun getEpisodeItems(): MutableList<SelectionItem> = episodeItems

    fun isPaginating(): Boolean = isPaginating

    fun isPlayerOpened(): Boolean = isPlayerOpened

    fun isFirstLoad(): Boolean = isFirstLoad

    fun getSortItems(): MutableList<SelectionItem> = sortItems

    fun getContentStateLive(): LiveData<PersonalizeState> = contentStateLive

    fun isFullScreen(): Boolean = isFullScreen

    fun isTabSelected(): Boolean = isTabSelected

    /**
     * True only while a page request is in flight.
     */
    fun isEpisodeListLoading(): Boolean = episodeListStateLive.value == EpisodesState.Loading

    fun isRelatedReady(): Boolean = relatedContentReady

    fun isRoomsReady(): Boolean = roomsReady

    fun getEpisodeListStateLive(): LiveData<EpisodesState> = episodeListStateLive

    /**
     * Helper method to refresh the content state in the UI.
     * Updates [playerStateLive] with the loaded status of the episodes, clips and related contents,
     * and whether the content is available to a user who is not logged in.
     */
    private fun refreshContentState() {
        // Nothing is posted while there is no current content.
        currentContent?.let { content ->
            val contentLoaded = if (content.type == "TVSHOW") isEpisodeLoaded && isClipLoaded && isRelatedLoaded else isClipLoaded && isRelatedLoaded
            val state = BottomTabStatus(
                episodeListStateLive.value is EpisodesState.EpisodesLoaded,
                episodeStateLive.value is ListState.ContentsLoaded,
                relatedStateLive.value is ContentsState.ContentsLoaded,
                (!accountManager.isKidMode && content.availability.let { it != null && it != AvailabilityStatus.NA.name && it != AvailabilityStatus.COMINGSOON.name })
            )
            playerStateLive.value = TabState.TabLoaded(contentLoaded, content.type, state)
        }
    }
}
