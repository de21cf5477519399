/*
 * Drives a paged discover home feed and fills its rows in place after they are delivered. The
 * paging factory builds a DiscoverPageDataSource around this view model, and loadDiscoverFeed
 * fetches each page. For page 1 it also picks the hero row, may merge in a group-watch hero, and
 * adds vote data to live heroes before publishing FeedState and the initial paging result.
 * Follow-up loads then write into placeholder rows of the same PagedList and repost it through
 * feedPagedList: recommendations, continue watching, my list, sports rows and group-watch polling.
 * Most of these loads run as children of supervisorJob, so refreshFeed can cancel them together
 * before it invalidates the data source.
 */
package app.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.auth.ContentRepository
import app.auth.ContentService
import app.auth.EventChannelRepository
import app.auth.PlayFeedService
import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ExpirableCache
import app.config.MarketingStore
import app.config.ProfileSettings
import app.deeplink.DiscoverViewModel.Companion.DiscoverViewModelAbtest
import app.garnerel.RoomService
import event.LiveEvent
import logging.Logger
import app.model.FeedSection as BaseModel
import app.model.ContentItem
import app.model.ContentV2
import app.model.RecommendationRow
import app.model.ContinueWatchingRow
import app.model.DataContainer2
import app.model.ClipFeed
import app.model.DataContainer
import app.model.ListFeedSection
import app.model.SingleFeedSection
import app.model.EventContent
import app.model.EventData
import app.room.GarneRelFeed
import app.model.GarneRelHeroPreInformation
import app.model.LegalInfoConfig
import app.model.PollDetails
import app.model.SportsCalendar
import app.model.SportsVote
import app.model.TvodContent
import app.model.VodContent
import app.model.VoteInfo
import app.util.isClientError
import app.page.PageLifecycleListener
import remote.api.SportsApi
import app.content3.BannerKind
import app.zenlevel.Result
import app.model.GarneRelSection
import app.model.MediaItem2
import app.model.currentLiveState
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.discover.epoxy.views.TvodButtonView
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The five A/B flags are copied into private vals once at construction, so changing a flag needs a
 * new instance.
 */
class DiscoverViewModel(
    private val discoverRepository: ContentService,
    internal val contentRepository: ContentRepository,
    internal val playlistRepository: PlayFeedService,
    private val remoteConfigRepository: RemoteConfigRepository,
    internal val sportsRepository: SportsApi,
    private val accountManager: AccountManager,
    private val deviceManager: DeviceStore,
    private val settingsManager: ProfileSettings,
    private val expirableCache: ExpirableCache,
    private val marketingManager: MarketingStore,
    private val roomRepository: RoomService,
    private var channelRepository: EventChannelRepository,
    private val discoverViewModelAbtest: DiscoverViewModelAbtest
) : BaseViewModel() {

    /**
     * Lets createViewModelFactory supply the A/B flags at creation time while the other
     * dependencies come from the injector.
     */
    interface AssistedFactory {
        fun create(discoverViewModelAbtest: DiscoverViewModelAbtest): DiscoverViewModel
    }

    /**
     * Counts "Reco-Feed" and "Personalized" rows across every page loaded since the last
     * refreshFeed. processedRecoCount counts the rows already filled. The difference is how many
     * rows one recommendation request asks for. For example, 3 rows seen and 1 filled means the
     * request asks for 2.
     */
    private var recoFeedCount = 0
    private var processedRecoCount = 0
    /**
     * Token returned by the last recommendation response and sent with the next request.
     * refreshFeed resets it to null.
     */
    private var continuationToken: String? = null
    internal var myListTotalCount = 0
    /**
     * Set to true after the first successful my list load.
     */
    internal var isListLoaded = false
    /**
     * Holds the latest feed page request. refreshFeed cancels it only while it is still active.
     */
    private var feedJob: Job? = null
    /**
     * Only one recommendation request runs at a time, because loadRecommendationFeed skips new
     * requests while this job is active.
     */
    private var recoJob: Job? = null
    /**
     * Becomes true when a recommendation response has an empty continuation token. It blocks
     * further recommendation requests until refreshFeed clears it.
     */
    private var lastRecoCallReached = false
    private var marketingSession = false
    /**
     * Only written through setPendingRefresh and refreshFeed, and only read through
     * isPendingRefresh.
     */
    private var pendingRefresh = false
    /**
     * Each of these jobs is cancelled before it is replaced, so at most one of each kind runs at a
     * time.
     */
    private var sportsJob: Job? = null
    private var sportsUpdateJob: Job? = null
    private var garneRelPollJob: Job? = null
    private var myListCountJob: Job? = null
    private var heroLoaded = false
    /**
     * The first hero-type row of page 1. The group-watch insert, the vote and poll data and the
     * personalize data all change this object in place.
     */
    private var heroData: BaseModel? = null

    /**
     * fetchGarneRelFeed and fetchGarneRelHero pass straight through to this loader.
     */
    private val feedLoader = GarneRelFeaturesImpl()

    /**
     * Parent job for the feed, recommendation, continue watching, my list and updateMyList
     * launches. As a SupervisorJob, one failing child does not cancel the others. refreshFeed
     * cancels only its children, so the same job keeps serving later launches.
     */
    var supervisorJob: CompletableJob = SupervisorJob()
        private set

    /**
     * Raw feed type as last set. getFeedType maps it to kids variants before it is used in
     * requests.
     */
    private var feedType = "ALL"

    /**
     * Only page 1 writes this state: first Loading, then FeedLoaded or FeedLoadError.
     */
    private val feedState = MutableLiveData<FeedState>()

    private val personalizeState = MutableLiveData<HeroState>()

    /**
     * Lazy because feedDataSourceFactory is declared further down. An eager initializer would run
     * before that factory is assigned. The page size of 15 matches the default pageSize of
     * loadDiscoverFeed.
     */
    val feedPageData: LiveData<PagedList<BaseModel>> by lazy {
        LivePagedListBuilder(feedDataSourceFactory, 15).build()
    }

    /**
     * Receives the same PagedList again after rows change in place, so observers redraw without a
     * new page load.
     */
    internal val feedPagedList = LiveEvent<PagedList<BaseModel>>()

    /**
     * Null when the remote config value is not a number. getCacheTtlSeconds returns it unchanged.
     */
    private val cacheTimeValue: Long? = remoteConfigRepository.getGarneRelHeroRefreshInterval().toLongOrNull()

    // Group watch polling interval in seconds
    private val pollIntervalValue: Long? = remoteConfigRepository.getGarneRelFeedRefreshInterval().toLongOrNull()

    /**
     * This view model only moves the state from Loading to Loaded, after continue watching data
     * has been injected.
     */
    internal val continueWatchingState = MutableLiveData<ResultState>()

    /**
     * Keyed by id, so each loadDiscoverFeed call replaces the group-watch listener instead of
     * adding another. LinkedHashMap keeps insertion order for anyone iterating it.
     */
    val feedLifecycleListeners: MutableMap<String, PageLifecycleListener> = LinkedHashMap()

    /**
     * Stays true until the first successful continue watching load. While it is true,
     * refreshWatchingList ignores calls where isNewDate is false.
     */
    private var shouldRefresh = true
    /**
     * Makes loadLiveEvents repost the list only once for the lifetime of the view model.
     * refreshFeed does not reset it.
     */
    private var firstLiveLoad = true

    /**
     * Each invalidate of the current source makes the paging library call create again, which
     * gives a fresh data source bound to this view model.
     */
    private val feedDataSourceFactory = object : DataSource.Factory<Int, BaseModel>() {
        override fun create(): DataSource<Int, BaseModel> {
            return DiscoverPageDataSource(this@DiscoverViewModel)
        }
    }

    /**
     * Read once from the A/B config. Later changes to the config object do not reach these values.
     */
    private val channelEnabled = discoverViewModelAbtest.isChannelEnabled
    private val ageVerificationEnabled = discoverViewModelAbtest.isGarneRelAgeVerificationEnabled
    private val garneRelHeroEnabled = discoverViewModelAbtest.isGarneRelHeroEnabled
    private val garneRelFeedAEnabled = discoverViewModelAbtest.isGarneRelFeedAEnabled
    private val sportsCalendarEnabled = discoverViewModelAbtest.isSportsCalendarEnabled

    /**
     * Fills empty recommendation rows that are already loaded. It requests data only when unfilled
     * rows remain, the token is new, no request is in flight and the last call has not been
     * reached. Otherwise it logs that the request was ignored. The response is then matched to
     * rows in feed order.
     */
    private fun loadRecommendationFeed(loadMoreToken: String?) {
        // Worked example: 4 rows counted and 1 processed gives a request for 3 items.
        val unprocessedCount = recoFeedCount - processedRecoCount

        Logger.debug(
            "Unprocessed list: " + unprocessedCount + ", previousLastCall: " + lastRecoCallReached + ", current token: " + continuationToken + ", next token: " + loadMoreToken
        )
        Logger.debug("Continuation Token discover/feed/reco, token " + loadMoreToken)
        Logger.debug(
            "Reco Feed Job, isActive " + recoJob?.isActive + ", isCompleted " + recoJob?.isCompleted
        )
        // A null token means the first request after a page load. A non-null token must differ
        // from the stored one, so the same page of recommendations is not requested twice.
        if (unprocessedCount > 0 && (loadMoreToken == null || loadMoreToken != continuationToken)) {
            if (recoJob?.isActive != true && !lastRecoCallReached) {
                Logger.debug("Load $unprocessedCount recommendation data, token: $loadMoreToken")
                // Launched under supervisorJob, so refreshFeed cancels it along with the feed
                // request.
                recoJob = viewModelScope.launch(supervisorJob) {
                    Logger.debug("discover/feed/reco, ${getFeedType()}")
                    val feedResult = discoverRepository.getRecommendationFeed(
                        unprocessedCount,
                        continuationToken,
                        getFeedType()
                    )
                    if (feedResult is Result.Success) {
                        val recoList = feedResult.data

                        Logger.debug("discover/feed/reco, ${getFeedType()}, success")

                        // Every recommended item must carry a title, otherwise the whole response is rejected
                        val hasUnsupportedReco = recoList.data
                            .filterIsInstance<RecommendationRow>()
                            .any { row -> row.data.any { recommendation -> recommendation.title.isNullOrEmpty() } }

                        // The whole response is dropped. Counters and token stay unchanged, so a
                        // later page load with unfilled rows tries again.
                        if (hasUnsupportedReco) {
                            ErrorLogger.log(
                                IllegalArgumentException(
                                    "Unsupported Reco feed format!!"
                                )
                            )
                        } else {
                            // Only loaded items are walked. Rows not yet paged in stay empty until
                            // a later request.
                            val currentSize: Int = feedPageData.value?.loadedCount ?: 0
                            var loadedRecoFeedCount = 0
                            for (index in 0 until currentSize) {
                                // Placeholder positions and rows of other types give null here and
                                // are skipped.
                                val currentModel = feedPageData.value?.get(index) as? RecommendationRow
                                if (currentModel != null &&
                                    (currentModel.type == "Personalized" || currentModel.type == "Reco-Feed")
                                ) {
                                    // loadedRecoFeedCount indexes the response and only advances
                                    // when a row is filled, so rows that already have data do not
                                    // use up a response row. For example, with rows A (filled), B
                                    // and C (empty) and a response [r0, r1], the result is B from
                                    // r0 and C from r1.
                                    val moreFeed = recoList.data.getOrNull(loadedRecoFeedCount)

                                    if (moreFeed != null) {
                                        if (currentModel.data.isNullOrEmpty()) {
                                            Logger.debug("Inject recommendation data")
                                            currentModel.copyFrom(moreFeed)

                                            // Counts this row as filled, so it is left out of the
                                            // next request size.
                                            processedRecoCount = processedRecoCount + 1
                                            loadedRecoFeedCount++
                                        }
                                    } else {
                                        Logger.debug("Reco feed data is empty")
                                    }
                                }
                            }

                            Logger.debug("Check next unprocessed items")
                            // Another request is considered only if empty rows remain, the
                            // response gave a token, and the last call has not been reached.
                            val shouldCallReco =
                                recoFeedCount - processedRecoCount > 0 &&
                                    !recoList.pagination?.continuationToken.isNullOrEmpty() &&
                                    !isLastRecoCallReached()
                            Logger.debug("discover/feed/reco, recoFeedCount $recoFeedCount, processed $processedRecoCount")
                            Logger.debug("discover/feed/reco, shouldCallReco $shouldCallReco, token ${recoList.pagination?.continuationToken}")
                            if (shouldCallReco) {
                                loadRecommendationFeed(recoList.pagination?.continuationToken)
                            }

                            val token = recoList.pagination?.continuationToken

                            // An empty or missing token marks this as the final recommendation
                            // page until the next refresh.
                            if (!token.isNullOrEmpty()) {
                                Logger.debug("Continuation token not empty")
                            } else {
                                Logger.debug("Continuation token empty, last call of reco feed")
                                setLastRecoCallReached(true)
                            }

                            continuationToken = token

                            // Reposts the list so the rows injected in place are drawn.
                            getFeedPagedList().postValue(feedPageData.value)
                        }
                    }
                    // Errors are only logged. The counters stay as they were, so the next page
                    // load retries while unfilled rows remain.
                    if (feedResult is Result.Error) {
                        Logger.debug("discover/feed/reco, ${getFeedType()}, error")
                    }
                }
                return
            }
        }
        Logger.debug("Recommendation request ignored!")
    }

    /**
     * Loads the match schedule for the live feed, asking for 6 items on tablets and 4 otherwise.
     * Both sports jobs are cancelled first, so an older schedule cannot overwrite a newer one.
     */
    private suspend fun loadBrinoFenData() {
        sportsJob?.cancel()
        sportsUpdateJob?.cancel()

        sportsJob = viewModelScope.launch {
            val itemCount = if (deviceManager.deviceType == "tablet") 6 else 4
            val result = discoverRepository.getHistory(itemCount)

            if (result is Result.Success) {
                val schedule = result.data
                // Fills the live_reco_matches placeholder. Nothing happens if that row is absent.
                updateFeedPageData(schedule)
                // Applies the same schedule again in sportsUpdateJob.
                observeBrinoFen(schedule)
            }

            if (result is Result.Error) {
                Logger.error("loadBrinoFenData error: " + result.errorInfo)
            }
        }
    }

    /**
     * Returns a copy of the live feed with two placeholder rows at the top, which later loads
     * fill. With the calendar flag the order is [calendar, league, rows...]. Without it the order
     * is [league, matches, rows...].
     */
    private fun buildFeedWithCalendars(baseFeed: List<BaseModel>): List<BaseModel> {
        val mergedFeed = ArrayList<BaseModel>(baseFeed)

        if (sportsCalendarEnabled) {
            mergedFeed.add(0, SingleFeedSection().apply {
                type = "live_reco_calendar"
            })
            mergedFeed.add(1, ClipFeed().apply {
                type = "league_feed"
            })
        } else {
            mergedFeed.add(0, ClipFeed().apply {
                type = "league_feed"
            })

            mergedFeed.add(1, DataContainer2().apply {
                type = "live_reco_matches"
            })
        }

        return mergedFeed
    }

    /**
     * For each hero whose live state is "LIVE", it fetches cast data concurrently. Content that
     * fails with a code for which isClientError holds gets its poll fetched instead. It returns
     * early when heroData is not a RecommendationRow.
     */
    private suspend fun decorateLiveHeroesWithVoteData() {
        val heroContents = (heroData as? RecommendationRow)?.data ?: return
        val liveContentIds = heroContents.filter { it.currentLiveState == "LIVE" }.map { it.id }

        val votes = LinkedHashMap<String, SportsVote>()
        val voteReqDeferred = liveContentIds.map { contentId ->
            viewModelScope.async { sportsRepository.getContentCast(contentId) }
        }
        val pollContentIds = ArrayList<String>()
        // awaitAll keeps request order, so index points back to the matching entry in
        // liveContentIds.
        voteReqDeferred.awaitAll().forEachIndexed { index, result ->
            if (result is Result.Success) {
                val vote = result.data
                // Votes are keyed by eventId but looked up by content id below, so a vote only
                // attaches when the two are equal.
                votes[vote.eventId.orEmpty()] = vote
            }
            if (result is Result.Error) {
                val statusCode = result.errorInfo.httpErrorCode
                // A missing status code or one that is not a client error gets no poll request.
                if (statusCode != null && statusCode.toInt().isClientError()) {
                    pollContentIds.add(liveContentIds[index])
                }
            }
        }

        // Polls run only after every vote request has finished, since they depend on which votes
        // failed.
        val pollReqDeferred = pollContentIds.map { contentId ->
            viewModelScope.async { sportsRepository.getPoll(contentId) }
        }
        val polls = LinkedHashMap<String, PollDetails>()
        pollReqDeferred.awaitAll().forEachIndexed { index, result ->
            if (result is Result.Success) {
                polls[pollContentIds[index]] = result.data
            }
        }

        (heroData as? RecommendationRow)?.data = (
            heroContents.map { content ->
                votes[content.id]?.let { content.voteInfo = VoteInfo(it) }
                // Runs after the vote assignment, so a poll replaces any vote on the same content.
                polls[content.id]?.let { content.voteInfo = VoteInfo(poll = it) }
                content
            }
        )
    }

    /**
     * Starts group-watch polling for the given rows. The running poll is cancelled every time,
     * even when the flag is off or no GROUP_WATCH banner row exists. In those cases polling stays
     * stopped.
     */
    private fun fetchGarneRelFeedIfAvailable(
        feedData: List<BaseModel>?,
        onSuccess: (GarneRelSection?, GarneRelFeed) -> Unit
    ) {
        garneRelPollJob?.cancel()
        if (!garneRelFeedAEnabled) {
            return
        }
        val hasGarneRelRow = feedData != null &&
            feedData.any { it.meta?.type == BannerKind.GROUP_WATCH.label }
        if (!hasGarneRelRow) {
            return
        }
        // Polls the group watch feed while the view model is alive
        garneRelPollJob = viewModelScope.launch {
            // Ends when the view model scope is cancelled. Cancelling garneRelPollJob also ends
            // the loop at the next delay.
            while (viewModelScope.isActive) {
                // Each cycle waits 2 s before fetching and then waits the poll interval. With an
                // interval of 30, fetches are 32 s apart.
                delay(2000L)
                // Read again on every cycle, so a change of feed type is picked up without a
                // restart. Feed types other than these two send an empty content type.
                val contentType = when (getFeedType()) {
                    "MOVIES" -> "MOVIE"
                    "TVSHOWS" -> "EPISODE"
                    else -> ""
                }
                fetchGarneRelFeed(
                    viewModelScope,
                    supervisorJob,
                    feedData,
                    roomRepository,
                    contentType,
                    ageVerificationEnabled
                ) { section, feed -> onSuccess(section, feed) }
                val pollInterval = pollIntervalValue
                // A remote value that is missing or not numeric falls back to 60 s.
                if (pollInterval == null) {
                    delay(60000L)
                } else {
                    delay(pollInterval * 1000)
                }
            }
        }
    }

    /**
     * Reads the hero pre-information from remote config and returns the insert position with the
     * group-watch hero. The check parameters carry the current device type, language, kid mode and
     * feed type.
     */
    private suspend fun loadGarneRelHero(): Pair<Int, ContentV2?> {
        val preInformation = remoteConfigRepository.getGarneRelHero()
        return fetchGarneRelHero(
            viewModelScope,
            supervisorJob,
            preInformation,
            discoverRepository,
            roomRepository,
            GarneRelHeroCheckParams(
                garneRelHeroEnabled,
                deviceManager.deviceType,
                settingsManager.getLanguageCode(),
                accountManager.isKidMode,
                getFeedType()
            ),
            heroData,
            ageVerificationEnabled
        )
    }

    /**
     * Reposts the current PagedList on the first call only. Every later call starts a job that
     * does nothing.
     */
    private suspend fun loadLiveEvents(): Job {
        return viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            if (firstLiveLoad) {
                firstLiveLoad = false
                feedPagedList.postValue(feedPageData.value)
            }
        }
    }

    /**
     * Replaces any running update job with one that writes this schedule into the matches row.
     */
    private fun observeBrinoFen(brinoFen: EventData) {
        sportsUpdateJob?.cancel()
        sportsUpdateJob = viewModelScope.launch {
            updateFeedPageData(brinoFen)
        }
    }

    /**
     * Rows of these six types become heroData. The row filter in loadDiscoverFeed does not keep
     * them, so they never appear as ordinary rows.
     */
    private fun isHeroRow(feedRow: BaseModel): Boolean {
        return feedRow.type == "Multi-Hero-Curation" || feedRow.type == "Multi-Hero-Live-Event-Curation" ||
            feedRow.type == "Hero-Curation" || feedRow.type == "Hero-Live-Event-Curation" ||
            feedRow.type == "Multi-Hero-News-Curation" ||
            feedRow.type == "Multi-Hero-Curation-Content"
    }

    /**
     * Restarts the feed, optionally switching type first. The recommendation state is reset before
     * the data source is invalidated, so counting starts again from page 1. Cancelling
     * supervisorJob's children first keeps old responses from writing into the new list.
     */
    fun refreshFeed(type: String?) {
        if (type != null) {
            setFeedTypeValue(type)
        }
        recoFeedCount = 0
        processedRecoCount = 0
        continuationToken = null
        lastRecoCallReached = false
        pendingRefresh = false

        supervisorJob.cancelChildren(CancellationException("Refresh feed data."))
        // The active feed and recommendation jobs are also cancelled directly. Both already run
        // under supervisorJob, so cancelChildren above reaches them too.
        if (feedJob?.isActive == true) {
            Logger.debug("refresh data, discover/feed, previous call active, cancelling")
            feedJob?.cancel()
            recoJob?.cancel()
        }

        // Invalidating makes the paging library request a new data source from
        // feedDataSourceFactory. Nothing happens when no list has been built yet.
        feedPageData.value?.dataSource?.invalidate()
    }

    fun refreshWatchingList(isNewDate: Boolean) {
        if (!isNewDate && shouldRefresh) {
            return
        }
        Logger.debug("Refresh watching list")
        loadContinueWatchingData(isNewDate)
    }

    /**
     * Clears the onboarding banner's meta type, so the row no longer matches ONBOARDING, then
     * reposts the list. It falls back to the FeedLoaded rows when the PagedList is null or empty,
     * and returns early when no onboarding banner exists.
     */
    fun dismissOnboardingBanner() {
        val feedList = if (feedPageData.value.isNullOrEmpty()) {
            (feedState.value as? FeedState.FeedLoaded)?.feedData
        } else {
            feedPageData.value
        }
        if (feedList != null) {
            val onboarding = feedList.firstOrNull { entry ->
                entry.type == "Banner" && (entry.meta?.type ?: "") == BannerKind.ONBOARDING.label
            } ?: return
            onboarding.meta?.type = null
            feedPagedList.value = feedPageData.value
        }
    }

    /**
     * Searches only loaded items of the PagedList. It returns (null, false) when no row matches.
     */
    fun findRowById(rowId: String): Pair<BaseModel?, Boolean> {
        val rowData = feedPageData.value?.firstOrNull { it.rowId == rowId }

        return rowData to (rowData?.expanded ?: false)
    }

    /**
     * Loads one feed page. The rows kept, the hero and the page-1 extras go to either callback,
     * and any follow-up loads the page needs are started from here. A page with no totalPages is
     * treated as the last page.
     */
    fun loadDiscoverFeed(
        page: Int = 1,
        pageSize: Int = 15,
        loadInitialCallback: PageKeyedDataSource.LoadInitialCallback<Int, BaseModel>? = null,
        loadCallback: PageKeyedDataSource.LoadCallback<Int, BaseModel>? = null
    ) {
        // Page 1 shows Loading and cancels an in-flight recommendation request, since its rows
        // belong to the list being replaced.
        if (page == 1) {
            feedState.postValue(FeedState.Loading)
            if (recoJob?.isActive == true) {
                Logger.debug("getDiscoverFeed, discover/feed/reco, previous call active, cancelling")
                recoJob?.cancel()
            } else {
                Logger.debug(
                    "getDiscoverFeed, discover/feed/reco, previous call: completed=" + recoJob?.isCompleted + " cancelled=" + recoJob?.isCancelled
                )
            }
        }

        // Re-registered on every page load. Stopping the page cancels polling. Resuming restarts
        // it with the rows loaded at that moment.
        feedLifecycleListeners["GROUP_WATCH_FEED_LIFECYCLE_ID"] = object : PageLifecycleListener {
            override fun onPageStop() {
                Logger.debug("Stop listening event status group watch feed list")
                garneRelPollJob?.cancel()
            }

            override fun onPageResumeOrAfterRefresh() {
                Logger.debug("group watch feed list onPageResumeOrAfterRefresh")
                fetchGarneRelFeedIfAvailable(feedPageData.value) { section, feed ->
                    ApplyGarneRelFeed(this@DiscoverViewModel).onGarneRelFeed(section, feed)
                }
            }
        }

        feedJob = viewModelScope.launch(supervisorJob) {
            Logger.debug("discover/feed, ${getFeedType()}, success")
            // Marketing content is sent only when the current feed type matches the marketing feed
            // type during a marketing session. Otherwise empty strings are sent.
            val marketingContentId =
                if (getFeedType() == marketingManager.feedType && isMarketingSession()) marketingManager.contentId else null
            val marketingContentType =
                if (getFeedType() == marketingManager.feedType && isMarketingSession()) marketingManager.contentType else null
            val result = discoverRepository.getMarketingFeed(
                page,
                pageSize,
                getFeedType(),
                marketingContentId.orEmpty(),
                marketingContentType.orEmpty(),
                true,
                channelEnabled
            )

            if (result is Result.Success) {
                val feedList = result.data
                // Writes the mapped type back. For a kids profile "ALL" becomes "KIDS", and
                // getFeedType then returns "KIDS" unchanged, so a later refreshFeed(null) stays on
                // the kids feed.
                setFeedTypeValue(getFeedType())
                if (page == 1) {
                    heroData = feedList.data.firstOrNull { isHeroRow(it) }
                }

                var hasMyList = false
                var hasContinueWatching = false
                // Keeps only known row types and counts recommendation rows along the way.
                // recoFeedCount accumulates across pages. "News-Events-Curation" rows are kept
                // only when live events are enabled.
                var rows: List<BaseModel> = feedList.data.filter { row ->
                    when (row.type) {
                        "Explores",
                        "Collection-Rails-Curation",
                        "Title-Rails-Curation",
                        "Explores-Categories",
                        "group_watch",
                        "Live-Events-Curation",
                        "Banner" -> true

                        "Continue-Watching" -> {
                            hasContinueWatching = true
                            true
                        }

                        "Reco-Feed", "Personalized" -> {
                            recoFeedCount = recoFeedCount + 1
                            Logger.debug("Discover Feed, page: " + page + ", Reco Feed Count:" + recoFeedCount)
                            true
                        }

                        "My-List" -> {
                            hasMyList = true
                            true
                        }

                        "News-Events-Curation" -> isLiveEventsEnabled()
                        else -> false
                    }
                }

                val nextPage: Int?
                if (page < (feedList.pagination?.totalPages ?: 0)) {
                    nextPage = page + 1
                } else {
                    rows = ArrayList(rows).apply {
                        add(DataContainer().apply {
                            type = "Legal-Info"
                            selected = getLegalInfoConfig()
                        })
                    }
                    nextPage = null
                }

                if (page == 1) {
                    // The group-watch hero is only tried for these three types. Kids profiles map
                    // to the "-KIDS" types and never get it.
                    if (getFeedType() == "ALL" || getFeedType() == "TVSHOWS" || getFeedType() == "MOVIES") {
                        val (position, garneRelHero) = loadGarneRelHero()
                        if (garneRelHero != null) {
                            (heroData as? RecommendationRow)?.data = (
                                ArrayList((heroData as RecommendationRow).data).apply {
                                    // The argument is built only when heroData is a
                                    // RecommendationRow, so the hard cast cannot fail. min clamps
                                    // the insert point, so position 5 in a list of 3 heroes
                                    // appends at index 3.
                                    add(min(size, position), garneRelHero)
                                }
                            )
                        }
                    }
                    // Runs before FeedLoaded is published, so the hero row already carries its
                    // vote data when first shown.
                    if (getFeedType() == "ALL" || getFeedType() == "LIVE") {
                        decorateLiveHeroesWithVoteData()
                    }
                    rows = if (getFeedType() == "LIVE") buildFeedWithCalendars(rows) else rows
                    // The state is published before the paging callback, so heroData and rows are
                    // final when observers see FeedLoaded.
                    getFeedState().value = FeedState.FeedLoaded(rows, heroData)
                    loadInitialCallback?.onResult(rows, page, nextPage)
                    // Called only after page 1 succeeds.
                    marketingManager.clear()
                }

                // Runs on every successful page of the LIVE feed, not only on page 1.
                if (getFeedType() == "LIVE") {
                    loadLiveEvents()
                    // The league row added by buildFeedWithCalendars gets its pills here.
                    viewModelScope.launch { LeaguePillsLoader(this@DiscoverViewModel).load() }
                    // With the calendar flag the calendar row gets an empty calendar. Otherwise
                    // the match schedule is fetched.
                    if (sportsCalendarEnabled) {
                        updateFeedPageData(SportsCalendar(emptyList()))
                    } else {
                        loadBrinoFenData()
                    }
                }

                // Starts for any page that contains the row, so later pages can trigger these
                // loads too.
                if (hasContinueWatching) {
                    loadContinueWatchingData()
                }
                if (hasMyList) {
                    loadMyListData()
                }
                // Restarts group-watch polling with the rows loaded so far after each page.
                feedLifecycleListeners["GROUP_WATCH_FEED_LIFECYCLE_ID"]?.onPageResumeOrAfterRefresh()
                loadCallback?.onResult(rows, nextPage)
                // Requests recommendations only when counted rows are still unfilled.
                if (recoFeedCount > processedRecoCount) {
                    loadRecommendationFeed(null)
                }
            }

            // Only page 1 reports an error through FeedState. Errors on later pages are only
            // logged, and loadCallback is not called for them.
            if (result is Result.Error) {
                var info: ErrorInfo = result.errorInfo
                Logger.error("result: $info")
                if (page == 1) {
                    // Errors with code "AN-NET-OFF" skip error logging and keep their code.
                    // "AN-APP-UNK" is logged and reported as "DIS2-UNK" with the same message.
                    if (info.code != "AN-NET-OFF") {
                        ErrorLogger.log(info)
                        if (info.code == "AN-APP-UNK") {
                            info = ErrorInfo("DIS2-UNK", info.errorMessage)
                        }
                    }
                    getFeedState().postValue(FeedState.FeedLoadError(info))
                }
            }
        }
    }

    fun setLastRecoCallReached(lastRecoCallReached: Boolean) {
        this.lastRecoCallReached = lastRecoCallReached
    }

    /**
     * Kids profiles get "-KIDS" variants of four base types, and every other type passes through.
     * For example, "MOVIES" becomes "MOVIES-KIDS" and "LIVE" stays "LIVE".
     */
    fun getFeedType(): String {
        return if (isKidsProfile() && feedType == "ALL") {
            "KIDS"
        } else if (isKidsProfile() && feedType == "TVSHOWS") {
            "TVSHOWS-KIDS"
        } else if (isKidsProfile() && feedType == "MOVIES") {
            "MOVIES-KIDS"
        } else if (isKidsProfile() && feedType == "EDUCATION") {
            "EDUCATION-KIDS"
        } else {
            feedType
        }
    }

    /**
     * Returns -1 when the id is not among the heroes, and 0 when heroData is not a
     * RecommendationRow.
     */
    fun getHeroIndex(heroId: String): Int {
        // The smart cast is not possible on a mutable property, so the explicit cast is needed
        // after the is check.
        if (heroData is RecommendationRow) {
            return (heroData as RecommendationRow).data.indexOfFirst { it.id == heroId }
        }
        return 0
    }

    /**
     * Both flags are false for kids profiles, whatever the settings say.
     */
    fun getFeatureFlags(): Map<String, Boolean> {
        return mapOf(
            "news" to isNewsEnabled(),
            "tvod" to isTvodEnabled()
        )
    }

    /**
     * Fetches continue watching data and injects it into the row of that type. A forced refresh
     * passes true with 1000L, and a normal load passes false with 0L. shouldRefresh becomes false
     * on any success, even when the feed has no such row.
     */
    private fun loadContinueWatchingData(shouldRefreshList: Boolean = false) {
        viewModelScope.launch(supervisorJob) {
            val continueWatchResult = contentRepository.getHomeFeed(
                shouldRefreshList,
                getFeedType(),
                if (shouldRefreshList) 1000L else 0L
            )

            if (continueWatchResult is Result.Success) {
                val continueWatchData = continueWatchResult.data

                // Falls back to the FeedLoaded rows while the PagedList is null or empty, so page
                // 1 can be filled before paging delivers it.
                val feedData = if (feedPageData.value.isNullOrEmpty()) {
                    (getFeedState().value as? FeedState.FeedLoaded)?.feedData
                } else {
                    feedPageData.value
                }
                val cwRow = feedData?.firstOrNull { it.type == "Continue-Watching" } as ContinueWatchingRow?
                if (cwRow != null) {
                    Logger.debug("Inject continue watching data with type ${getFeedType()}")
                    cwRow.copyFrom(continueWatchData, getFeedType())

                    // Reposts the list so the row changed in place is redrawn.
                    getFeedPagedList().postValue(feedPageData.value)

                    if (continueWatchingState.value is ResultState.Loading) {
                        continueWatchingState.value = ResultState.Loaded
                    }
                }
                shouldRefresh = false
            }
        }
    }

    /**
     * Fetches up to 30 my list items for the home feed and injects them into the "My-List" row.
     * Only loaded items of the PagedList are searched, with no FeedState fallback. A missing row
     * skips the injection, but the count collector still restarts.
     */
    internal fun loadMyListData() {
        viewModelScope.launch(supervisorJob) {
            val result = playlistRepository.getPagedMyList(getFeedType(), 30, isHomeFeed = true)

            if (result is Result.Success) {
                val myListResponse = result.data
                Logger.debug("My List loadMyListData " + myListResponse.data.orEmpty().size)

                val myListRow = feedPageData.value?.firstOrNull { it.type == "My-List" } as ListFeedSection?

                if (myListRow != null) {
                    Logger.debug("My List  Inject data with type ${getFeedType()}")
                    // Only VOD, event and TVOD items are shown. A non-empty nextKey marks that
                    // more items exist.
                    val items = myListResponse.data.orEmpty().filter {
                        it is VodContent || it is EventContent || it is TvodContent
                    }
                    val more = !myListResponse.pagination?.nextKey.isNullOrEmpty()
                    myListRow.updateItems(items, more)

                    getFeedPagedList().postValue(feedPageData.value)
                }

                // Restarts the count collector on each successful load. Errors are swallowed, so
                // myListTotalCount keeps its last value.
                isListLoaded = true
                getTotalMyListItems()
            }
        }
    }

    /**
     * Disabled for kids profiles, whatever the setting says.
     */
    private fun isNewsEnabled(): Boolean {
        return !isKidsProfile() && settingsManager.isShowNewsFeed()
    }

    private fun isTvodEnabled(): Boolean {
        return !isKidsProfile() && settingsManager.isTvodEnabled()
    }

    /**
     * Switches to the main thread before changing the row and setting LiveData values. It does
     * nothing when the feed has no calendar row, as in non-calendar or non-LIVE feeds.
     */
    private suspend fun updateFeedPageData(sportsCalendar: SportsCalendar) {
        withContext(Dispatchers.Main) {
            val feedData = if (feedPageData.value.isNullOrEmpty()) {
                (getFeedState().value as? FeedState.FeedLoaded)?.feedData
            } else {
                feedPageData.value
            }
            val calendarRow = feedData?.firstOrNull { it.type == "live_reco_calendar" } as? SingleFeedSection
            calendarRow?.let { row ->
                row.setItem(sportsCalendar)
                feedPagedList.value = feedPageData.value
            }
        }
    }

    /**
     * Same lookup as the calendar overload, but it fills the matches row that
     * buildFeedWithCalendars only adds when the calendar flag is off.
     */
    private suspend fun updateFeedPageData(brinoFen: EventData) {
        withContext(Dispatchers.Main) {
            val feedData = if (feedPageData.value.isNullOrEmpty()) {
                (getFeedState().value as? FeedState.FeedLoaded)?.feedData
            } else {
                feedPageData.value
            }
            val matchesRow = feedData?.firstOrNull { it.type == "live_reco_matches" } as DataContainer2?
            matchesRow?.let { row ->
                row.setSingleData(brinoFen)
                feedPagedList.value = feedPageData.value
            }
        }
    }

    /**
     * Legal info is looked up for the current profile language and attached to the Legal-Info row
     * on the last page.
     */
    private fun getLegalInfoConfig(): LegalInfoConfig? {
        return remoteConfigRepository.getFeedLegalInfo(settingsManager.getLanguageCode())
    }

    /**
     * Keeps one collector of the my list count. collectLatest cancels the update for a count when
     * a newer count arrives. catch ends the flow quietly on error.
     */
    private fun getTotalMyListItems() {
        myListCountJob?.cancel()
        myListCountJob = viewModelScope.launch {
            playlistRepository.observeMyListCount()
                .catch { }
                .collectLatest { count -> TotalMyListItemsUpdater(this@DiscoverViewModel)(count) }
        }
    }

    /**
     * Runs in viewModelScope without supervisorJob, so refreshFeed does not cancel it.
     */
    fun removeFromContinueWatching(content: MediaItem2) {
        viewModelScope.launch {
            RemoveFromWatchingList(content, this@DiscoverViewModel).run()
        }
    }

    fun setMarketingSession(marketingSession: Boolean) {
        this.marketingSession = marketingSession
    }

    fun setHeroLoaded(heroLoaded: Boolean) {
        this.heroLoaded = heroLoaded
    }

    fun setFeedTypeValue(feedType: String) {
        this.feedType = feedType
    }

    // Set when the feed was opened to show a rail further down (the player club's top-20 link).
    private var needsScrollToRail = false

    /**
     * Read and written only through this getter and its setter.
     */
    fun needsScrollToRail(): Boolean = needsScrollToRail

    fun setNeedsScrollToRail(needsScrollToRail: Boolean) {
        this.needsScrollToRail = needsScrollToRail
    }

    fun setPendingRefresh(pendingRefresh: Boolean) {
        this.pendingRefresh = pendingRefresh
    }

    /**
     * Runs under supervisorJob, so a refreshFeed during the call cancels it, and onSuccess may
     * then never run.
     */
    fun updateMyList(
        isAdded: Boolean,
        contentId: String,
        contentType: String,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch(supervisorJob) {
            SetReminderTask(isAdded, this@DiscoverViewModel, contentId, contentType, onSuccess).execute()
        }
    }

    /**
     * Disabled for kids profiles, whatever the setting says.
     */
    fun isBrinoFenEnabled(): Boolean {
        return !isKidsProfile() && settingsManager.isBrinoFenEnabled()
    }

    /**
     * Passes all arguments unchanged to feedLoader.
     */
    fun fetchGarneRelFeed(
        scope: CoroutineScope,
        supervisorJob: CompletableJob,
        list: List<BaseModel>?,
        roomRepository: RoomService,
        contentType: String,
        enableAdultContentWithAgeVerification: Boolean,
        onSuccess: (GarneRelSection?, GarneRelFeed) -> Unit
    ) {
        feedLoader.fetchGarneRelFeed(
            scope,
            supervisorJob,
            list,
            roomRepository,
            contentType,
            enableAdultContentWithAgeVerification,
            onSuccess
        )
    }

    /**
     * Loads personalize data for one hero item and attaches it to the matching content in
     * heroData. The state is set to Empty first, so observers drop the previous result. On error
     * the state stays Empty. Channel content is requested only when the channel flag is also on.
     */
    fun updatePersonalizeData(
        contentId: String,
        view: TvodButtonView,
        isChannelContent: Boolean,
        isLiveEvent: Boolean
    ) {
        viewModelScope.launch {
            personalizeState.value = HeroState.Empty
            // Live events use the TV show endpoint and keep only its personalize part. Other
            // content stores the whole metadata result.
            if (isLiveEvent) {
                val result = contentRepository.getPersonalizeTvShow(
                    contentId,
                    true,
                    isChannelContent && channelEnabled
                )

                if (result is Result.Success) {
                    val heroPersonalizeData = result.data

                    // The item is searched only when heroData is a continue watching or
                    // recommendation row. Otherwise content is null, and the loaded state is still
                    // posted, with null content.
                    val content: MediaItem2? = if (heroData is ContinueWatchingRow) {
                        (heroData as? ContinueWatchingRow)?.data?.firstOrNull { it.id == contentId }
                    } else if (heroData is RecommendationRow) {
                        (heroData as? RecommendationRow)?.data?.firstOrNull { it.id == contentId }
                    } else {
                        null
                    }
                    content?.personalizeData = heroPersonalizeData.personalize

                    personalizeState.value = HeroState.HeroPersonalizeDataLoaded(content, view)
                }

                if (result is Result.Error) {
                    Logger.error("Failed to request Hero Personalize : " + result.errorInfo.message)
                }
            } else {
                val result = contentRepository.getContentMetadata(
                    contentId,
                    true,
                    isChannelContent && channelEnabled
                )

                if (result is Result.Success) {
                    val personalizeData = result.data

                    val content: MediaItem2? = if (heroData is ContinueWatchingRow) {
                        (heroData as? ContinueWatchingRow)?.data?.firstOrNull { it.id == contentId }
                    } else if (heroData is RecommendationRow) {
                        (heroData as? RecommendationRow)?.data?.firstOrNull { it.id == contentId }
                    } else {
                        null
                    }
                    content?.personalizeData = personalizeData

                    personalizeState.value = HeroState.HeroPersonalizeDataLoaded(content, view)
                }

                if (result is Result.Error) {
                    Logger.error("Failed to request Hero Personalize : " + result.errorInfo.message)
                }
            }
        }
    }

    /**
     * Passes all arguments unchanged to feedLoader and returns its position and hero pair.
     */
    suspend fun fetchGarneRelHero(
        scope: CoroutineScope,
        supervisorJob: CompletableJob,
        preInformation: GarneRelHeroPreInformation?,
        discoverRepository: ContentService,
        roomRepository: RoomService,
        params: GarneRelHeroCheckParams,
        feedHeroData: BaseModel?,
        enableAdultContentWithAgeVerification: Boolean
    ): Pair<Int, ContentV2?> {
        return feedLoader.fetchGarneRelHero(
            scope,
            supervisorJob,
            preInformation,
            discoverRepository,
            roomRepository,
            params,
            feedHeroData,
            enableAdultContentWithAgeVerification
        )
    }

    /**
     * Returns the mutable instance, so callers can also set the state.
     */
    fun getFeedState(): MutableLiveData<FeedState> {
        return feedState
    }

    fun isMarketingSession(): Boolean {
        return marketingSession
    }

    fun isHeroLoaded(): Boolean {
        return heroLoaded
    }

    fun getCacheTtlSeconds(): Long? {
        return cacheTimeValue
    }

    /**
     * Null when the cache entry is missing or is not a HashMap.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCachedMap(): HashMap<Any, Any>? {
        return expirableCache.get(6) as? HashMap<Any, Any>
    }

    fun getPersonalizeDataForFeed(): MutableLiveData<HeroState> {
        return personalizeState
    }

    fun getMarketingCode(): String {
        return marketingManager.contentId
    }

    /**
     * Returns 0.0 when the cache entry is missing or is not a Double.
     */
    fun getDoubleCacheValue(): Double {
        return (expirableCache.get(14) as? Double) ?: 0.0
    }

    fun getRecoPageSize(): Int {
        // Returns 10 when the cache entry is missing or is not an Int.
        return (expirableCache.get(15) as? Int) ?: 10
    }

    fun isPendingRefresh(): Boolean {
        return pendingRefresh
    }

    fun isLastRecoCallReached(): Boolean {
        return lastRecoCallReached
    }

    fun getFeedPagedList(): LiveEvent<PagedList<BaseModel>> {
        return feedPagedList
    }

    fun getContinueWatchingState(): LiveData<ResultState> {
        return continueWatchingState
    }

    fun isKidsProfile(): Boolean {
        return accountManager.isKidMode
    }

    fun isLiveEventsEnabled(): Boolean {
        return !isKidsProfile() && settingsManager.isLiveEventsEnabled()
    }

    fun isAdultContentAllowed(): Boolean {
        // Returns false when the cache entry is missing.
        return (expirableCache.get(11) as Boolean?) ?: false
    }

    companion object {
        /**
         * The returned factory ignores modelClass and always builds a DiscoverViewModel through
         * the assisted factory with the given flags.
         */
        fun createViewModelFactory(
            viewModelFactory: AssistedFactory,
            discoverViewModelAbtest: DiscoverViewModelAbtest
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return viewModelFactory.create(discoverViewModelAbtest) as T
                }
            }
        }

        /**
         * Flags are copied into the view model at construction: age verification, group-watch
         * hero, group-watch feed, sports calendar and channel content.
         */
        data class DiscoverViewModelAbtest(
            val isGarneRelAgeVerificationEnabled: Boolean,
            val isGarneRelHeroEnabled: Boolean,
            val isGarneRelFeedAEnabled: Boolean,
            val isSportsCalendarEnabled: Boolean,
            val isChannelEnabled: Boolean
        )
    }
}
