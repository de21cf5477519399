/*
 * Declares the read-only discovery endpoints as Retrofit GET calls. They cover title details,
 * collections and categories with their titles and events, episode lists and locations,
 * recommendation and custom feeds, related titles, channels and global configs. Most calls repeat
 * the locale, platform and filterRestrictedContent query parameters, so callers must keep these
 * consistent between requests. Nullable query and header parameters are left out of the request
 * when null, which is how optional values such as continuation tokens and target ids are skipped.
 * Calls with an extra @QueryMap append its entries after the named parameters, and a key that
 * repeats a named parameter is sent twice rather than replacing it.
 */
package app.api

import app.content.Response
import app.content.ResponseList
import app.content.ResponseListWithTrackId
import app.content.ContentResponse
import app.content.model.ContentCollection
import app.content.model.ContentRow
import app.gamification.GamificationLuckydraws
import app.model.Channel2
import app.model.CategoryList
import app.model.ContinueWatchingRow
import app.model.CollectionList
import app.model.Content
import app.model.MediaItem2
import app.model.EventCategoryList
import app.model.EventCollectionList
import app.model.EventData
import app.model.ExploreTag
import app.model.FeedList
import app.model.GlobalConfigResponse
import app.model.ChannelFeedList
import app.model.RecommendationFeedList
import app.model.UpcomingList
import app.onboarding.BaseContent
import app.onboarding.BralaRenList
import app.onboarding.OnboardingContentV2
import app.onboarding.OnboardingList
import app.similar.SimilarTitlesResponse
import app.episode.EpisodeLocation
import app.episode.EpisodesGroupsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoverService {

    /**
     * Pages through a collection's events. When targetContentId is null it is left out of the URL.
     * skipFilterAndOrder is always sent as "true" or "false".
     */
    @GET("v1/discover/collections/{categoryId}/events")
    suspend fun getCollectionEvents(
        @Path("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("titleType") titleType: String,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("targetContentId") targetContentId: String?,
        @Query("skipFilterAndOrder") skipFilterAndOrder: Boolean,
        @QueryMap params: Map<String, String>
    ): EventCollectionList

    /**
     * Pages through a category's events. Unlike the collection variant, it sends
     * currentPageTracking and has no target id or skipFilterAndOrder.
     */
    @GET("v1/discover/categories/{categoryId}/events")
    suspend fun getCategoryEvents(
        @Path("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("titleType") titleType: String,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @QueryMap params: Map<String, String>
    ): EventCategoryList

    /**
     * Pages through titles related to one content id and returns them in a list wrapper that also
     * carries a track id. excludeTVOD is always sent, so the caller decides on every call whether
     * those titles are dropped.
     */
    @GET("v1/discover/titles/{contentId}/related")
    suspend fun getRelatedTitles(
        @Path("contentId") contentId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("filterRestrictedContent") filterRestrictedContent: Boolean,
        @Query("excludeTVOD") excludeTVOD: Boolean
    ): ResponseListWithTrackId<Content>

    /**
     * Has no paging. All three flags are always sent, for example
     * includeUpcoming=true&includeEnded=false&minimized=true.
     */
    @GET("v1/discover/contents/luckydraw")
    suspend fun getLuckyDraw(
        @Query("includeUpcoming") includeUpcoming: Boolean,
        @Query("includeEnded") includeEnded: Boolean,
        @Query("minimized") minimized: Boolean,
        @Query("locale") locale: String
    ): GamificationLuckydraws

    /**
     * When cacheControl is null, no Cache-Control header is sent. Passing a value such as
     * "no-cache" applies it to this single request only. The three trailing flags default to false
     * in Kotlin, and a default is a real argument rather than an omitted one, so a bare call still
     * sends includeExpired=false, alwaysShowUpcomingText=false and includeChannelContents=false.
     */
    @GET("v1/discover/titles/{contentId}")
    suspend fun getDiscoverTitle(
        @Header("Cache-Control") cacheControl: String?,
        @Path("contentId") contentId: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("includeExpired") includeExpiredTitle: Boolean = false,
        @Query("alwaysShowUpcomingText") alwaysShowUpcomingText: Boolean = false,
        @Query("includeChannelContents") includeChannelContents: Boolean = false
    ): ContentResponse<MediaItem2>

    /**
     * The only input is platform, so every caller on one platform gets the same request.
     */
    @GET("v1/discover/global/configs")
    suspend fun getGlobalConfigs(
        @Query("platform") platform: String
    ): GlobalConfigResponse

    /**
     * The Kotlin parameter isEmbedded is sent under the query key "simplify".
     */
    @GET("v1/discover/channels/{channelId}/feed")
    suspend fun getChannelFeed(
        @Path("channelId") channelId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("simplify") isEmbedded: Boolean
    ): ChannelFeedList

    /**
     * Same paging and filter parameters as the collection events call, plus
     * includeChannelContents. A null targetContentId is left out of the URL.
     */
    @GET("v1/discover/collections/{collectionId}/titles")
    suspend fun getCollectionTitles(
        @Path("collectionId") collectionId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("titleType") titleType: String,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("targetContentId") targetContentId: String?,
        @Query("skipFilterAndOrder") skipFilterAndOrder: Boolean,
        @Query("includeChannelContents") includeChannelContents: Boolean,
        @QueryMap params: Map<String, String>
    ): CollectionList

    /**
     * Fetches one collection's own data, with no paging or title list, inside the Response
     * wrapper.
     */
    @GET("v1/discover/collections/{collectionId}")
    suspend fun getCollection(
        @Path("collectionId") collectionId: String,
        @Query("locale") locale: String,
        @Query("platform") platform: String
    ): app.content.Response<ContentCollection>


    /**
     * Scoped by region rather than by a collection or category id.
     */
    @GET("v1/discover/popular/titles")
    suspend fun getPopularTitles(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("region") region: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean
    ): ResponseListWithTrackId<Content>

    /**
     * The page size goes out as perPage from feedCount. A null continuationToken is left out of
     * the URL, so one method serves both the first page and later pages. filterOutAdultContents is
     * a nullable Boolean, so it has three states: true, false, or not sent.
     */
    @GET("v3/discover/feed/reco")
    suspend fun getRecommendationFeed(
        @Query("platform") platform: String,
        @Query("region") region: String,
        @Query("perPage") feedCount: Int,
        @Query("locale") locale: String,
        @Query("continuationToken") continuationToken: String?,
        @Query("filterContentType") contentType: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("filterOutAdultContent") filterOutAdultContents: Boolean?,
        @Query("minimized") minimized: Boolean
    ): RecommendationFeedList

    /**
     * Always carries a fixed Cache-Control: no-cache header. The caller's header map adds further
     * headers per call on top of it.
     */
    @Headers("Cache-Control: no-cache")
    @GET("v1/discover/feed/upcoming")
    suspend fun getUpcomingFeed(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("region") region: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @HeaderMap headers: Map<String, String>,
    ): UpcomingList

    /**
     * The title ids go in the x-titleids request header, not in the URL, and are sent exactly as
     * the caller formatted the string. The fixed no-cache header asks caches to revalidate before
     * serving a response.
     */
    @GET("v1/discover/titles")
    @Headers("Cache-Control: no-cache")
    suspend fun getTitlesByIds(
        @Header("x-titleids") titleIds: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
    ): ContinueWatchingRow

    /**
     * profileType is sent under the query key "type". Unlike most calls here, it has no locale or
     * platform parameter.
     */
    @GET("v1/discover/categories")
    suspend fun getCategories(
        @Query("type") profileType: String,
        @Query("onboarding") onboarding: Boolean,
    ): Response<List<BaseContent>>

    /**
     * Same shape as the category events call, but returns the category's titles as a CategoryList.
     */
    @GET("v1/discover/categories/{categoryId}/titles")
    suspend fun getCategoryTitles(
        @Path("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("titleType") titleType: String,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @QueryMap params: Map<String, String>
    ): CategoryList

    /**
     * Has no filterRestrictedContent flag, unlike the other paged title calls.
     */
    @GET("v1/discover/onboarding/titles")
    suspend fun getOnboardingTitles(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("region") region: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String
    ): OnboardingList

    /**
     * type picks which curation set is returned, and the result is a list of ExploreTag entries.
     */
    @GET("v1/discover/curation")
    suspend fun getCuration(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("region") region: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
    ): Response<List<ExploreTag>>

    /**
     * Takes the season as an Int, and includeChannelContents must always be supplied, since it has
     * no default.
     */
    @GET("v1/discover/titles/{contentId}/episodes/groups")
    suspend fun getEpisodeGroups(
        @Path("contentId") contentId: String,
        @Query("season") season: Int,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("includeChannelContents") includeChannelContents: Boolean
    ): EpisodesGroupsResponse

    /**
     * A null overrideSortOrder is left out of the URL. The entries of queries are then appended as
     * further query parameters.
     */
    @GET("v1/discover/titles/episodes/{contentId}/location")
    suspend fun getTitleEpisodeLocation(
        @Path("contentId") contentId: String,
        @Query("overrideSortOrder") overrideSortOrder: String?,
        @QueryMap queries: MutableMap<String, String>,
    ): EpisodeLocation

    /**
     * Pages within one season. sort is always sent. overrideSortOrder defaults to null and is then
     * left out, while includeChannelContents defaults to false and is still sent as false. A null
     * cacheControl sends no Cache-Control header.
     */
    @GET("v1/discover/titles/{contentId}/episodes")
    suspend fun getPagedDiscoverTitleEpisodes(
        @Header("Cache-Control") cacheControl: String?,
        @Path("contentId") contentId: String,
        @Query("season") season: Int,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("sort") sort: Boolean,
        @Query("overrideSortOrder") overrideSortOrder: String? = null,
        @Query("includeChannelContents") includeChannelContents: Boolean = false
    ): ResponseList<Content>

    /**
     * Same as the v1 episode call except that it has no season parameter and takes a query map
     * whose entries follow the named parameters.
     */
    @GET("v2/discover/titles/{contentId}/episodes")
    suspend fun getPagedDiscoverTitleEpisodesForV2(
        @Header("Cache-Control") cacheControl: String?,
        @Path("contentId") contentId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("sort") sort: Boolean,
        @Query("overrideSortOrder") overrideSortOrder: String? = null,
        @Query("includeChannelContents") includeChannelContents: Boolean = false,
        @QueryMap queries: MutableMap<String, String>
    ): ResponseList<Content>

    /**
     * Has no paging parameters and returns its own response type rather than a list wrapper.
     */
    @GET("v2/discover/titles/{titleId}/related")
    suspend fun getRelatedTitlesV2(
        @Path("titleId") titleId: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
    ): SimilarTitlesResponse

    /**
     * Looks up the next episode relative to the given content id and returns one item in
     * ContentResponse.
     */
    @GET("v1/discover/titles/nextepisode/{contentId}")
    suspend fun getNextEpisode(
        @Path("contentId") contentId: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
    ): ContentResponse<Content>

    /**
     * All category ids travel as one "ids" query value, in whatever format the caller built.
     */
    @GET("v2/discover/categories/feed")
    suspend fun getCategoriesFeedV2(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("ids") categoryIds: String
    ): ResponseListWithTrackId<OnboardingContentV2>

    /**
     * filterOutAdultContent defaults to true, so a bare call still sends
     * filterOutAdultContent=true. maxLength is always sent.
     */
    @GET("v1/discover/feed/custom-reco")
    suspend fun getCustomRecommendation(
        @Query("rowTypes") rowTypes: String,
        @Query("excludeUnstarted") excludeUnstarted: Boolean,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("maxLength") maxLength: Int,
        @Query("filterOutAdultContent") filterOutAdultContent: Boolean = true
    ): ResponseList<ContentRow>

    /**
     * Every filter defaults to null, and null values are left out. A bare call therefore sends
     * only includeEndedEvents=false and length=4.
     */
    @GET("v1/discover/sports/curated-schedule")
    suspend fun getBrinoFen(
        @Query("region") region: String? = null,
        @Query("locale") locale: String? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("includeEndedEvents") includeEndedEvents: Boolean = false,
        @Query("length") length: Int = 4
    ): EventData

    /**
     * None of the parameters is nullable and none has a default, so every call sends all nine
     * query values.
     */
    @GET("v3/discover/feed")
    suspend fun getDiscoverFeed(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("platform") platform: String,
        @Query("category") category: String,
        @Query("filterRestrictedContent") filterRestrictedContent: Boolean,
        @Query("marketingContentId") marketingContentId: String,
        @Query("marketingContentType") marketingContentType: String,
        @Query("shouldIncludeTVOD") shouldIncludeTvod: Boolean,
        @Query("includeChannelContents") includeChannelContents: Boolean
    ): FeedList

    /**
     * Here continuationToken is a non-null String, so, unlike the recommendation feed, it is sent
     * on every call.
     */
    @GET("v1/discover/categories/feed")
    suspend fun getCategoriesFeed(
        @Query("type") profileType: String,
        @Query("ids") categoryIds: String,
        @Query("perPage") perPage: Int,
        @Query("onboarding") onboarding: Boolean,
        @Query("continuationToken") continuationToken: String
    ): BralaRenList

    /**
     * Takes only the channel id in the path, with no locale or platform query.
     */
    @GET("v1/discover/channels/{channelId}")
    suspend fun getChannel(
        @Path("channelId") channelId: String
    ): app.content.Response<Channel2>
}
