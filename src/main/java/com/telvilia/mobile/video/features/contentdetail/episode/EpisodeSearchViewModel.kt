/*
 * Drives an episode search screen for one show by loading the show's popular child episodes,
 * running paged keyword searches, and attaching personalization data to the returned episodes.
 * Every result is published through stateData, which starts as Idle and becomes a ResultState only
 * once fetchPopularEpisode completes, on any of its paths. So content must be set and
 * fetchPopularEpisode must finish before searchEpisodes or loadNextPage do anything. After popular
 * episodes load, updateWatchProgress refreshes the last-watched episode in the lists and sends a
 * LastWatchedEpisodeCheck through events.
 */
package com.telvilia.mobile.video.features.contentdetail.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.core.errors.ErrorInfo
import event.LiveEvent
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Content
import app.model.SeasonEpisode
import app.auth.ContentRepository
import app.auth.RemoteConfigRepository
import app.auth.SearchRepository
import app.zenlevel.Result

class EpisodeSearchViewModel(
    private val contentRepository: ContentRepository,
    private val searchRepository: SearchRepository,
    remoteConfigRepository: RemoteConfigRepository,
) : BaseViewModel() {

    /**
     * Must be set before any fetch. fetchPopularEpisode throws without it, searchEpisodes only
     * logs, and updateWatchProgress silently returns.
     */
    var content: Content? = null
    var searchQuery: String? = null
    /**
     * Written only by updateWatchProgress, which stores the personalized episode id here and then
     * sends it in the event.
     */
    var lastQuery: String? = null
    var filter : SeasonEpisode.Season? = null
    /** The screen's arguments: the show's next live episode and its season labels. */
    var nextLiveEpisodeId: String? = null
    var seasonStringFormats: SeasonEpisode.Season? = null
    /**
     * Read once when the view model is built, so later remote config changes do not reach this
     * instance.
     */
    val cacheTtl = remoteConfigRepository.getSearchKeyDebounceMs()
    /**
     * Set to true on the first popular load, on a first search page and on clearSearch. This class
     * never sets it to false.
     */
    var hasMore = true

    private val stateData = MutableLiveData<EpisodeSearchState>()
    val state: LiveData<EpisodeSearchState>
        get() = stateData

    val events = LiveEvent<LastWatchedEpisodeCheck>()

    init {
        // While the state stays Idle, loadNextPage throws and searchEpisodes only logs, so
        // fetchPopularEpisode has to replace this first.
        stateData.value = EpisodeSearchState.Idle
    }

    fun fetchPopularEpisode() {
        checkNotNull(content) { "EpisodeSearchViewModel fetchPopularEpisode without content" }
        viewModelScope.launch {
            when (val result = searchRepository.getChildren(content!!.backgroundId)) {
                is Result.Success -> {
                    val searchResult = result.data.data
                    // An empty popular list is reported as an error code rather than as an empty
                    // ResultState.
                    if (searchResult != null && searchResult.data.isNotEmpty()) {
                        val episodes = searchResult.data
                        if (episodes.isNotEmpty()) {
                            // Keyed by backgroundId, so if an id appears twice the later episode
                            // wins.
                            val contentMap = HashMap<String, Content>().apply {
                                episodes.forEach {
                                    this[it.backgroundId] = it
                                }
                            }
                            // Builds a comma-joined id list, e.g. episodes "a" and "b" give "a,b".
                            val datasource = episodes.joinToString(separator = ",") { it.backgroundId }
                            val personalItems = contentRepository.resolveEpisodes(datasource, contentMap)
                            // Attach each personalized entry to the first episode with the same id
                            personalItems.forEach { personalized ->
                                episodes.find { it.backgroundId == personalized.episodeId }?.personalizeData = personalized
                            }
                            // Assigns back the same list instance, whose episodes were already
                            // changed in place above.
                            searchResult.data = episodes
                        }
                        hasMore = true
                        stateData.value = EpisodeSearchState.ResultState(popularContent = searchResult.data)
                        // Runs only after ResultState is published, so updateWatchProgress can
                        // find the target episode in popularContent.
                        updateWatchProgress()
                    } else {
                        stateData.value = EpisodeSearchState.ResultState(
                            errorInfo = ErrorInfo("AN-APP-EPISODE-POPULAR-EMPTY")
                        )
                    }
                }
                is Result.Error -> stateData.value =  EpisodeSearchState.ResultState(errorInfo = result.errorInfo)
            }
        }
    }

    fun loadNextPage() {
        // Unlike searchEpisodes, this throws instead of logging.
        if (stateData.value == EpisodeSearchState.Idle) {
            throw IllegalStateException("EpisodeSearchViewModel searchEpisodes under init state ${stateData.value}")
        }
        val currentState = stateData.value as? EpisodeSearchState.ResultState
        currentState?.let {
            // isLoading blocks a second request for the same page while one is still in flight.
            if (it.isLoading || it.isLastPage()) return
            val keyword = it.searchKeyword
            if (!keyword.isNullOrEmpty()) {
                // A null currentPage counts as 0, so the first request asks for page 1.
                // currentPage 2 requests page 3.
                searchEpisodes(keyword, (currentState.currentPage ?: 0) + 1)
            }
        }
    }

    fun searchEpisodes(searchKeyword: String, page: Int = 1, limit: Int = 40) {
        // The checks run in order (missing content, Idle state, empty keyword). Each one logs and
        // reports without changing the state.
        when {
            content == null -> {
                Logger.log("EpisodeSearchViewModel searchEpisodes without content")
                ErrorLogger.logError(IllegalStateException("EpisodeSearchViewModel searchEpisodes without content"))
            }
            stateData.value == EpisodeSearchState.Idle -> {
                Logger
                    .log("EpisodeSearchViewModel searchEpisodes under init state ${stateData.value} with query : $searchKeyword")
                ErrorLogger.logError(
                    IllegalStateException(
                        "EpisodeSearchViewModel searchEpisodes under init state ${stateData.value} with query : $searchKeyword"
                    )
                )
            }
            searchKeyword.isEmpty() -> {
                Logger
                    .log("EpisodeSearchViewModel searchEpisodes with empty keyword ${stateData.value}")
                ErrorLogger.logError(
                    IllegalStateException(
                        "EpisodeSearchViewModel searchEpisodes with empty keyword ${stateData.value}"
                    )
                )
            }
            else -> viewModelScope.launch {
                // This snapshot is the base for every later copy, so state changes made by other
                // calls while the request is running, such as clearSearch, are replaced when the
                // result arrives.
                val searchState = stateData.value as EpisodeSearchState.ResultState
                // Setting isLoading before the request lets loadNextPage skip its calls until the
                // result is published.
                stateData.value = searchState.copy(isLoading = true)
                when (val result = searchRepository.searchChildren(
                    parentId = content!!.backgroundId,
                    query = searchKeyword,
                    page = page,
                    perPage = limit,
                    overrideSortOrder = null,
                )) {
                    is Result.Success -> result.data.data?.let { searchResult ->
                        val personalContent = searchResult.data
                        if (personalContent.isNotEmpty()) {
                            val contentMap = HashMap<String, Content>().apply {
                                personalContent.forEach {
                                    this[it.backgroundId] = it
                                }
                            }
                            val datasource = personalContent.joinToString(separator = ",") { it.backgroundId }
                            val personalItems = contentRepository.resolveEpisodes(datasource, contentMap)
                            // Attach each personalized entry to the first episode with the same id
                            personalItems.forEach { personalized ->
                                personalContent.find { it.backgroundId == personalized.episodeId }?.personalizeData = personalized
                            }
                        }
                        // Pages build up by appending to the results already shown in the
                        // snapshot.
                        val currentResult = searchState.searchResult?.toMutableList() ?: mutableListOf()
                        var total = searchState.totalPages
                        // Page 1 starts over. It empties the list and takes totalPages from the
                        // response's pagination, while later pages keep the earlier totalPages.
                        // For example, page 1 gives 40 items, then page 2 appends 40 more for 80.
                        if (page == 1) {
                            hasMore = true
                            total = result.data.pagination?.totalPages
                            currentResult.clear()
                        }
                        currentResult.addAll(personalContent)
                        stateData.value = searchState.copy(
                            searchResult = currentResult.toList(),
                            currentPage = page,
                            totalPages = total,
                            searchKeyword = searchKeyword,
                            errorInfo = null,
                            isLoading = false,
                        )
                    } ?: run {
                        // A success with no data keeps the earlier results and sets an
                        // empty-result error code.
                        stateData.value = searchState.copy(
                            searchKeyword = searchKeyword,
                            errorInfo = ErrorInfo("AN-APP-EPISODE-RESULT-EMPTY"),
                            isLoading = false,
                        )
                    }
                    is Result.Error -> stateData.value =
                        searchState.copy(
                            searchKeyword = searchKeyword,
                            errorInfo = result.errorInfo,
                            isLoading = false,
                        )
                }
            }
        }
    }

    fun updateWatchProgress() {
        val backgroundId = content?.backgroundId ?: return
        viewModelScope.launch {
            // Fetches show-level personalization, which names the episode to update and whether
            // the series has ended.
            when (val result = contentRepository.getPersonalizeTvShow(backgroundId)) {
                is Result.Success -> {
                    val endOfSeries = result.data.personalize.endOfSeries
                    lastQuery = result.data.personalize.episodeId
                    content?.personalizeData = result.data.personalize
                    val currentTargetId = lastQuery
                    // With no episode id, neither the state nor events change.
                    if (currentTargetId.isNullOrEmpty()) return@launch
                    val state = stateData.value as? EpisodeSearchState.ResultState ?: return@launch
                    // A shallow copy. Its lists are the same instances that are changed in place
                    // below.
                    val newState = state.copy()
                    val episodeList = state.searchResult
                    val popularList = state.popularContent
                    // Looks in the search results first, then in the popular list. If the episode
                    // is in neither, it stops without emitting anything.
                    val currentEpisode = episodeList?.find { it.backgroundId == currentTargetId }
                        ?: popularList?.find { it.backgroundId == currentTargetId }
                        ?: return@launch
                    val contentMap = HashMap<String, Content>().apply {
                        this[currentEpisode.backgroundId] = currentEpisode
                    }
                    // Resolves personalization for this single episode id only.
                    val personalItems = contentRepository.resolveEpisodes(currentEpisode.backgroundId, contentMap)
                    // Update every matching episode in both the search and popular lists
                    personalItems.forEach { personalized ->
                        episodeList?.filter { it.backgroundId == personalized.episodeId }?.forEach {
                            // Changes the shared Content objects, so any other reference to the
                            // same episode also sees the new data.
                            it.personalizeData = personalized
                        }
                        popularList?.filter { it.backgroundId == personalized.episodeId }?.forEach {
                            it.personalizeData = personalized
                        }
                    }
                    // Publishing a new state object notifies observers even though the list
                    // references did not change.
                    stateData.value = newState.copy(
                        popularContent = popularList, searchResult = episodeList, isEndOfSeries = endOfSeries
                    )
                    // postValue delivers the last-watched id and end-of-series flag to observers
                    // of events.
                    events.postValue(LastWatchedEpisodeCheck.CheckLastWatchedEpisode(
                        lastQuery, endOfSeries
                    ))
                }
                is Result.Error -> stateData.value = (stateData.value as?  EpisodeSearchState.ResultState)?.copy(
                    errorInfo = result.errorInfo, isLoading = false
                )
            }
        }
    }

    fun clearSearch() {
        viewModelScope.launch {
            // The check runs inside the coroutine, so it sees the state at the moment the
            // coroutine runs.
            if (stateData.value == EpisodeSearchState.Idle) return@launch
            hasMore = true
            val searchState = stateData.value as EpisodeSearchState.ResultState
            // Resets only the search fields. popularContent and isEndOfSeries stay, so the popular
            // list remains visible.
            stateData.value = searchState.copy(
                searchKeyword = null,
                searchResult = null,
                currentPage = null,
                totalPages = null,
                isLoading = false,
                errorInfo = null,
            )
        }
    }
}
