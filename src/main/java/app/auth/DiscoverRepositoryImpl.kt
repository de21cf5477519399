/*
 * Fetches discover content for an account and device through a DiscoverService provider, and runs
 * every public call inside safeApiCall on Dispatchers.IO so the caller receives a Result. Most
 * requests also carry the device category, the settings device id and a kids flag derived from the
 * account's kid mode. The feed path runs from fetchDiscoverFeedAndReco into injectRecoFeed: it
 * loads a discover feed and can fill that feed's placeholder recommendation rows in place by
 * paging the recommendation feed with a continuation token. Upcoming items and event schedules get
 * reminder flags from MyListApi, and history events get a live status computed from the device
 * clock.
 */
package app.auth

import app.api.DiscoverService
import app.api.MyListApi
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ProfileSettings
import app.content.Response
import app.content.ResponseListWithTrackId
import app.content.model.ContentCollection
import app.content.model.ContentRow
import app.gamification.GamificationLuckydraws
import logging.Logger
import app.model.CategoryList
import app.model.CollectionList
import app.model.Content
import app.model.Event2
import app.model.EventCategoryList
import app.model.EventCollectionList
import app.model.EventData
import app.model.FeedList
import app.model.PersonalizeData
import app.model.RecommendationFeedList
import app.model.RecommendationRow
import app.model.UpcomingList
import app.network3.Provider
import app.similar.SimilarTitlesResponse
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

/**
 * Holds only constructor-injected collaborators in read-only fields. The services are reached
 * through Provider.get() at the moment of each request rather than being captured once.
 */
class DiscoverRepositoryImpl(
    private val accountManager: AccountManager,
    private val discoverService: Provider<DiscoverService>,
    private val settingsManager: ProfileSettings,
    private val deviceManager: DeviceStore,
    private val playlistService: Provider<MyListApi>,
) : ContentService {

    /**
     * Maps a feed type to the content type used by recommendation requests. For example,
     * "MOVIES-KIDS" becomes "MOVIE", while "KIDS" and any unknown value become "ALL".
     * getCollection and getCategory use their own narrower mapping, which falls back to "".
     */
    private fun mapFeedTypeToContentType(type: String): String {
        return when (type) {
            "MOVIES" -> "MOVIE"
            "EDUCATION" -> "EDUCATION"
            "EDUCATION-KIDS" -> "EDUCATION"
            "TVSHOWS" -> "TVSHOW"
            "KIDS" -> "ALL"
            "TVOD" -> "TVOD"
            "TVSHOWS-KIDS" -> "TVSHOW"
            "MOVIES-KIDS" -> "MOVIE"
            else -> "ALL"
        }
    }

    /**
     * Only the exact type "KIDS" counts here, so "MOVIES-KIDS" yields false unless the account
     * itself is in kid mode.
     */
    private fun isKidsContent(type: String): Boolean {
        return accountManager.isKidMode || type == "KIDS"
    }

    /**
     * Returns the continuation token together with the feed. When loadWithReco is true, the feed
     * object is modified by injectRecoFeed before it is returned. Null marketing id and type are
     * sent as empty strings.
     */
    private suspend fun fetchDiscoverFeedAndReco(
        page: Int,
        perPage: Int,
        feedType: String,
        loadWithReco: Boolean,
        continuationToken: String?,
        marketingContentId: String?,
        marketingContentType: String?,
        shouldIncludeTVODRails: Boolean,
        isChannelEnabled: Boolean
    ): kotlin.Pair<String?, FeedList> {
        // The same flag later goes to injectRecoFeed as filterRestrictedContent, so reco requests
        // follow the feed's kids rule.
        val isKids = isKidsContent(feedType)
        val response = discoverService.get().getDiscoverFeed(
            page,
            perPage,
            deviceManager.deviceCategory,
            feedType,
            isKids,
            marketingContentId ?: "",
            marketingContentType ?: "",
            shouldIncludeTVODRails,
            isChannelEnabled
        )

        // When reco loading is off, the incoming token is handed back unchanged.
        val token = if (loadWithReco) {
            val cToken = injectRecoFeed(feedType, response, continuationToken, isKids)
            Logger.log("loadWithReco: ctoken=$cToken")
            cToken
        } else continuationToken

        return kotlin.Pair(token, response)
    }

    /**
     * Counts the reco placeholder rows in the feed and requests recommendation pages until those
     * slots are covered. It then copies the fetched rows into the slots by position and returns
     * the last continuation token, which is null after a failed request.
     */
    private suspend fun injectRecoFeed(
        feedType: String,
        result: FeedList,
        continuationToken: String?,
        filterRestrictedContent: Boolean
    ): String? {
        val type = mapFeedTypeToContentType(feedType)

        // Tracks how many slots are still open. For example, with 3 slots and a first page of 2
        // rows, it drops to 1, and the next request is sent with 1.
        var foundRecoFeed =
            result.data.count { data -> data.type == "Personalized" || data.type == "Reco-Feed" }
        var isEmpty = false
        var nextContentId: String? = continuationToken
        val recoItems = mutableListOf<Any?>()

        Logger.log("FeedPlusReco: initial unprocessed=$foundRecoFeed, ctoken=$continuationToken")

        // Page through the reco feed until every reco slot is filled or the token stops advancing.
        do {
            // Keeps the previous token so the loop stops if the server returns the same token
            // again instead of requesting that page forever.
            val prevNextId = nextContentId
            nextContentId = try {
                val recoList = discoverService.get().getRecommendationFeed(
                    deviceManager.deviceCategory,
                    "KR",
                    foundRecoFeed,
                    settingsManager.getDeviceId(),
                    nextContentId ?: "",
                    type,
                    filterRestrictedContent,
                    null,
                    true
                )

                // Any item in a RecommendationRow with a null or empty kind makes require throw.
                // The catch below then drops that whole page, logs the error and sets the token to
                // null, which ends the loop.
                recoList.data.filterIsInstance<RecommendationRow>().forEach { rec ->
                    rec.data.forEach { data ->
                        require(!data.kind.isNullOrEmpty()) { "Unsupported Reco feed format!!" }
                    }
                }

                // An empty page ends the loop even if slots are still open.
                isEmpty = recoList.data.isEmpty()

                // Rows are appended in arrival order across pages, and that order decides which
                // slot each row fills.
                recoItems.addAll(recoList.data)

                // This can go below zero if a page returns more rows than were asked for, and the
                // loop condition then stops.
                foundRecoFeed -= recoList.data.size

                recoList.pagination?.continuationToken
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // A null token ends the loop, but rows already collected from earlier pages are
                // still injected below.
                null
            }
        } while (foundRecoFeed > 0 && !isEmpty && nextContentId != null && prevNextId != nextContentId)

        // Inject the Reco items into response item container.
        if (recoItems.isNotEmpty()) {
            // Slots are filled in feed order, and take limits the work to the number of fetched
            // rows. With 3 slots and 2 rows, only the first two slots are filled and the third
            // stays as the server sent it.
            result.data.filter { data ->
                data.type == "Personalized" || data.type == "Reco-Feed"
            }.take(recoItems.size)
                .forEachIndexed { index, rawData ->
                    val data = rawData as RecommendationRow
                    // copyFrom is called on the row that stays inside result.data, so whatever it
                    // changes shows up in the FeedList the caller already holds.
                    data.copyFrom(recoItems[index] as RecommendationRow)
                }
        }

        return nextContentId
    }

    override suspend fun getGamificationLuckyDraws(
        isPremium: Boolean,
        isFreeUnlocked: Boolean,
        isAutoDraw: Boolean,
        countryCode: String
    ): Result<GamificationLuckydraws> {
        // Passes the flags and country code straight to the service with no device or kids
        // parameters.
        return safeApiCall(Dispatchers.IO) {
            discoverService.get().getLuckyDraw(isPremium, isFreeUnlocked, isAutoDraw, countryCode)
        }
    }

    override suspend fun getCollection(
        id: String,
        page: Int,
        limit: Int,
        feedType: String,
        marketingContentType: String?,
        singleCTokenEnabled: Boolean,
        params: Map<String, String>
    ): Result<CollectionList> {
        // Unlike mapFeedTypeToContentType, "KIDS" and unknown types map to an empty string here.
        val type = when (feedType) {
            "MOVIES" -> "MOVIE"
            "TVSHOWS" -> "TVSHOW"
            "TVSHOWS-KIDS" -> "TVSHOW"
            "MOVIES-KIDS" -> "MOVIE"
            else -> ""
        }
        // Applies the same rule as isKidsContent, written inline.
        val isKids = accountManager.isKidMode || feedType == "KIDS"
        return safeApiCall(Dispatchers.IO) {
            // The autoplay-next setting is read when the request is made, so a change applies to
            // the next call.
            discoverService.get().getCollectionTitles(
                id,
                page,
                limit,
                type,
                settingsManager.getDeviceId(),
                deviceManager.deviceCategory,
                isKids,
                marketingContentType,
                singleCTokenEnabled,
                settingsManager.isAutoplayNextEnabled(),
                params = params
            )
        }
    }
    override suspend fun getCategory(
        id: String,
        page: Int,
        limit: Int,
        feedType: String,
        marketingContentType: String,
        params: Map<String, String>
    ): Result<CategoryList> {
        // Uses the same narrower mapping as getCollection.
        val type = when (feedType) {
            "MOVIES" -> "MOVIE"
            "TVSHOWS" -> "TVSHOW"
            "TVSHOWS-KIDS" -> "TVSHOW"
            "MOVIES-KIDS" -> "MOVIE"
            else -> ""
        }
        val isKids = accountManager.isKidMode || feedType == "KIDS"
        return safeApiCall(Dispatchers.IO) {
            discoverService.get().getCategoryTitles(
                id, page, limit, type, settingsManager.getDeviceId(), deviceManager.deviceCategory,
                marketingContentType, isKids, params
            )
        }
    }

    /**
     * Loads the upcoming feed, then asks MyListApi for reminder status for all of its items in a
     * single call keyed by backgroundId. It attaches each returned flag to the matching content
     * item.
     */
    override suspend fun getHomeFeed(pageIndex: Int, pageSize: Int): Result<UpcomingList> {
        // Stays empty and is sent as the headers argument.
        val params = mutableMapOf<String, String>()
        return safeApiCall(Dispatchers.IO) {
            val upcoming = discoverService.get().getUpcomingFeed(
                page = pageIndex,
                perPage = pageSize,
                region = "KR",
                platform = deviceManager.deviceCategory,
                locale = settingsManager.getDeviceId(),
                isRestrictedContent = accountManager.isKidMode,
                headers = params
            )

            // Builds a comma-joined id list, for example "a,b,c" for three items.
            val ids = upcoming.data.joinToString(",") { content ->
                content.content.backgroundId
            }

            // Nothing catches an exception here locally, so a failed reminder lookup fails the
            // whole block, unlike in submitEvents.
            val reminderResponse = playlistService.get().getReminderStatus(ids)
            for (i in upcoming.data) {
                val content = i.content
                // Items missing from the reminder map keep their existing personalizeData
                // untouched.
                val reminder = reminderResponse.data[content.backgroundId] ?: continue

                // Replaces any existing PersonalizeData with a fresh object that carries only the
                // reminder flag.
                content.personalizeData = PersonalizeData().apply {
                    hasReminder = reminder
                }
            }

            upcoming
        }
    }

    override suspend fun getRecommendationFeed(pageIndex: Int, continuationToken: String?, feedType: String, isKidsMode: Boolean): Result<RecommendationFeedList> {
        val type = mapFeedTypeToContentType(feedType)
        val isKids = isKidsContent(feedType)
        return safeApiCall(Dispatchers.IO) {
            // The kids flag comes from the account and feed type, while isKidsMode is the caller's
            // own value, and both are sent.
            discoverService.get().getRecommendationFeed(
                deviceManager.deviceCategory,
                "KR",
                pageIndex,
                settingsManager.getDeviceId(),
                continuationToken,
                type,
                isKids,
                isKidsMode,
                true
            )
        }
    }

    /**
     * Returns eventData unchanged when it has no event list. Otherwise it sets reminder flags on
     * the events it already contains.
     */
    override suspend fun submitEvents(eventData: EventData, eventIdList: List<Event2>): Result<EventData> {
        return safeApiCall(Dispatchers.IO) {
            val events = eventData.events.events ?: return@safeApiCall eventData
            try {
                // Ids come from eventIdList rather than from the events themselves, and results
                // are matched back by each event's eventId.
                val ids = eventIdList.joinToString(",") { event -> event.eventId }
                val playlists = playlistService.get().getReminderStatus(ids)
                for (item in events) {
                    val hasReminder = playlists.data[item.eventId] ?: continue
                    item.isReminderEnabled = hasReminder
                }
            } catch (e: Exception) {
                // Reminder status is optional; the schedule is returned as it is.
            }

            eventData
        }
    }

    override suspend fun getCategoryEvent(
        id: String,
        pageIndex: Int,
        pageSize: Int,
        type: String,
        recoFromCTokenId: String,
        params: Map<String, String>
    ): Result<EventCategoryList> {
        return safeApiCall(Dispatchers.IO) {
            // Sends the id, paging values and recoFromCTokenId as given, along with the device
            // values and the account's kid mode.
            discoverService.get().getCategoryEvents(
                id,
                pageIndex,
                pageSize,
                type,
                settingsManager.getDeviceId(),
                deviceManager.deviceCategory,
                recoFromCTokenId,
                accountManager.isKidMode,
                params
            )
        }
    }

    /**
     * Sets a status on each returned event by comparing the current time with its start and end.
     */
    override suspend fun getHistory(pageIndex: Int): Result<EventData> {
        return safeApiCall(Dispatchers.IO) {
            val events = discoverService.get().getBrinoFen(length = pageIndex)
            events.events.events?.let { list ->
                val currentTime = System.currentTimeMillis()
                list.forEach {
                    // A missing start or end counts as 0. For example, with start 500, no end and
                    // a current time of 1000, the event falls through to "ENDED".
                    val startTime = it.startAt?.time ?: 0L
                    val endTime = it.endAt?.time ?: 0L
                    it.liveEventStatus = when {
                        currentTime < startTime -> "UPCOMING"
                        // The range is inclusive. With a current time of 1000, start 500 and end
                        // 2000, the status is "LIVE", and it is also "LIVE" when the time equals
                        // the end exactly.
                        currentTime in startTime..endTime -> "LIVE"
                        else -> "ENDED"
                    }
                }
            }

            events
        }
    }

    override suspend fun getMarketingFeed(
        page: Int,
        perPage: Int,
        feedType: String,
        marketingContentId: String,
        marketingContentType: String,
        shouldIncludeTVODRails: Boolean,
        isChannelEnabled: Boolean
    ): Result<FeedList> {
        return safeApiCall(Dispatchers.IO) {
            // Calls with reco disabled and a null token, so the token in the pair is null and only
            // the feed is returned.
            fetchDiscoverFeedAndReco(
                page,
                perPage,
                feedType,
                false,
                null,
                marketingContentId,
                marketingContentType,
                shouldIncludeTVODRails,
                isChannelEnabled
            ).second
        }
    }

    override suspend fun getCollectionEvent(
        id: String,
        pageIndex: Int,
        pageSize: Int,
        type: String,
        currentPageTracking: String,
        recoFromCType: String?,
        isRecoFromCMarking: Boolean,
        params: Map<String, String>
    ): Result<EventCollectionList> {
        return safeApiCall(Dispatchers.IO) {
            // Passes the tracking-related arguments through together with the device values and
            // the account's kid mode.
            discoverService.get().getCollectionEvents(
                id,
                pageIndex,
                pageSize,
                type,
                settingsManager.getDeviceId(),
                deviceManager.deviceCategory,
                accountManager.isKidMode,
                recoFromCType,
                isRecoFromCMarking,
                params
            )
        }
    }

    override suspend fun getCustomRecommendation(
        titleId: String,
        catalogSize: Int,
        isKidsMode: Boolean
    ): Result<List<ContentRow>> {
        return safeApiCall(Dispatchers.IO) {
            // Returns only the data list from the response and drops the rest of the wrapper.
            discoverService.get().getCustomRecommendation(
                rowTypes = titleId,
                excludeUnstarted = isKidsMode,
                platform = deviceManager.deviceCategory,
                locale = settingsManager.getDeviceId(),
                maxLength = catalogSize
            ).data
        }
    }

    override suspend fun getSimilarTitles(
        id: String,
        type: String,
        sortType: String,
        filterType: Boolean
    ): Result<SimilarTitlesResponse> {
        return safeApiCall(Dispatchers.IO) {
            // Passes the caller's values through with no device or kids parameters.
            discoverService.get().getRelatedTitlesV2(id, filterType, type, sortType)
        }
    }

    override suspend fun getCollectionDetail(id: String): Result<Response<ContentCollection>> {
        return safeApiCall(Dispatchers.IO) {
            // Asks for the collection using the device id and device category only.
            discoverService.get().getCollection(
                id,
                settingsManager.getDeviceId(),
                deviceManager.deviceCategory
            )
        }
    }

    override suspend fun getPagedContentList(
        page: Int,
        limit: Int,
        feedType: String
    ): Result<ResponseListWithTrackId<Content>> {
        return safeApiCall(Dispatchers.IO) {
            // The region is fixed to "KR" here, as it is in the home and recommendation feed
            // requests.
            discoverService.get().getPopularTitles(
                page,
                limit,
                "KR",
                deviceManager.deviceCategory,
                settingsManager.getDeviceId(),
                feedType,
                accountManager.isKidMode
            )
        }
    }
}
