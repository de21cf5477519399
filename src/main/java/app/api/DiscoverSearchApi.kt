/*
 * Declares the Retrofit endpoints for discovery and search: recommendation pages, group and title
 * search, and episode lookup within one title. Paths that start with "/" resolve against the host
 * root and drop any path the base URL has. "v3/search" and the "v1/discover/titles" routes are
 * appended to the base URL's path instead. Every method sends includeChannelContents, and the
 * paged calls take page and perPage.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import app.content.ResponseListExtended
import app.content.ResponseListWithTrackId
import app.model.Content
import app.model.ContentItem
import app.model.SearchGroupResult
import app.model.SearchResult

/**
 * Discover and search operations: recommendations, matching episodes,
 * group search, and popular episodes.
 */
interface DiscoverSearchApi {
    /**
     * All eight query parameters are non-null and required, so each one appears in the URL on
     * every call.
     */
    @GET("/v1/discover/reco")
    suspend fun getDiscoverRecommendations(
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("region") region: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("featureName") featureName: String,
        @Query("includeChannelContents") includeChannelContent: Boolean,
    ): ResponseListWithTrackId<ContentItem>

    /**
     * Shares its route with searchTitlesForRoomCreation, which adds excludeUnstarted and
     * filterOutAdultContent. filterSearchGroupTypes is a single String, so several types must
     * arrive as one preformatted value.
     */
    @GET("/v2/search/groups")
    suspend fun searchGroups(
        @Query("query") query: String,
        @Query("filterSearchGroupTypes") filterSearchGroupTypes: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("region") region: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("includeChannelContents") includeChannelContent: Boolean,
    ): SearchGroupResult

    /**
     * The group filter key here is the singular filterSearchGroupType, and isRestrictedContent is
     * sent as filterRestrictedContent.
     */
    @GET("v3/search")
    suspend fun searchTitles(
        @Query("query") query: String,
        @Query("filterSearchGroupType") filterGroupType: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("platform") platform: String,
        @Query("region") region: String,
        @Query("locale") locale: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("filterRestrictedContent") isRestrictedContent: Boolean,
        @Query("includeChannelContents") includeChannelContent: Boolean,
    ): SearchResult

    /**
     * filterOutAdultContent defaults to true. Kotlin substitutes the default before Retrofit sees
     * the call, so the flag is always present in the query.
     */
    @GET("/v2/search/groups")
    suspend fun searchTitlesForRoomCreation(
        @Query("query") query: String,
        @Query("excludeUnstarted") excludeUnstarted: Boolean,
        @Query("filterSearchGroupTypes") filterSearchGroupTypes: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String,
        @Query("region") region: String,
        @Query("currentPageTracking") currentPageTracking: String,
        @Query("filterOutAdultContent") filterOutAdultContent: Boolean = true,
        @Query("includeChannelContents") includeChannelContent: Boolean,
    ): SearchGroupResult

    /**
     * overrideSortOrder is nullable, and Retrofit leaves out a null query parameter entirely.
     * Passing null therefore sends no sort key at all, not an empty value.
     */
    @GET("v1/discover/titles/{contentId}/episodes/matching")
    suspend fun getMatchingEpisodes(
        @Path("contentId") contentId: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String,
        @Query("overrideSortOrder") overrideSortOrder: String?,
        @Query("includeChannelContents") includeChannelContent: Boolean,
    ): ResponseListExtended<Content>

    /**
     * Takes no paging parameters, unlike getMatchingEpisodes on the sibling route.
     */
    @GET("v1/discover/titles/{contentId}/episodes/popular")
    suspend fun getPopularEpisodes(
        @Path("contentId") contentId: String,
        @Query("locale") locale: String,
        @Query("includeChannelContents") includeChannelContent: Boolean,
    ): ResponseListExtended<Content>

}
