/*
 * Declares the suspend contract through which callers fetch content rails, categories,
 * collections, recommendations, similar titles and lucky draws, and submit viewing events. Every
 * call returns a Result wrapper from app.zenlevel, so implementations report failure as a value
 * rather than by throwing. Paging calls take a page index with a page size, except
 * getRecommendationFeed, which pages by a nullable continuation token.
 */
package app.auth

import app.content.Response
import app.content.ResponseListWithTrackId
import app.content.model.ContentCollection
import app.content.model.ContentRow
import app.gamification.GamificationLuckydraws
import app.model.CategoryList
import app.model.CollectionList
import app.model.Content
import app.model.Event2
import app.model.EventCategoryList
import app.model.EventCollectionList
import app.model.EventData
import app.model.FeedList
import app.model.RecommendationFeedList
import app.model.UpcomingList
import app.similar.SimilarTitlesResponse
import app.zenlevel.Result

interface ContentService {
    /**
     * locale defaults to "ko" here and in getSimilarTitles. The three flags default to false, so a
     * bare call asks for a minimized-off list without upcoming or ended draws.
     */
    suspend fun getGamificationLuckyDraws(includeUpcoming: Boolean = false, includeEnded: Boolean = false, minimized: Boolean = false, locale: String = "ko"): Result<GamificationLuckydraws>

    /**
     * queryParams has no default and must always be passed. An empty feedType and a null
     * targetContentId are the defaults.
     */
    suspend fun getCollection(collectionId: String, page: Int, perPage: Int, feedType: String = "", targetContentId: String? = null, skipFilterAndOrder: Boolean = false, queryParams: Map<String, String>): Result<CollectionList>

    suspend fun submitEvents(data: EventData, eventIdList: List<Event2>): Result<EventData>

    suspend fun getCategoryEvent(categoryId: String, page: Int, perPage: Int, contentType: String = "", currentPageTracking: String, queryParams: Map<String, String>): Result<EventCategoryList>

    suspend fun getHistory(length: Int): Result<EventData>

    suspend fun getCategory(categoryId: String, page: Int, perPage: Int, feedType: String, currentPageTracking: String, queryParams: Map<String, String>): Result<CategoryList>

    suspend fun getMarketingFeed(page: Int, perPage: Int, feedType: String, marketingContentId: String, marketingContentType: String, shouldIncludeTVODRails: Boolean, isChannelEnabled: Boolean): Result<FeedList>

    /**
     * This mirrors getCollection but returns an event-shaped list and takes a categoryId plus a
     * currentPageTracking value.
     */
    suspend fun getCollectionEvent(categoryId: String, page: Int, perPage: Int, contentType: String = "", currentPageTracking: String, targetContentId: String? = null, skipFilterAndOrder: Boolean = false, queryParams: Map<String, String>): Result<EventCollectionList>

    suspend fun getHomeFeed(page: Int, perPage: Int): Result<UpcomingList>

    suspend fun getCustomRecommendation(rowTypes: String, maxLength: Int, excludeUnstarted: Boolean = true): Result<List<ContentRow>>

    /**
     * Pass null as continuationToken for the first page. filterOutAdultContents defaults to false.
     */
    suspend fun getRecommendationFeed(size: Int, continuationToken: String?, feedType: String, filterOutAdultContents: Boolean = false): Result<RecommendationFeedList>

    suspend fun getSimilarTitles(contentId: String, platform: String, locale: String = "ko", filterRestrictedContent: Boolean): Result<SimilarTitlesResponse>

    suspend fun getCollectionDetail(collectionId: String): Result<Response<ContentCollection>>

    suspend fun getPagedContentList(page: Int, perPage: Int, currentPageTracking: String): Result<ResponseListWithTrackId<Content>>
}
