/*
 * Backs a search screen by holding the keyword, group type and view flags, and publishing LiveData
 * for UI state, paged results, facets, history, trending titles and popular titles. Keyword and
 * group changes reach the paged list through a factory that builds a new SearchDataSource from the
 * current keyword and groupType each time the previous source is invalidated. Full searches run in
 * a debounced coroutine under one shared supervisor job, so cancelChildren in updateSearchState or
 * keywordSearch aborts any search still running. observeSearchCompletion then returns the state to
 * Idle when a cancelled search leaves the keyword empty. The device type sets the page sizes,
 * prefetch distance and column counts.
 */
package com.telvilia.mobile.video.features.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.AppPreferences
import app.auth.ContentService
import app.auth.SearchRepository
import app.base.BaseViewModel
import app.config.DeviceStore
import app.config.ExpirableCache
import app.content3.ClickEvent
import app.content3.PageName
import app.lifecycle.ExposureLifecycleObserver
import logging.Logger
import app.model.Content
import app.model.EventContent
import app.model.ExploreTag
import app.model.FacetItem
import app.model.SearchItem
import app.model.VodContent
import app.search2.SearchResultModelView
import app.search2.SearchTrendingData
import app.search3.SearchDataSource
import features.search.SearchUiState
import app.content5.SearchGroup
import com.telvilia.mobile.play.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.zenlevel.Result
import java.util.Locale

class SearchViewModel(
  private val searchRepository: SearchRepository,
  private val discoverRepository: ContentService,
  private val deviceManager: DeviceStore,
  private val settingsRepository: AppPreferences,
  private val expirableCache: ExpirableCache
) : BaseViewModel() {

  private val searchHistoryDataList = MutableLiveData<List<SearchItem>>()
  private val exploreTagsData = MutableLiveData<List<ExploreTag>>()
  private val popularContents = MutableLiveData<List<Content>>()
  private val trendingContentsLiveData = MutableLiveData<List<SearchTrendingData>>()
  /**
   * Starts as Idle in init and is written by the search coroutines here and by each
   * SearchDataSource, which is handed this same LiveData.
   */
  private val uiStateLiveData = MutableLiveData<SearchUiState>()

  private var darkModeState = false
  private var suggestionSearch = false
  private var searchFocused = false
  private var showSearchCard = false
  private var exploreTagsLoaded = false
  private var resultsVisible = false
  private var searchOption = false

  private val searchResults: LiveData<PagedList<SearchResultModelView>>
  private val facetsLiveData = MutableLiveData<List<FacetItem>>()
  private var joinedFeature = false

  private val exposureObservers = mutableMapOf<String, ExposureLifecycleObserver>()

  private var dataSource: SearchDataSource? = null
  /**
   * A child of the viewModelScope job, so clearing the view model cancels it. Being a supervisor,
   * one failed search does not cancel its siblings, and cancelChildren stops searches while
   * leaving this job open for later ones.
   */
  private val supervisorJob = SupervisorJob(viewModelScope.coroutineContext[Job])
  private var searchJob: Job? = null
  private val recentKeywords = mutableListOf<String>()
  private var suggestedKeyword = ""
  private var trendingQuery = ""
  private var keyword = ""
  private var groupType = ""
  private var previousKeyword = ""
  private var resultCount = 0
  private val searchIds = mutableListOf<String>()
  private var newDesign = false
  private var tagsEnabled = false
  private var searchActive = false
  private var landscape = false
  private var popularVisible = false
  /**
   * Set from each successful grouped search and reused by submitGroups, so regrouped results keep
   * the id of the search that produced them.
   */
  private var lastSearchId = ""

  /** The groups of the last keyword search over all groups, shown again when "all" is chosen. */
  var defaultGroups: List<SearchGroup> = emptyList()
    private set

  /** The group types chosen for the current keyword, in the order they were chosen. */
  val selectedGroups = mutableListOf<String>()

  init {
    // Idle must be set before buildSearchResults, because each data source is given this LiveData
    // to report into.
    uiStateLiveData.value = SearchUiState.Idle
    searchResults = buildSearchResults()
    // Loads the popular titles once, as soon as the view model is created.
    searchOnTabClick()
  }

  private fun buildSearchResults(): LiveData<PagedList<SearchResultModelView>> {
    // The initial load equals one page and placeholders are off. For example, a tablet uses pages
    // of 28 with a prefetch of 7, and a phone uses pages of 15 with a prefetch of 3.
    val cfg = PagedList.Config.Builder().setPageSize(getPageSize())
      .setInitialLoadSizeHint(getPageSize()).setPrefetchDistance(getPerDevicePrefetch())
      .setEnablePlaceholders(false).build()
    val factory = object : DataSource.Factory<Int, SearchResultModelView>() {
      override fun create(): DataSource<Int, SearchResultModelView> {
        // keyword and groupType are read only when a source is created, so a change to them has no
        // effect on results until the current source is invalidated.
        val ds = SearchDataSource(
          currentQuery = keyword, currentGroup = groupType, repository = searchRepository,
          scope = viewModelScope, state = uiStateLiveData, supervisorJob = supervisorJob,
          viewModel = this@SearchViewModel
        )
        // Kept so that keywordSearch can invalidate the live source and force a new one.
        dataSource = ds
        return ds
      }
    }
    return LivePagedListBuilder(factory, cfg).build()
  }

  /** Reads the search history setting, blocking the caller until it is loaded. */
  fun showSearchHistory(): Boolean {
    var show = false
    runBlocking(Dispatchers.IO) { show = settingsRepository.fetchSearchHistory() }
    return show
  }

  fun keywordSearch(keyword: String, groupType: String) {
    // Any debounced or running search is cancelled first. If groupType is empty, only the keyword
    // is stored and nothing reloads until a later invalidation.
    supervisorJob.cancelChildren()
    previousKeyword = this.keyword
    this.keyword = keyword
    if (groupType.isNotEmpty()) {
      this.groupType = groupType
      dataSource?.invalidate(); uiStateLiveData.postValue(SearchUiState.Keyword(this.keyword))
    }
  }

  fun searchOnEnterOrSuggestion(query: String) {
    updateSearchState()
    Logger.debug("cancel and start search $query")
    // Runs under supervisorJob, so the updateSearchState call above has already cancelled any
    // earlier search. While typing, each new query drops the previous one during its 600 ms wait.
    searchJob = viewModelScope.launch(supervisorJob) {
      uiStateLiveData.postValue(SearchUiState.Searching(query))
      // debounce before the search request starts
      delay(600)
      // Clearing groupType makes this a search over all groups. The keyword fields change only
      // after the delay, so a search cancelled while waiting leaves them as they were.
      groupType = ""
      previousKeyword = keyword
      keyword = query
      uiStateLiveData.postValue(SearchUiState.Keyword(query))
      // These group types are passed to searchGroups as exclusions.
      val exclude = arrayListOf(
        "CLIPS_PROMO-EVENT_HIGHLIGHTS", "TITLES-EVENT_LIVE-EVENT_CHANNELS"
      )
      val res =
        searchRepository.searchGroups(query, PageName.SEARCH.pageName, darkModeState, exclude, searchOption)
      if (res is Result.Success) {
        val group = res.data.data
        facetsLiveData.postValue(res.data.facets)
        lastSearchId = group.id ?: ""
        // Remembered so the groups can be shown again when the user returns to all groups.
        defaultGroups = group.data
        uiStateLiveData.postValue(SearchUiState.Loaded(false, 0, group.id ?: "", true,
          group.data))
        // The query enters search history only when the search succeeds.
        searchRepository.saveSearchKeyword(query)
        // The flag changes only when a TVOD_TITLES group exists and carries a non-null value.
        // Otherwise the previous setting stays in place.
        val searchCard =
          group.data.firstOrNull { it.groupType == "TVOD_TITLES" }?.showSearchCard
        if (searchCard != null) {
          showSearchCard = searchCard
        }
      }
      // On error the keyword has already been replaced, so getKeyword reports the failed query.
      if (res is Result.Error) {
        val err = res.errorInfo; Logger.debug("error search: $err"); uiStateLiveData.postValue(
        SearchUiState.Error(err)
      )
      }
    }
    // Attached right after launch so the handler watches the job that was just started.
    observeSearchCompletion()
  }

  /**
   * With clearAll the keyword is emptied before the cancel, so observeSearchCompletion sees an
   * empty keyword and posts Idle.
   */
  fun updateSearchState(clearAll: Boolean = false, suggestion: Boolean = false) {
    if (clearAll) {
      previousKeyword = keyword; keyword = ""; groupType = ""
    }
    suggestionSearch = suggestion; supervisorJob.cancelChildren()
  }

  /**
   * For example, a tablet gets 7 × 4 = 28 and any other device gets 15.
   */
  fun getPageSize(): Int =
    if (deviceManager.deviceType == "tablet") getPerDevicePrefetch() * 4 else 15

  private fun searchOnTabClick() {
    viewModelScope.launch {
      // Fetches the first 20 popular titles. The group id, lowercased with the default locale,
      // becomes suggestedKeyword, or an empty string if the id is null.
      val res = discoverRepository.getPagedContentList(1, 20, PageName.SEARCH.pageName)
      if (res is Result.Success) {
        val group = res.data.data
        suggestedKeyword = group.id?.lowercase(Locale.getDefault()) ?: ""
        popularContents.value = group.data
      }
    }
  }

  fun getPopularContents(): LiveData<List<Content>> = popularContents
  fun getSuggestedKeyword(): String = suggestedKeyword
  fun getPreviousKeyword(): String = previousKeyword

  fun getRecentKeywords(): MutableList<String> = recentKeywords
  fun getSearchResults(): LiveData<PagedList<SearchResultModelView>> = searchResults
  fun getKeyword(): String = keyword
  fun getSearchHistory(): LiveData<List<SearchItem>> = searchHistoryDataList
  fun getSupervisorJob(): CompletableJob = supervisorJob
  fun getUiState(): LiveData<SearchUiState> = uiStateLiveData
  fun getLabelToTagValue(): LiveData<List<ExploreTag>> = exploreTagsData
  fun getGroupTypeValue(): String = groupType
  fun getPerRowCountValue(ctx: Context): Int =
    ctx.resources.getInteger(R.integer.collection_item_per_row_count)

  fun getTrendingContent(): LiveData<List<SearchTrendingData>> = trendingContentsLiveData

  fun executePostLogin() {
    viewModelScope.launch {
      val flow = searchRepository.observeSearchHistory()
      // collectLatest keeps collecting until viewModelScope is cancelled, so each call to this
      // method adds another collector.
      flow.collectLatest { searchHistoryDataList.value = it }
    }
  }

  fun getService() {
    viewModelScope.launch {
      val res = searchRepository.getSearchRooms(1, 15, PageName.SEARCH.pageName)
      if (res is Result.Success) {
        val group = res.data.data
        // The group id also labels each click event built below, with an empty string when it is
        // null.
        trendingQuery = group.id ?: ""
        if (group.data.isEmpty()) {
          trendingContentsLiveData.postValue(emptyList())
        } else {
          val list = mutableListOf<SearchTrendingData>()
          // Ranks follow the position in the group, counting skipped entries. If item 2 is neither
          // VOD nor event content, the list holds ranks 1 and 3.
          group.data.forEachIndexed { i, cm ->
            val rank = i + 1
            val content = when (cm) {
                      is VodContent -> cm.data; is EventContent -> cm.data; else -> null
                    } ?: return@forEachIndexed
            list.add(SearchTrendingData(content, rank, ClickEvent.RecoTitleClickEvent(group.id ?: "", rank)))
          }
          trendingContentsLiveData.postValue(list)
        }
      }
      if (res is Result.Error) {
        val e = res.errorInfo
      }
    }
  }

  fun getTrendingQuery(): String = trendingQuery
  fun getShowSearchCard(): Boolean = showSearchCard
  fun isSearchFocused(): Boolean = searchFocused
  fun getSearchOption(): Boolean = searchOption
  fun isSuggestionSearch(): Boolean = suggestionSearch
  fun isResultsVisible(): Boolean = resultsVisible

  fun removeSearchHistory(item: SearchItem) {
    // The removal runs in the background. The history list updates only through the flow collected
    // in executePostLogin.
    viewModelScope.launch { searchRepository.removeSearchItem(item.id.toInt()) }
  }

  fun setFetchingMode(groupType: String) {
    // Reruns the current keyword in the chosen group. An empty groupType causes no reload but is
    // still recorded, and choosing the same group twice records it twice.
    keywordSearch(keyword, groupType)
    selectedGroups.add(groupType)
  }

  /** Shows [groups] as the grouped result of the last search. */
  fun submitGroups(groups: List<SearchGroup>) {
    // Uses setValue, so this method must be called on the main thread.
    uiStateLiveData.value = SearchUiState.Loaded(false, 0, lastSearchId, true, groups)
  }

  /** Highlights are wide cards, so a row holds half the poster columns, at least one. */
  fun highlightSpanCount(): Int = (getPerDeviceColumnCount() / 2).coerceAtLeast(1)

  fun setJoinedFeature(value: Boolean) {
    joinedFeature = value
  }

  fun setDarkModeState(state: Boolean) {
    darkModeState = state
  }

  fun setGroupType(value: String) {
    groupType = value
  }

  fun setExploreTagsLoaded(value: Boolean) {
    exploreTagsLoaded = value
  }

  fun setSuggestedKeyword(value: String) {
    suggestedKeyword = value
  }

  fun setSearchFocused(value: Boolean) {
    searchFocused = value
  }

  fun setPreviousKeyword(value: String) {
    previousKeyword = value
  }

  fun setKeyword(value: String) {
    keyword = value
  }

  fun setSearchOption(value: Boolean) {
    searchOption = value
  }

  fun setResultsVisible(value: Boolean) {
    resultsVisible = value
  }

  fun addSearchHistory(newKeyword: String) {
    viewModelScope.launch { searchRepository.saveSearchKeyword(newKeyword) }
  }

  fun setTrendingQuery(value: String) {
    trendingQuery = value
  }

  fun setShowSearchCard(value: Boolean) {
    showSearchCard = value
  }

  fun observeSearchCompletion() {
    val job = searchJob
    job?.invokeOnCompletion { cause ->
      if (cause is kotlinx.coroutines.CancellationException && searchJob === job && keyword.isEmpty()) {
        uiStateLiveData.postValue(SearchUiState.Idle)
      }
    }
  }

  fun getDarkModeState(): Boolean = darkModeState

  fun getExposureObservers(): MutableMap<String, ExposureLifecycleObserver> = exposureObservers

  fun getExploreTagsForAutoComplete() {
    viewModelScope.launch {
      val res = searchRepository.getExploreTags(1, 20)
      if (res is Result.Success) {
        exploreTagsData.value = res.data
        // The loaded flag is only ever set to true here, never cleared.
        if (res.data.isNotEmpty()) setExploreTagsLoaded(true)
        // Setting Idle again re-delivers the state to observers, so an idle screen redraws once
        // the tags arrive.
        if (uiStateLiveData.value is SearchUiState.Idle) uiStateLiveData.value = SearchUiState.Idle
      }
      if (res is Result.Error) {
        val e = res.errorInfo
      }
    }
  }

  fun getFacets(): LiveData<List<FacetItem>> = facetsLiveData

  /** Total item count of the last page the search results paged in. */
  fun updateResultCount(count: Int) {
    resultCount = count
  }
  fun getGroupType(): String = groupType

  /** Search ids of the result pages shown for the current keyword, in page order. */
  fun searchIds(): MutableList<String> = searchIds

  fun setNewDesign(value: Boolean) {
    newDesign = value
  }

  fun isNewDesign(): Boolean = newDesign

  fun setTagsEnabled(value: Boolean) {
    tagsEnabled = value
  }

  fun isTagsEnabled(): Boolean = tagsEnabled

  fun setSearchActive(value: Boolean) {
    searchActive = value
  }

  fun isSearchActive(): Boolean = searchActive

  fun setLandscape(value: Boolean) {
    landscape = value
  }

  fun isLandscape(): Boolean = landscape

  /**
   * A search counts as cancelled once the keyword has been cleared, the same rule
   * observeSearchCompletion uses for a return to idle.
   */
  fun isSearchCancelled(): Boolean = keyword.isEmpty()

  fun setPopularVisible(value: Boolean) {
    popularVisible = value
  }

  /** Impressions of the popular titles are tracked only while that list is shown. */
  fun isRecoTrackingEnabled(): Boolean = popularVisible
  fun isExploreTagsLoaded(): Boolean = exploreTagsLoaded

  /**
   * A tablet uses 4 columns, which gives highlightSpanCount 2. Any other device uses 2 columns,
   * which gives a span of 1.
   */
  fun getPerDeviceColumnCount(): Int = if (deviceManager.deviceType == "tablet") 4 else 2
  fun getPerDeviceItemCount(): Int = if (deviceManager.deviceType == "tablet") 8 else 3
  fun getPerDevicePrefetch(): Int = if (deviceManager.deviceType == "tablet") 7 else 3

  /**
   * If slot 14 is missing or not a Double, the result is 0.0.
   */
  fun getDoubleValue(): Double = expirableCache.get(14) as? Double ?: 0.0

  /**
   * If slot 15 is missing or not an Int, the result is 10.
   */
  fun getIntValue(): Int = expirableCache.get(15) as? Int ?: 10
}
