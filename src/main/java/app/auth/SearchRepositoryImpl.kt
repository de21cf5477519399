package app.auth

import app.api.DiscoverSearchApi
import app.api.DiscoverService
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ExpirableCache
import app.config.ProfileSettings
import app.content.ResponseListExtended
import app.content.ResponseListWithTrackId
import app.content5.SectionCodes
import app.dao.SearchHistoryDao
import app.download.SearchItemEntity
import app.zenlevel.Result
import app.mapper.EntityListMapper
import app.model.Content
import app.model.ContentItem
import app.model.ExploreTag
import app.model.SearchGroupResult
import app.model.SearchItem
import app.model.SearchResult
import app.network3.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import video.support.safeApiCall

class SearchRepositoryImpl(
    private val searchService: Provider<DiscoverSearchApi>,
    private val discoverService: Provider<DiscoverService>,
    private val searchHistoryDao: SearchHistoryDao,
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings,
    private val expirableCache: ExpirableCache,
    private val deviceManager: DeviceStore,
    private val isContentEnabled: Boolean = false,
) : SearchRepository {


    /**
     * Saves a search keyword to history.
     * If the keyword already exists for the current profile, updates its timestamp.
     * When the profile has more than 5 entries, the oldest entry is deleted.
     *
     * @param keyword The search term to save
     */
    override suspend fun saveSearchKeywordHistory(keyword: String) {
        val existingKeyword =  searchHistoryDao.getByKeywordAndProfile( keyword,accountManager.getProfileId())
        val keywordEntity = if (existingKeyword == null) {
            SearchItemEntity(
                keyword = keyword,
                profileId = accountManager.getProfileId(),
                createdAt = System.currentTimeMillis()
            )
        }else{
            // The existing row is reused with a fresh timestamp rather than a second row being
            // created, so a repeated keyword moves to the top of the recent list without using
            // another slot.
            existingKeyword.createdAt = System.currentTimeMillis()
            existingKeyword
        }
         // The timestamp is set before this write so the stored row carries the new time when
         // recent entries are ordered.
         searchHistoryDao.insert12(keywordEntity)

         val historyCount = searchHistoryDao.countByProfile(profileId = accountManager.getProfileId())
         // Entries are trimmed only once the count passes 5. For example, the sixth saved keyword
         // triggers one deletion, and a re-saved existing keyword leaves the count unchanged and
         // returns here.
         if(historyCount <= 5)
             return

         // Only one row is removed per save; a save adds at most one row, so the count goes from 6
         // back to 5 and never stays above the cap.
         val keywordId =  searchHistoryDao.getOldestId()
         searchHistoryDao.deleteById(keywordId)
    }


    /**
     * Retrieves explore tags (search suggestions) from the backend.
     * Tags are cached locally under key 1.
     * Switches between general and kids search tags based on account mode.
     *
     * @return Result with the list of explore tags, sorted by order
     */
    override suspend fun getExploreTags(exploreType: Int, limit:Int): Result<List<ExploreTag>> {
        // A cached list is returned without calling the backend.
        val cached : List<ExploreTag>?= expirableCache.get(1)
        if(cached != null){
            // Ordering is applied here as well, so a cache hit and a fresh fetch return tags in
            // the same order.
            val data = cached.sortedWith(ExploreTagComparator())
            return Result.Success(data)
        }

        // The curation code follows the account's kid mode, which is also sent as its own flag in
        // the request below.
        val code = if(accountManager.isKidMode()) "KIDS_SEARCH_EXPLORE" else "GENERAL_SEARCH_EXPLORE"
        return safeApiCall(Dispatchers.IO) {
            val data = discoverService.get().getCuration(code,  exploreType,limit, "KR",
                deviceManager.getDeviceCategory(), settingsManager.getDeviceId(), accountManager.isKidMode())
                .data
            val searchTags = data.sortedWith(ExploreTagComparator())
            // Caching happens only after the call and the sort succeed; if the request throws,
            // nothing is stored and the next call tries the backend again.
            expirableCache.put(1, searchTags)
            searchTags
        }
    }

    /**
     * Retrieves the profile's search history as a Flow for reactive updates.
     * Returns the most recent 5 search keywords.
     *
     * @return Flow of list of [SearchItem] objects
     */
    override suspend fun getSearchHistory(): Flow<List<SearchItem>> {
        // The limit of 5 matches the cap kept by saveSearchKeywordHistory, so the observed list
        // can show the whole stored history of the profile.
        val historyFlow =  searchHistoryDao.observeRecent(profileId = accountManager.getProfileId(), limit = 5)
        return historyFlow.map { items -> EntityListMapper.mapEntities(items) }
    }

    /**
     * Retrieves trending content recommendations for discovery/search purposes.
     *
     * @param offset Pagination offset
     * @param limit Number of items to fetch
     * @param mediaType Type of media
     * @return ResponseList containing trending ContentItems with trackId
     */
    override suspend fun getTrendingContent(offset: Int, limit: Int, mediaType: String): Result<ResponseListWithTrackId<ContentItem>> {
        // The track name is fixed for this screen. searchEpisodesByContent instead takes its track
        // name from the caller.
        return safeApiCall(Dispatchers.IO) {
            searchService.get().getDiscoverRecommendations(
                deviceOs = deviceManager.getDeviceCategory(),
                deviceId = settingsManager.getDeviceId(),
                offset = offset,
                limit = limit,
                region = "KR",
                mediaType = mediaType,
                trackName = "search_discovery",
                autoplayNext = settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    /**
     * Performs a landing-page search using the v2 API with section-based filtering.
     *
     * @param query Search keyword
     * @param groupType Section group type
     * @param useSectionCodes Whether to build section codes for the kids flag instead of the default ones
     * @param groupTypes Section codes (not sent to the backend)
     * @param isKids Whether the search is executed in kids mode
     * @return Result with the SearchGroupResult
     */
    override suspend fun searchLandingV2(
        query: String,
        groupType: String,
        useSectionCodes: Boolean,
        groupTypes: List<String>,
        isKids: Boolean,
    ): Result<SearchGroupResult> {
        return safeApiCall(Dispatchers.IO) {
            val service = searchService.get()
            // Only this flag chooses between kid-aware and default section codes. The groupTypes
            // argument does not affect the request.
            val resolvedSectionCodes = if (useSectionCodes) {
                SectionCodes.buildSectionCodes(isKids)
            } else {
                SectionCodes.getDefaultSectionCodes()
            }
            service.searchGroups(
                query = query,
                sectionCodes = resolvedSectionCodes,
                deviceOs = deviceManager.getDeviceCategory(),
                deviceId = settingsManager.getDeviceId(),
                region = "KR",
                groupType = groupType,
                autoplayNext = settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    /**
     * Performs a landing-page search of titles for room creation.
     *
     * @param query Search keyword
     * @param groupType Section group type
     * @param enableTvodSearch Not forwarded to the service; its default is used
     * @param roomQuery Room discovery filters
     * @param kidsOnly Whether to enforce kids mode results
     * @return Result with the SearchGroupResult
     */
    override suspend fun searchLandingRooms(
        query: String,
        groupType: String,
        enableTvodSearch: Boolean,
        roomQuery: String,
        kidsOnly: Boolean,
    ): Result<SearchGroupResult> {
        return safeApiCall(Dispatchers.IO) {
            searchService.get().searchTitlesForRoomCreation(
                query = query,
                kidsOnly = kidsOnly,
                roomQuery = roomQuery,
                deviceOs = deviceManager.getDeviceCategory(),
                deviceId = settingsManager.getDeviceId(),
                region  = "KR",
                groupType = groupType,
                autoplayNext = settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    /**
     * Searches for content titles matching the keyword.
     *
     * @param keyword Search query
     * @param contentType Filter by content type
     * @param offset Pagination offset
     * @param limit Pagination limit
     * @param roomKey Room key in case of fetching titles in room
     * @return Result with the SearchResult
     */
    override suspend fun search( keyword: String, contentType: String, offset: Int,
                                 limit: Int, roomKey: String): Result<SearchResult> {
        // Kid mode is read from the account at call time rather than passed in, unlike
        // searchLandingV2 and searchLandingRooms, which take it as an argument.
        return safeApiCall(Dispatchers.IO) {
            searchService.get().searchTitles(
                keyword = keyword,
                contentType = contentType,
                offset = offset,
                limit = limit,
                deviceOs = deviceManager.getDeviceCategory(),
                region = "KR",
                deviceId = settingsManager.getDeviceId(),
                roomKey = roomKey,
                kidsOnly = accountManager.isKidMode(),
                autoplayNext = settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    /**
     * Deletes a specific search keyword from history by its ID.
     *
     * @param id The unique identifier of the search history item
     */
    override suspend fun deleteSearchKeyword(id: Int) {
           searchHistoryDao.deleteById(id)
    }

    /**
     * Comparator for explore tags, ordering them by their order value.
     */
    private class ExploreTagComparator : Comparator<ExploreTag> {
        /**
         * compareValues places a null ahead of any non-null value. sortedWith is stable, so tags
         * with equal order keep the sequence the backend returned.
         */
        override fun compare(o1: ExploreTag, o2: ExploreTag) = compareValues(o1.order, o2.order)
    }

    override suspend fun getPopularEpisodesByContent(
        contentId: String,
    ): Result<ResponseListExtended<Content>> {
        return safeApiCall(Dispatchers.IO) {
            searchService.get().getPopularEpisodes(
                contentId = contentId,
                deviceId = settingsManager.getDeviceId(),
                autoplayNext = settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    override suspend fun searchEpisodesByContent(
        contentId: String,
        searchQuery: String,
        offset: Int,
        limit: Int,
        trackName: String,
    ): Result<ResponseListExtended<Content>> {
        return safeApiCall(Dispatchers.IO) {
            searchService.get().getMatchingEpisodes(
                contentId = contentId,
                searchQuery = searchQuery,
                offset = offset,
                limit = limit,
                deviceId = settingsManager.getDeviceId(),
                trackName = trackName,
                autoplayNext = settingsManager.isAutoplayNextEnabled()
            )
        }
    }

    companion object
}
