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
import kotlinx.coroutines.flow.first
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
    override suspend fun saveSearchKeyword(keyword: String) {
        val existingKeyword =  searchHistoryDao.getByKeywordAndProfile( keyword,accountManager.profileId)
        val keywordEntity = if (existingKeyword == null) {
            SearchItemEntity(
                keyword = keyword,
                profileId = accountManager.profileId,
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
         searchHistoryDao.insert(keywordEntity)

         val historyCount = searchHistoryDao.countByProfile(profileId = accountManager.profileId)
         // Entries are trimmed only once the count passes 5. For example, the sixth saved keyword
         // triggers one deletion, and a re-saved existing keyword leaves the count unchanged and
         // returns here.
         if(historyCount <= 5)
             return

         // Only one row is removed per save; a save adds at most one row, so the count goes from 6
         // back to 5 and never stays above the cap.
         val keywordId =  searchHistoryDao.observeRecent(accountManager.profileId, historyCount).first().last().id
         searchHistoryDao.deleteById(keywordId)
    }


    /**
     * Retrieves explore tags (search suggestions) from the backend.
     * Tags are cached locally under key 1, with the account mode and page they were fetched for.
     * Switches between general and kids search tags based on account mode.
     *
     * @return Result with the list of explore tags, sorted by order
     */
    override suspend fun getExploreTags(page: Int, perPage: Int): Result<List<ExploreTag>> {
        // A cached list is returned without calling the backend.
        // Key 1 keeps its 5 min expiry; the stored mode and page must match the request.
        val cacheTag: List<Any> = listOf(accountManager.isKidMode, page, perPage)
        @Suppress("UNCHECKED_CAST")
        val cached : List<ExploreTag>?= (expirableCache.get(1) as Pair<List<Any>, List<ExploreTag>>?)
            ?.takeIf { it.first == cacheTag }?.second
        if(cached != null){
            // Ordering is applied here as well, so a cache hit and a fresh fetch return tags in
            // the same order.
            val data = cached.sortedWith(ExploreTagComparator())
            return Result.Success(data)
        }

        // The curation code follows the account's kid mode, which is also sent as its own flag in
        // the request below.
        val code = if(accountManager.isKidMode) "KIDS_SEARCH_EXPLORE" else "GENERAL_SEARCH_EXPLORE"
        return safeApiCall(Dispatchers.IO) {
            val data = discoverService.get().getCuration(code,  page,perPage, "KR",
                deviceManager.deviceCategory, settingsManager.getLanguageCode(), accountManager.isKidMode)
                .data.orEmpty()
            val searchTags = data.sortedWith(ExploreTagComparator())
            // Caching happens only after the call and the sort succeed; if the request throws,
            // nothing is stored and the next call tries the backend again.
            expirableCache.put(1, cacheTag to searchTags)
            searchTags
        }
    }

    /**
     * Retrieves the profile's search history as a Flow for reactive updates.
     * Returns the most recent 5 search keywords.
     *
     * @return Flow of list of [SearchItem] objects
     */
    override suspend fun observeSearchHistory(): Flow<List<SearchItem>> {
        // The limit of 5 matches the cap kept by saveSearchKeyword, so the observed list
        // can show the whole stored history of the profile.
        val historyFlow =  searchHistoryDao.observeRecent(profileId = accountManager.profileId, limit = 5)
        return historyFlow.map { items -> EntityListMapper.mapEntities(items) }
    }

    /**
     * Retrieves trending content recommendations for discovery/search purposes.
     *
     * @param page Page to fetch
     * @param perPage Number of items to fetch
     * @param currentPageTracking Page name sent for tracking
     * @return ResponseList containing trending ContentItems with trackId
     */
    override suspend fun getSearchRooms(page: Int, perPage: Int, currentPageTracking: String): Result<ResponseListWithTrackId<ContentItem>> {
        // The feature name is fixed for this screen.
        return safeApiCall(Dispatchers.IO) {
            searchService.get().getDiscoverRecommendations(
                platform = deviceManager.deviceCategory,
                locale = settingsManager.getLanguageCode(),
                page = page,
                perPage = perPage,
                region = "KR",
                currentPageTracking = currentPageTracking,
                featureName = "search_discovery",
                includeChannelContent = isContentEnabled
            )
        }
    }

    /**
     * Performs a landing-page search using the v2 API with section-based filtering.
     *
     * @param query Search keyword
     * @param currentPageTracking Page name sent for tracking
     * @param enableTvodSearch Whether the TVOD group is searched as well
     * @param groupTypes Section codes searched when TVOD search is off
     * @param isSearchRevampEnabled Whether the TVOD group also holds channel titles
     * @return Result with the SearchGroupResult
     */
    override suspend fun searchGroups(
        query: String,
        currentPageTracking: String,
        enableTvodSearch: Boolean,
        groupTypes: List<String>,
        isSearchRevampEnabled: Boolean,
    ): Result<SearchGroupResult> {
        return safeApiCall(Dispatchers.IO) {
            val service = searchService.get()
            // With TVOD search the section codes add the TVOD group, whose name follows the search
            // revamp flag. Without it the groups asked for are sent as they are.
            val resolvedSectionCodes = if (enableTvodSearch) {
                SectionCodes.buildSectionCodes(isSearchRevampEnabled)
            } else {
                groupTypes.joinToString(",")
            }
            service.searchGroups(
                query = query,
                filterSearchGroupTypes = resolvedSectionCodes,
                platform = deviceManager.deviceCategory,
                locale = settingsManager.getLanguageCode(),
                region = "KR",
                currentPageTracking = currentPageTracking,
                includeChannelContent = isContentEnabled
            )
        }
    }

    /**
     * Performs a landing-page search of titles for room creation.
     *
     * @param query Search keyword
     * @param currentPageTracking Page name sent for tracking
     * @param enableTvodSearch Not forwarded to the service
     * @param groupType Section group type
     * @param excludeUnstarted Whether titles that have not started yet are left out
     * @return Result with the SearchGroupResult
     */
    override suspend fun searchLandingRooms(
        query: String,
        currentPageTracking: String,
        enableTvodSearch: Boolean,
        groupType: String,
        excludeUnstarted: Boolean,
    ): Result<SearchGroupResult> {
        return safeApiCall(Dispatchers.IO) {
            searchService.get().searchTitlesForRoomCreation(
                query = query,
                excludeUnstarted = excludeUnstarted,
                filterSearchGroupTypes = groupType,
                platform = deviceManager.deviceCategory,
                locale = settingsManager.getLanguageCode(),
                region  = "KR",
                currentPageTracking = currentPageTracking,
                includeChannelContent = isContentEnabled
            )
        }
    }

    /**
     * Searches for content titles matching the keyword.
     *
     * @param query Search query
     * @param groupType Filter by search group
     * @param page Page to fetch
     * @param perPage Page size
     * @param currentPageTracking Page name sent for tracking
     * @return Result with the SearchResult
     */
    override suspend fun searchItems(query: String, groupType: String, page: Int,
                                 perPage: Int, currentPageTracking: String): Result<SearchResult> {
        // Kid mode is read from the account at call time: a kids profile gets only unrestricted
        // titles.
        return safeApiCall(Dispatchers.IO) {
            searchService.get().searchTitles(
                query = query,
                filterGroupType = groupType,
                page = page,
                perPage = perPage,
                platform = deviceManager.deviceCategory,
                region = "KR",
                locale = settingsManager.getLanguageCode(),
                currentPageTracking = currentPageTracking,
                isRestrictedContent = accountManager.isKidMode,
                includeChannelContent = isContentEnabled
            )
        }
    }

    /**
     * Deletes a specific search keyword from history by its ID.
     *
     * @param id The unique identifier of the search history item
     */
    override suspend fun removeSearchItem(id: Int) {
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

    override suspend fun getChildren(
        parentId: String,
    ): Result<ResponseListExtended<Content>> {
        return safeApiCall(Dispatchers.IO) {
            searchService.get().getPopularEpisodes(
                contentId = parentId,
                locale = settingsManager.getLanguageCode(),
                includeChannelContent = isContentEnabled
            )
        }
    }

    override suspend fun searchChildren(
        parentId: String,
        query: String,
        page: Int,
        perPage: Int,
        overrideSortOrder: String?,
    ): Result<ResponseListExtended<Content>> {
        return safeApiCall(Dispatchers.IO) {
            searchService.get().getMatchingEpisodes(
                contentId = parentId,
                query = query,
                page = page,
                perPage = perPage,
                locale = settingsManager.getLanguageCode(),
                overrideSortOrder = overrideSortOrder,
                includeChannelContent = isContentEnabled
            )
        }
    }

    companion object
}
