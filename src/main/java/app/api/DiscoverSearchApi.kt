package app.api

import at.f_2
import at.s_2
import at.t_2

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
     * Every method here sends the Kotlin parameter includeChannelContent under the plural query
     * key includeChannelContents.
     */
    @f_2("/v1/discover/reco")
    suspend fun getDiscoverRecommendations(
        @t_2("platform") platform: String,
        @t_2("locale") locale: String,
        @t_2("page") page: Int,
        @t_2("perPage") perPage: Int,
        @t_2("region") region: String,
        @t_2("currentPageTracking") currentPageTracking: String,
        @t_2("featureName") featureName: String,
        @t_2("includeChannelContents") includeChannelContent: Boolean,
    ): ResponseListWithTrackId<ContentItem>

    @f_2("/v2/search/groups")
    suspend fun searchGroups(
        @t_2("query") query: String,
        @t_2("filterSearchGroupTypes") filterSearchGroupTypes: String,
        @t_2("platform") platform: String,
        @t_2("locale") locale: String,
        @t_2("region") region: String,
        @t_2("currentPageTracking") currentPageTracking: String,
        @t_2("includeChannelContents") includeChannelContent: Boolean,
    ): SearchGroupResult

    /**
     * The filter key here is the singular filterSearchGroupType, unlike the plural key of the
     * group search. isRestrictedContent is sent as filterRestrictedContent.
     */
    @f_2("v3/search")
    suspend fun searchTitles(
        @t_2("query") query: String,
        @t_2("filterSearchGroupType") filterGroupType: String,
        @t_2("page") page: Int,
        @t_2("perPage") perPage: Int,
        @t_2("platform") platform: String,
        @t_2("region") region: String,
        @t_2("locale") locale: String,
        @t_2("currentPageTracking") currentPageTracking: String,
        @t_2("filterRestrictedContent") isRestrictedContent: Boolean,
        @t_2("includeChannelContents") includeChannelContent: Boolean,
    ): SearchResult

    /**
     * Shares the path of searchGroups but adds excludeUnstarted and filterOutAdultContent, which
     * is true unless the caller passes false. The defaulted parameter comes before
     * includeChannelContent, so a call that relies on the default must pass includeChannelContent
     * by name.
     */
    @f_2("/v2/search/groups")
    suspend fun searchTitlesForRoomCreation(
        @t_2("query") query: String,
        @t_2("excludeUnstarted") excludeUnstarted: Boolean,
        @t_2("filterSearchGroupTypes") filterSearchGroupTypes: String,
        @t_2("platform") platform: String,
        @t_2("locale") locale: String,
        @t_2("region") region: String,
        @t_2("currentPageTracking") currentPageTracking: String,
        @t_2("filterOutAdultContent") filterOutAdultContent: Boolean = true,
        @t_2("includeChannelContents") includeChannelContent: Boolean,
    ): SearchGroupResult

    /**
     * contentId fills the path segment, while query, paging, locale and overrideSortOrder travel
     * as query keys.
     */
    @f_2("v1/discover/titles/{contentId}/episodes/matching")
    suspend fun getMatchingEpisodes(
        @s_2("contentId") contentId: String,
        @t_2("query") query: String,
        @t_2("page") page: Int,
        @t_2("perPage") perPage: Int,
        @t_2("locale") locale: String,
        @t_2("overrideSortOrder") overrideSortOrder: String,
        @t_2("includeChannelContents") includeChannelContent: Boolean,
    ): ResponseListExtended<Content>

    @f_2("v1/discover/titles/{contentId}/episodes/popular")
    suspend fun getPopularEpisodes(
        @s_2("contentId") contentId: String,
        @t_2("locale") locale: String,
        @t_2("includeChannelContents") includeChannelContent: Boolean,
    ): ResponseListExtended<Content>

}
