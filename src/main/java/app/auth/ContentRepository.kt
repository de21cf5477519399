/*
 * Declares the suspend contract for content lookups: related lists, details, seasons, episode
 * paging, personalization, the home feed and playback position reporting. Fifteen of its members
 * wrap their answer in Result, so callers must check for success before using data. prefetchData
 * and reportPlaybackPosition return nothing, getEpisodeDetail, resolveEpisodes and
 * isFeatureEnabled return plain values, and clear is the only member that does not suspend.
 */
package app.auth

import app.content.DataListWithTrackId
import app.content.ResponseList
import app.episode.EpisodeLocation
import app.episode.EpisodesGroupsResponse
import app.model.Content
import app.model.ContinueWatchingRow
import app.model.MediaItem2
import app.model.PersonalizeData
import app.model.PersonalizeDataWithContent
import app.zenlevel.Result
import retrofit2.Response

interface ContentRepository {
    /**
     * currentPageTracking has no default and must always be passed, while both boolean flags
     * default to false when omitted.
     */
    suspend fun getRelatedContent(
        contentId: String,
        page: Int,
        perPage: Int,
        currentPageTracking: String,
        filterRestrictedContent: Boolean = false,
        excludeTVOD: Boolean = false
    ): Result<DataListWithTrackId<Content>>

    suspend fun prefetchData()
    /**
     * Its EpisodesGroupsResponse holds the nested EpisodeGroup type that getPagedTvShowEpisodes
     * and getEpisodeLocation accept as an optional selection.
     */
    suspend fun getSeasonInfo(
        parentId: String,
        season: Int,
        isChannelEnabled: Boolean
    ): Result<EpisodesGroupsResponse>
    suspend fun getPersonalizedData(
        contentId: String,
        parentId: String?,
        contentType: String,
        isTVODContent: Boolean = false,
        isChannelEnabled: Boolean = false
    ): Result<PersonalizeData>
    /**
     * This overload returns MediaItem2, while the one without contentType returns Content.
     * Positional calls choose by the second argument: getContentDetail(id, "movie") resolves here,
     * and getContentDetail(id, true) resolves to the other overload.
     */
    suspend fun getContentDetail(
        contentId: String,
        contentType: String,
        skipLocalCache: Boolean = false,
        isTVODContent: Boolean = false,
        alwaysShowUpcomingText: Boolean = false,
        isChannelEnabled: Boolean = false
    ): Result<MediaItem2>
    /**
     * 위치 저장
     */
    suspend fun reportPlaybackPosition(
        contentId: String,
        parentId: String,
        position: Int,
        duration: Int,
        season: Int = 0,
        episode: Int = 0,
        nextEpisode: MediaItem2? = null,
        contentType: String,
        contentSubType: String? = null,
        streamId: String = ""
    )
    /**
     * The Result wraps a retrofit Response with a Unit body, so callers can inspect only the HTTP
     * status and headers, not any content.
     */
    suspend fun observeContent(
        contentId: String,
        contentType: String,
        contentSubType: String?
    ): Result<Response<Unit>>
    /**
     * Unlike the other lookups, this returns the value directly, not wrapped in a Result; null
     * when nothing could be read.
     */
    suspend fun getEpisodeDetail(
        contentId: String,
        season: Int,
        episode: Int
    ): PersonalizeData?
    suspend fun getPagedTvShowEpisodes(
        parentId: String,
        season: Int? = null,
        page: Int,
        perPage: Int,
        sort: Boolean = false,
        skipLocalCache: Boolean = false,
        skipPersonalize: Boolean = false,
        overrideSortOrder: String? = null,
        forV2: Boolean = false,
        episodeGroup: EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup? = null,
        isChannelEnabled: Boolean = false
    ): Result<ResponseList<Content>>
    suspend fun getContentDetail(
        contentId: String,
        skipLocalCache: Boolean = false,
        isTVODContent: Boolean = false,
        alwaysShowUpcomingText: Boolean = false,
        isChannelEnabled: Boolean = false
    ): Result<Content>
    suspend fun getNextEpisode(
        currentEpisodeId: String
    ): Result<Content>

    /**
     * Episode ids come in as one string rather than a list. The lookup map is a mutable HashMap
     * rather than a read-only Map, and the answer is a plain list with no Result wrapper.
     */
    suspend fun resolveEpisodes(
        epIdsString: String,
        episodesMap: HashMap<String, Content>
    ): List<PersonalizeData>

    /**
     * The caller supplies the episodes to process, and the reply is a new list wrapped in Result.
     */
    suspend fun getEpisodesWithProgress(
        parentId: String,
        season: Int,
        episodeList: List<Content>
    ): Result<List<Content>>

    suspend fun isFeatureEnabled():Boolean

    /**
     * Unlike the paged episode lookup, this takes a season, a current episode number and a limit
     * rather than page and perPage.
     */
    suspend fun getNextEpisodesByLimit(
        parentId: String,
        season: Int,
        currentEpisodeNumber: Int,
        limit: Int,
        sort: Boolean = false,
        skipLocalCache: Boolean = false
    ): Result<List<Content>>

    suspend fun getPersonalizeTvShow(
        parentId: String,
        skipLocalCache: Boolean = false,
        isChannelEnabled: Boolean = false
    ): Result<PersonalizeDataWithContent>

    /**
     * None of the three parameters has a default, so every caller must give forceFetch, feedType
     * and delay explicitly.
     */
    suspend fun getHomeFeed(
        forceFetch: Boolean,
        feedType: String,
        delay: Long
    ): Result<ContinueWatchingRow>

    suspend fun getContentMetadata(
        contentId: String,
        isTVODContent: Boolean,
        isChannelEnabled: Boolean
    ): Result<PersonalizeData>
    /**
     * Takes an existing MediaItem2 and answers with a MediaItem2, so callers pass in and receive
     * the same type.
     */
    suspend fun getPlaybackContentMetadata(
        targetContent: MediaItem2,
        skipLocalCache: Boolean = false,
        isChannelEnabled: Boolean = false
    ): Result<MediaItem2>
    /**
     * Only lastWatchedEpisodeId is required. The sort order and group are optional, and their
     * types match the corresponding getPagedTvShowEpisodes parameters.
     */
    suspend fun getEpisodeLocation(
        lastWatchedEpisodeId: String,
        overrideSortOrder: String? = null,
        selectedGroup: EpisodesGroupsResponse.EpisodeGroupsData.EpisodeGroup? = null
    ): Result<EpisodeLocation>
    /**
     * As the only non-suspending member, it can be called from code outside a coroutine.
     */
    fun clear()
}
