/*
 * Supplies the paged discover feed and fills some of its rows after they are shown.
 * loadDiscoverFeed fetches one page, keeps only the row types it knows, and answers the paging
 * callbacks; on the last page it appends a legal-info row. After each successful page it may start
 * follow-up loads for Continue Watching, My List and recommendation data. These loads write into
 * rows that are already in the paged list, then re-post that list through feedPageUpdates. The
 * reco counters, the continuation token and lastCallDone are shared across pages and reco calls,
 * and only refreshFeed resets them together; it also cancels work under coroutineJob and
 * invalidates the data source.
 */
package com.telvilia.mobile.video.features.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import base.BaseViewModel
import category.CategoryRepository
import crash.CrashReporter
import feed.DiscoverDataSource
import feed.DiscoverState
import feed.FeedState
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import event.LiveEvent
import logging.Logger
import app.config.AccountManager
import manager.DeviceManager
import manager.ExpirableCache
import manager.MarketingManager
import manager.SettingsManager
import app.model.Content
import app.model.ContentV2FeedRow
import app.model.ContinueWatchingRow
import models.ExploreCategoriesRow
import models.FeedConfig
import models.FeedRow
import models.LegalInfoRow
import models.MovieItem
import models.MyListRow
import models.SeriesItem
import app.zenlevel.Result as ApiResult
import app.auth.ContentRepository
import repository.DiscoverRepository
import repository.PlaylistRepository
import repository.RemoteConfigRepository
import userdata.UserData
import java.util.concurrent.CancellationException

class DiscoverViewModel(
    private val discoverRepository: DiscoverRepository,
    private val contentRepository: ContentRepository,
    private val playlistRepository: PlaylistRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val accountManager: AccountManager,
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val expirableCache: ExpirableCache,
    private val categoryRepository: CategoryRepository,
    private val marketingManager: MarketingManager
) : BaseViewModel() {
    /**
     * Hero-type row from the most recent page 1, kept so that indexOfHero can search its items.
     */
    private var lastFeedRow: FeedRow? = null

    /**
     * Counts Reco-Feed and Personalized rows seen across every page loaded since the last
     * refreshFeed.
     */
    private var recoFeedCount: Int = 0

    /**
     * Counts reco rows that have received injected data. The gap between this and recoFeedCount is
     * the number of rows requested from the reco endpoint.
     */
    private var processedRecoCount: Int = 0

    /**
     * Token sent with the next reco request. It is replaced by each successful response, even with
     * null.
     */
    private var continuationToken: String? = null

    private var totalMyListCount: Int = 0

    private var feedJob: Job? = null
    private var recoJob: Job? = null
    private var totalMyListJob: Job? = null

    /**
     * Feed, reco, Continue Watching and My List coroutines are launched with this job as parent
     * instead of the viewModelScope job, so refreshFeed can cancel all of them with
     * cancelChildren. viewModelScope's dispatcher still applies.
     */
    private val coroutineJob = SupervisorJob()

    val discoverStateLiveData = MutableLiveData<DiscoverState>()


    /**
     * Every invalidate of the current data source makes the paging library call create again,
     * which builds a fresh DiscoverDataSource bound to this view model.
     */
    private val feedDataSourceFactory = object : DataSource.Factory<Int, FeedRow>() {
        override fun create(): DataSource<Int, FeedRow> {
            return DiscoverDataSource(this@DiscoverViewModel)
        }
    }

    /**
     * Lazy, so the paged list and its first load are only built when feedPageData is first read.
     * 10 is the page size handed to the paging library.
     */
    private val feedPageDataLazy = lazy {
        LivePagedListBuilder(feedDataSourceFactory, 10).build()
    }

    val feedPageData: LiveData<PagedList<FeedRow>>
        get() = feedPageDataLazy.value

    /**
     * Re-emits the same PagedList after rows have been changed in place, because those changes do
     * not produce a new list.
     */
    val feedPageUpdates = LiveEvent<PagedList<FeedRow>>()

    private val feedStateLiveData = MutableLiveData<FeedState>()
    val feedState: LiveData<FeedState>
        get() = feedStateLiveData

    val userDataMap = mutableMapOf<String, UserData>()

    private var selectedCategory = "ALL"

    private var isPersonalizedEnabled: Boolean = false
    private var trackingEnabled: Boolean = false
    private var discoverV2Enabled: Boolean = false

    private val remoteFeedConfig: FeedConfig
        get() = remoteConfigRepository.getFeedConfig(settingsManager.getConfigKey())

    /**
     * Kids profiles map four categories to kids variants, for example MOVIES becomes MOVIES-KIDS.
     * Any other category, or any category on a non-kids profile, passes through unchanged.
     */
    val feedType: String
        get() = if (isKidsProfile && selectedCategory == "ALL") "KIDS"
        else if (isKidsProfile && selectedCategory == "TVSHOWS") "TVSHOWS-KIDS"
        else if (isKidsProfile && selectedCategory == "MOVIES") "MOVIES-KIDS"
        else if (isKidsProfile && selectedCategory == "EDUCATION") "EDUCATION-KIDS"
        else selectedCategory

    /**
     * Null when the cache entry is missing or is not a HashMap.
     */
    val cachedFeedMap
        get() = expirableCache.get(6) as? HashMap<Any, Any>

    val sessionId: String
        get() = marketingManager.contentId

    val availabilityFlags: Map<String, Boolean>
        get() = mapOf(
            Pair("news", isNewsAvailable),
            Pair("tvod", isTvodAvailable)
        )

    private var lastCallDone = false

    private var watchingListNeedsRefresh = true
    private var firstTotalCountLoad = true

    /**
     * Used on page 1 to pick lastFeedRow. Only these six row types count as hero rows.
     */
    private fun isHeroCurationRow(row: FeedRow): Boolean =
        row.rowType == "Multi-Hero-Curation" || row.rowType == "Multi-Hero-Live-Event-Curation" ||
                row.rowType == "Hero-Curation" || row.rowType == "Hero-Live-Event-Curation" ||
                row.rowType == "Multi-Hero-News-Curation" || row.rowType == "Multi-Hero-Curation-Content"

    // Sequence of discover core api call returning discover row
    fun loadDiscoverFeed(
        page: Int = 1,
        pageSize: Int = 10,
        initialCallback: PageKeyedDataSource.LoadInitialCallback<Int, FeedRow>? = null,
        callback: PageKeyedDataSource.LoadCallback<Int, FeedRow>? = null
    ) {
        // Only the first page shows the loading state and stops a running reco call, because a new
        // page 1 starts a new feed.
        if (page == 1) {
            discoverStateLiveData.postValue(DiscoverState.Loading)

            if (recoJob?.isActive == true) {
                Logger.debug("getDiscoverFeed, discover/feed/reco, previous call active, cancelling")
                recoJob?.cancel()
            } else {
                val recoJobCompleted = recoJob?.isCompleted
                val recoJobCancelled = recoJob?.isCancelled
                Logger.debug("getDiscoverFeed, discover/feed/reco, previous call: completed=$recoJobCompleted cancelled=$recoJobCancelled")
            }

        }

        // The job is stored so that refreshFeed can check and cancel it. Pages after the first do
        // not touch the reco job.
        feedJob = viewModelScope.launch(coroutineJob) {
            Logger.debug("discover/feed, $feedType, success")

            // Both values are sent only when the feed being loaded matches
            // marketingManager.category and tracking is on; otherwise both are null.
            val postalCode = if (feedType == marketingManager.category && isTrackingEnabled()) marketingManager.contentId else null
            val type = if (feedType == marketingManager.category && isTrackingEnabled()) marketingManager.contentType else null

            // With V2 on, the request size is always 15 and the pageSize argument is ignored.
            val requestPageSize = if (isDiscoverV2Enabled()) 15 else pageSize

            val result = discoverRepository.getDiscoverFeed(page, requestPageSize, feedType, postalCode, type, isDiscoverV2Enabled())

            if (result is ApiResult.Success) {
                var feedData = (result.data)
                // Stores the derived type back into selectedCategory. For example, a kids profile
                // on MOVIES stores MOVIES-KIDS. That value matches no kids branch, so feedType
                // stays MOVIES-KIDS.
                selectedCategory = feedType

                if (page == 1) {
                    lastFeedRow = feedData.rows.firstOrNull { row -> isHeroCurationRow(row) }
                }

                var loadContinueWatching = false
                var loadTotalMyList = false

                // Unknown row types are dropped. The filter also has side effects: it records
                // which follow-up loads to start and counts reco rows.
                val discoverRowList = feedData.rows.filter { row ->
                    when (row.rowType) {
                        "Explores-Categories", "Explores" -> {
                            if (isPersonalized()) {
                                // Saves the raw categories, then replaces the row's data with the
                                // repository's sorted order. This happens only when
                                // personalization is on.
                                categoryRepository.saveCategories((row as ExploreCategoriesRow).getData())
                                row.updateData(categoryRepository.sortCategories(row.getData()))
                            }
                            true
                        }
                        "Collection-Rails-Curation", "Title-Rails-Curation", "Live-Events-Curation" -> true

                        "News-Events-Curation" -> {
                            isNewsEventsEnabled
                        }
                        "Continue-Watching" -> {
                            loadContinueWatching = canShowContinueWatching()
                            loadContinueWatching
                        }
                        "My-List" -> {
                            loadTotalMyList = !isKidsProfile
                            loadTotalMyList
                        }
                        "Reco-Feed", "Personalized" -> {
                            // The count grows on every page and is never lowered here, so the reco
                            // fetch at the end of this block knows how many rows still need data.
                            recoFeedCount++
                            Logger.debug("Discover Feed, page: $page, Reco Feed Count:$recoFeedCount")
                            true
                        }
                        else -> false
                    }
                }.toMutableList()

                // A missing pagination block counts as 0 pages, which makes any page the last one.
                // For example, with totalPages 3, page 2 gives 3, while page 3 gets the legal row
                // and a null next key, which ends paging.
                var nextPage = if (page < (feedData.pagination?.totalPages ?: 0)) {
                    page + 1
                } else {
                    discoverRowList.add(LegalInfoRow().also {
                        it.rowType = "Legal-Info"
                        it.feedConfig = remoteFeedConfig
                    })
                    null
                }

                if (page == 1) {
                    // setValue is used on the main dispatcher inherited from viewModelScope, so
                    // observers see Success before the paging callback delivers the rows.
                    discoverStateLiveData.setValue(DiscoverState.Success(discoverRowList, lastFeedRow))
                    initialCallback?.onResult(discoverRowList, page, nextPage)
                }

                // Started after the page is handed over, so the loader can find the
                // Continue-Watching row and fill it.
                if (loadContinueWatching) {
                    loadContinueWatchingData()
                }

                if (loadTotalMyList) {
                    loadMyListData()
                }

                // Later pages answer through this callback. If a caller passes both callbacks for
                // page 1, both receive the rows.
                callback?.onResult(discoverRowList, nextPage)

                // Requests reco data only when this page added reco rows beyond those already
                // filled.
                if (recoFeedCount > processedRecoCount) {
                    fetchRecommendationFeed(null)
                }
            }

            if (result is ApiResult.Error) {
                Logger.error("result: ${result.error}")

                if (page == 1) {
                    discoverStateLiveData.postValue(DiscoverState.Error(result.error))

                    // This error code with V2 on switches off V2, so the next feed request uses
                    // the legacy path with the caller's page size.
                    if (result.error.code == "AN-SRV-INT" && isDiscoverV2Enabled()) {
                        setDiscoverV2Enabled(false)
                        Logger.error("Discover 2.0 has error, so next call to be legacy. ")
                    }
                }
            }
        }
    }

    /**
     * All shown callers pass null, so the token equality check only matters for a non-null
     * argument. The request itself always uses the stored continuationToken.
     */
    private fun fetchRecommendationFeed(token: String?) {
        val unprocessedItem = recoFeedCount - processedRecoCount

        Logger.debug("Unprocessed list: $unprocessedItem, previousLastCall: $lastCallDone, current token: $continuationToken, next token: $token")
        Logger.debug("Continuation Token discover/feed/reco, token $token")
        Logger.debug("Reco Feed Job, isActive ${recoJob?.isActive}, isCompleted ${recoJob?.isCompleted}")

        // The call is skipped when nothing is pending, a reco call is running, or a previous
        // response had no continuation token.
        if (unprocessedItem <= 0 || (token != null && token == continuationToken) || recoJob?.isActive == true || lastCallDone) {
            Logger.debug("Recommendation request ignored!")
            return
        }

        Logger.debug("Load $unprocessedItem recommendation data, token: $token")

        recoJob = viewModelScope.launch(coroutineJob) {
            Logger.debug("discover/feed/reco, $feedType")

            // Asks for exactly as many rows as are still empty, for example 3 counted minus 1
            // filled gives 2.
            val result = discoverRepository.getRecoFeed(unprocessedItem, continuationToken, feedType)

            if (result is ApiResult.Success) {
                val recoFeedData = (result.data)

                Logger.debug("discover/feed/reco, $feedType, success")

                // One item without a content type rejects the whole response. Nothing is injected
                // and the token is not advanced.
                if (recoFeedData.rows.any { recoRow -> recoRow.getData().any { it.contentType.isNullOrEmpty() } }) {
                    CrashReporter.report(IllegalArgumentException("Unsupported Reco feed format!!"))
                    return@launch
                }

                // Reco rows are handed out in order to the empty personalized rows
                var recoIndex = 0
                // Walks the loaded rows in order and fills only empty reco rows. recoIndex moves
                // only when a row is filled. For example, with three reco rows where the first
                // already has data and two reco rows in the response, the second and third rows
                // get response rows 0 and 1.
                for (i in 0 until (feedPageData.value?.loadedCount ?: 0)) {
                    val row = feedPageData.value?.get(i) as? ContentV2FeedRow

                    if (row != null && (row.rowType == "Personalized" || row.rowType == "Reco-Feed")) {
                        val recoData = recoFeedData.rows.getOrNull(recoIndex)

                        if (recoData != null) {
                            if (row.getData().isNullOrEmpty()) {
                                Logger.debug("Inject recommendation data")
                                row.injectRecoData(recoData)
                                processedRecoCount++
                                recoIndex++
                            }
                        } else {
                            Logger.debug("Reco feed data is empty")
                        }
                    }
                }

                Logger.debug("Check next unprocessed items")
                val unprocessedItems = recoFeedCount - processedRecoCount
                // A further call is worthwhile only with a non-empty token, no earlier final
                // response, and rows still empty.
                val hasReco = recoFeedData.pageInfo?.continuationToken?.let {
                    it.isNotEmpty() && !lastCallDone
                } ?: false

                val loadNext = if (unprocessedItems > 0) hasReco else false

                Logger.debug("discover/feed/reco, recoFeedCount $recoFeedCount, processed $processedRecoCount")
                Logger.debug("discover/feed/reco, shouldCallReco $loadNext, token ${recoFeedData.pageInfo?.continuationToken}")

                if (loadNext) {
                    // Runs once this reco call has finished and the stored continuationToken holds
                    // the next token.
                    coroutineContext[Job]?.invokeOnCompletion { cause ->
                        if (cause == null) fetchRecommendationFeed(null)
                    }
                }

                // A null or empty token marks the final reco response, which blocks later calls
                // until refreshFeed or setLastCallDone clears the flag.
                recoFeedData.pageInfo?.continuationToken.let {
                    if (!it.isNullOrEmpty()) {
                        Logger.debug("Continuation token not empty")
                    } else {
                        Logger.debug("Continuation token empty, last call of reco feed")
                        lastCallDone = true
                    }

                    continuationToken = it
                }

                // Rows were changed in place, so the unchanged list is posted again to make
                // observers redraw.
                feedPageUpdates.postValue(feedPageData.value)
            }

            if (result is ApiResult.Error) {
                Logger.debug("discover/feed/reco, $feedType, error")
            }
        }
    }

    /**
     * The inline forEachIndexed lets return leave the whole function at the first matching id. The
     * result is 0 when there is no hero row or it has no data, and -1 when the id is not found.
     */
    fun indexOfHero(heroId: String): Int {
        (lastFeedRow as? ContentV2FeedRow)?.getData()?.let { items ->
            items.forEachIndexed { index, row ->
                if (row.id == heroId) {
                    return index
                }
            }
        } ?: return 0
        return -1
    }

    fun isPersonalized() = isPersonalizedEnabled

    fun isTrackingEnabled() = trackingEnabled

    fun isDiscoverV2Enabled() = discoverV2Enabled

    fun isLastCallDone() = lastCallDone
    /**
     * Checks whether the discover 2.0 api is enabled.
     */
    fun isV2FeedEnabled(): Boolean {
        val isEnable = (expirableCache.get(11) as Boolean?) == true

        // If discover 2 is enable and, selected type is not "TVOD" then return true. else false.
        return isEnable && feedType != "TVOD"
    }

    // Refresh feed data
    fun refreshFeed(type: String?) {
        // A null type keeps the current category.
        if (type != null) {
            selectedCategory = type
        }

        // Counters and the token are reset before invalidation, so the new data source's first
        // page counts reco rows from zero.
        recoFeedCount = 0
        processedRecoCount = 0
        continuationToken = null
        lastCallDone = false
        // Cancels every feed, reco, Continue Watching and My List coroutine launched under
        // coroutineJob. The My List total collector runs outside it and keeps going.
        coroutineJob.cancelChildren(CancellationException("Refresh feed data."))

        // Invalidation makes the factory build a new DiscoverDataSource, which starts again from
        // the first page.
        feedPageData.value?.dataSource?.invalidate()

        if (feedJob?.isActive == true) {
            Logger.debug("refresh data, discover/feed, previous call active, cancelling")
            feedJob?.cancel()
            recoJob?.cancel()
        }
    }

    /**
     * Without force, this only runs after one successful Continue Watching load has cleared
     * watchingListNeedsRefresh. force is passed on as the excludedIds argument.
     */
    fun refreshWatchingList(force: Boolean = false) {
        if (force || !watchingListNeedsRefresh) {
            Logger.debug("Refresh watching list")
            loadContinueWatchingData(force)
        }
    }

    /**
     * Read, then write, of a per-profile counter. isNewUser treats counts 0 to 2 as new.
     */
    fun incrementVisitCount() {
        val visitCount = settingsManager.getVisitCount(accountManager.profileId)
        settingsManager.setVisitCount(accountManager.profileId, visitCount + 1)
    }

    /**
     * Keeps at most one collector. When loadMyListData calls this again while the collector is
     * running, the guard returns at once. The collector uses viewModelScope directly, so
     * refreshFeed does not cancel it.
     */
    private fun refreshTotalMyList() {
        if (totalMyListJob?.isActive == true) return
        totalMyListJob = viewModelScope.launch {
            playlistRepository
                .getTotalItems()
                .catch {
                    Logger.debug("My List getTotalItems error!")
                }
                .collectLatest { total ->
                    Logger.debug("My List getTotalItems $total")
                    // The first emitted total only sets the baseline. Later emissions reload My
                    // List only when the total changes, for example from 4 to 5.
                    if (firstTotalCountLoad) {
                        firstTotalCountLoad = false
                        totalMyListCount = total
                    } else {
                        if (totalMyListCount != total) {
                            totalMyListCount = total

                            loadMyListData()
                        }
                    }
                }
        }
    }

    private fun loadContinueWatchingData(excludedIds: Boolean = false) {
        viewModelScope.launch(coroutineJob) {
            val result = contentRepository.getContinueWatching(excludedIds, feedType)

            if (result is ApiResult.Success) {
                val watchingData = result.data
                // When the paged list is missing or empty, the rows from the last Success state
                // are searched instead, so a first page that has not yet reached the paged list
                // can still be filled.
                val continueRow =
                    if (feedPageData.value == null || feedPageData.value?.isEmpty() == true) {
                        (discoverStateLiveData.value as? DiscoverState.Success)?.rows
                    } else {
                        feedPageData.value
                    }?.firstOrNull { row -> row.rowType == "Continue-Watching" } as ContinueWatchingRow?

                continueRow?.let {
                    Logger.debug("Inject continue watching data with type $feedType")
                    it.updateData(watchingData, feedType)
                    feedPageUpdates.postValue(feedPageData.value)

                    // Ends the Updating state that removeFromWatchingList sets while its removal
                    // is in flight.
                    if (feedStateLiveData.value is FeedState.Updating) {
                        feedStateLiveData.setValue(FeedState.Idle)
                    }
                }

                // Set after any successful response, even when no Continue-Watching row was found.
                // This enables later refreshWatchingList calls without force.
                watchingListNeedsRefresh = false
            }
        }
    }

    private fun loadMyListData() {
        viewModelScope.launch(coroutineJob) {
            // Always forces a fresh fetch of up to 30 items for the current feed type.
            val result = playlistRepository.getMyList(feedType, 30, forceRefresh = true)

            if (result is ApiResult.Success) {
                Logger.debug("My List loadMyListData ${result.data.items.size}")

                val rowData = result.data
                val myListRow =
                    feedPageData.value?.firstOrNull { row -> row.rowType == "My-List" } as MyListRow?

                myListRow?.let {
                    Logger.debug("My List  Inject data with type $feedType")
                    // Keeps only series and movie items. The second argument is true when the
                    // response has a next page token.
                    it.updateItems(rowData.items.filter { content -> content is SeriesItem || content is MovieItem }, !rowData.pageInfo?.nextPageToken.isNullOrEmpty())
                    feedPageUpdates.postValue(feedPageData.value)
                }


                // Starts the total-count watcher after the first successful load, so later changes
                // to the total trigger a reload here.
                refreshTotalMyList()
            }
        }
    }

    /**
     * Only a KIDS feed on a non-kids profile depends on the setting; every other case allows the
     * row.
     */
    private fun canShowContinueWatching(): Boolean = if(feedType == "KIDS" && !isKidsProfile) settingsManager.isKidsContinueWatchingEnabled() else true

    val isKidsProfile: Boolean
        get() = accountManager.isKidsProfile()

    private val isNewsAvailable: Boolean
        get() = !isKidsProfile && settingsManager.isNewsEnabled()

    private val isTvodAvailable: Boolean
        get() = !isKidsProfile && settingsManager.isTvodEnabled()

    val isNewsEventsEnabled: Boolean
        get() = !isKidsProfile && settingsManager.isNewsEventsEnabled()

    fun isNewUser() = settingsManager.getVisitCount(accountManager.profileId) < 3

    fun isPromoEnabled() = !isKidsProfile && settingsManager.isPromoEnabled()

    fun recordCategoryClick(id: String) {
        viewModelScope.launch {
            categoryRepository.recordClick(id)
        }
    }

    // Remove content form watching list
    fun removeFromWatchingList(content: Content) {
        viewModelScope.launch {
            // An episode is removed through its parent show with type TVSHOW; anything else uses
            // its own id and type MOVIE.
            val id = if (content.contentType == "EPISODE") content.parentId else content.id
            val type = if (content.contentType == "EPISODE") "TVSHOW" else "MOVIE"

            // Without an id there is nothing to remove, and the feed state is left unchanged.
            if (id.isNullOrEmpty()) {
                return@launch
            }

            Logger.debug("Remove from watching list with type $type || content/parent id: $id")

            feedStateLiveData.setValue(FeedState.Updating)

            // On success, Idle is set later by loadContinueWatchingData once it finds and updates
            // the row; on failure, Idle is set right away.
            val result = contentRepository.removeFromWatchingList(id, type, content.watchId)

            if (result is ApiResult.Success) {
                // Refresh watching list and bypass refresh status.
                refreshWatchingList(true)
            } else {
                feedStateLiveData.setValue(FeedState.Idle)
            }
        }
    }

    /**
     * Also called with false after a V2 server error on page 1. Requests made after that use the
     * legacy page size.
     */
    fun setDiscoverV2Enabled(enabled: Boolean) {
        discoverV2Enabled = enabled
    }

    fun setPersonalizedEnabled(isEnabled: Boolean) {
        isPersonalizedEnabled = isEnabled
    }

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    fun setSelectedCategory(category: String) {
        this.selectedCategory = category
    }

    /**
     * Setting true blocks further reco requests; false lets the next qualifying page start them
     * again.
     */
    fun setLastCallDone(lastCallDone: Boolean) {
        this.lastCallDone = lastCallDone
    }
}
