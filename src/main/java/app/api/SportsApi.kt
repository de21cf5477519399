/*
 * Declares the Retrofit service for sports data: league pills, headers, rankings and schedules,
 * per-event detail tabs, scores, stats, votes and related events, plus discover schedules and
 * calendars. Most methods take a locale and decode either a bare model or one wrapped in Response
 * or ResponseList. Retrofit resolves paths that start with a slash from the host root of the base
 * URL, and appends the others to the base URL's path. The two groups therefore reach the same
 * prefix only when the base URL has no path. Nullable query arguments passed as null are omitted.
 */
package app.api

import app.content.ContentResponse
import app.content.Response
import app.content.ResponseList
import app.content.ResponseListWithTrackIdAndParentLiveEvent
import app.model.EventDetailHeader
import app.model.EventMarker
import app.model.GeneralTab
import app.model.LeagueChips
import app.model.LeagueDetailInfo
import app.model.LeaguePills
import app.model.LeaguePrevMatches
import app.model.LeagueSchedule
import app.model.LineupTab
import app.model.LiveContent
import app.model.RankingData
import app.model.RankingHeader
import app.model.Score
import app.model.SportsCalendar
import app.model.SportsVote
import app.model.TeamMatches
import app.model.TeamStats
import schedule.model.EventScheduleList
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SportsApi {

    /**
     * Takes no arguments. Its root-relative path ignores any path segment in the base URL.
     */
    @GET("/v1/sports/leagues/pills")
    suspend fun getLeaguePills(): LeaguePills

    @GET("/v1/discover/sports/leagues/{leagueId}/ranking/{dimensionId}/data")
    suspend fun getLeagueRankingData(
        @Path("leagueId") leagueId: String,
        @Path("dimensionId") dimensionId: String,
        @Query("locale") locale: String,
        @Query("maxLength") maxLength: Int
    ): RankingData

    @GET("/v1/discover/sports/leagues/{leagueId}/ranking/header")
    suspend fun getLeagueRankingHeader(
        @Path("leagueId") leagueId: String,
        @Query("locale") locale: String
    ): RankingHeader

    /**
     * Sends the static no-cache header and, when cacheControl is non-null, a second Cache-Control
     * header with the caller's value. Retrofit keeps both rather than letting one replace the
     * other. When cacheControl is null, only the static header is sent.
     */
    @Headers("Cache-Control: no-cache")
    @GET("v1/discover/events/{id}")
    suspend fun getDiscoverEvent(
        @Header("Cache-Control") cacheControl: String?,
        @Path("id") liveEventId: String,
        @Query("platform") platform: String,
        @Query("locale") locale: String
    ): ContentResponse<LiveContent>

    @GET("v1/sports/edp/events/{eventId}/header")
    suspend fun getEventHeader(
        @Path("eventId") liveEventId: String,
        @Query("locale") locale: String
    ): Response<EventDetailHeader>

    /**
     * The lineup, stats, general-tab and tab-list calls send the event status as a status query
     * value. The next-games, prev-games and scores calls take only the event id and locale.
     */
    @GET("v1/sports/edp/events/{eventId}/tabs/lineup")
    suspend fun getEventLineup(
        @Path("eventId") liveEventId: String,
        @Query("status") eventStatus: String,
        @Query("locale") locale: String
    ): Response<LineupTab>

    @GET("v1/sports/edp/events/{eventId}/tabs/next-games")
    suspend fun getEventNextGames(
        @Path("eventId") liveEventId: String,
        @Query("locale") locale: String
    ): ResponseList<TeamMatches>

    @GET("v1/sports/edp/events/{eventId}/scores")
    suspend fun getEventScores(
        @Path("eventId") liveEventId: String,
        @Query("locale") locale: String
    ): Response<Score>

    @GET("/v1/sports/leagues/{leagueId}/header")
    suspend fun getLeagueHeader(
        @Path("leagueId") leagueId: String,
        @Query("locale") locale: String,
    ): LeagueDetailInfo

    @GET("v1/sports/edp/events/{eventId}/tabs")
    suspend fun getEventTabs(
        @Path("eventId") liveEventId: String,
        @Query("status") eventStatus: String
    ): Response<List<String>>

    @GET("v1/discover/events/channels")
    suspend fun getChannels(
        @Query("locale") locale: String
    ): ResponseList<LiveContent>

    /**
     * Every argument is a non-null String, so all seven values are always sent. The category,
     * channel and league filters each travel as one query string.
     */
    @GET("v1/discover/events/schedule")
    suspend fun getSchedule(
        @Query("locale") locale: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("region") region: String,
        @Query("filterByCategories") categoryIds: String,
        @Query("filterByChannels") channelIds: String,
        @Query("filterByLeagues") leagues: String
    ): EventScheduleList

    /**
     * Only baseMarker is required; region, locale and leagueId default to null and are then left
     * out. These query names are snake_case, unlike most of this interface.
     */
    @GET("v1/discover/sports/calendar/event-markers")
    suspend fun getEventMarker(
        @Query("region") region: String? = null,
        @Query("locale") locale: String? = null,
        @Query("base_marker") baseMarker: String,
        @Query("league_id") leagueId: String? = null
    ): EventMarker

    /**
     * Pages by number. getLeaguePreviousSchedule takes the same arguments but decodes into
     * LeaguePrevMatches instead of LeagueSchedule.
     */
    @GET("/v1/sports/leagues/{leagueId}/schedule/next")
    suspend fun getLeagueNextSchedule(
        @Path("leagueId") leagueId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String
    ): LeagueSchedule

    @GET("v1/discover/sports/curated-schedule/league-chips")
    suspend fun getLeagueChips(
        @Query("region") region: String? = null,
        @Query("locale") locale: String? = null,
        @Query("scope") scope: String? = null ,
    ): LeagueChips

    @GET("v1/sports/edp/events/{eventId}/stats")
    suspend fun getEventStats(
        @Path("eventId") liveEventId: String,
        @Query("status") eventStatus: String,
        @Query("locale") locale: String
    ): Response<TeamStats>

    @GET("/v1/sports/leagues/{leagueId}/schedule/previous")
    suspend fun getLeaguePreviousSchedule(
        @Path("leagueId") leagueId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String
    ): LeaguePrevMatches


    /**
     * scope is the only required argument. The region, league, unit and date values default to
     * null and are omitted unless passed, so callers can send any subset of them.
     */
    @GET("v1/discover/sports/curated-schedule/events")
    suspend fun getSportsCalendar(
        @Query("region") region: String? = null,
        @Query("locale") locale: String? = null,
        @Query("scope") scope: String,
        @Query("league_id") leagueId: String? = null,
        @Query("unit") timeUnit: String? = null,
        @Query("base_date") baseDate: String? = null,
        @Query("first_date") firstDateInNext: String? = null,
        @Query("last_date") lastDateInPrev: String? = null
    ): SportsCalendar

    @GET("v1/sports/edp/events/{eventId}/tabs/prev-games")
    suspend fun getEventPrevGames(
        @Path("eventId") liveEventId: String,
        @Query("locale") locale: String
    ): ResponseList<TeamMatches>

    /**
     * Unlike the other discover event calls, this one uses a root-relative path, so it is resolved
     * from the host root.
     */
    @GET("/v1/discover/votes/{liveEventId}")
    suspend fun getVotes(
        @Path("liveEventId") liveEventId: String,
        @Query("locale") locale: String
    ): Response<SportsVote>

    /**
     * All six arguments are required and always sent, including platform and currentPageTracking.
     * The body decodes into ResponseListWithTrackIdAndParentLiveEvent rather than a plain
     * ResponseList.
     */
    @GET("v1/discover/events/{id}/related")
    suspend fun getRelatedEvents(
        @Path("id") liveEventId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("locale") locale: String,
        @Query("platform") platform: String,
        @Query("currentPageTracking") currentPageTracking: String
    ): ResponseListWithTrackIdAndParentLiveEvent<LiveContent>

    @GET("v1/sports/edp/events/{eventId}/tabs/general")
    suspend fun getEventGeneralTab(
        @Path("eventId") liveEventId: String,
        @Query("status") eventStatus: String,
        @Query("locale") locale: String
    ): Response<GeneralTab>
}
