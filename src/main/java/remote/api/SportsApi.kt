/*
 * Declares the suspend calls for sports data, covering event details, stats, clips, votes and
 * polls, league info, rankings and standings, follow state and the sports calendar. Every call
 * returns a Result, so callers branch on Success or Error, as the paging source above does with
 * its repository.
 */
package remote.api

import app.model.PollDetails
import app.zenlevel.Result
import app.model.Event2
import app.model.EventDetailHeader
import app.model.EventDetailWithTabs
import app.model.EventMarker
import app.model.EventStatus
import app.model.GeneralTab
import app.model.LeagueChips
import app.model.LeagueDetailInfo
import app.model.LeaguePills
import app.model.LeaguePrevMatches
import app.model.LeagueSchedule
import app.model.LineupTab
import app.model.RankingData
import app.model.RankingHeader
import app.model.Score
import app.model.SportsCalendar
import app.model.SportsVote
import app.model.TeamMatches
import app.model.TeamStats
import app.state.FollowState

interface SportsApi {

    /**
     * Both the content id and the event's status shape the request.
     */
    suspend fun getEventResult(contentId: String, eventStatus: EventStatus): Result<TeamStats>

    suspend fun getEventSchedule(contentId: String, eventStatus: EventStatus): Result<GeneralTab>

    suspend fun getContentDetail(contentId: String): Result<Score>

    suspend fun getEventStats(contentId: String, eventStatus: EventStatus): Result<EventDetailWithTabs>

    suspend fun getContentClips(contentId: String): Result<List<TeamMatches>>

    suspend fun getContentHighlights(contentId: String): Result<List<TeamMatches>>

    suspend fun getContentCast(contentId: String): Result<SportsVote>

    /**
     * The poll of a live event, asked for when the event has no vote.
     */
    suspend fun getPoll(contentId: String): Result<PollDetails>

    suspend fun getContentRelated(contentId: String): Result<EventDetailHeader>

    /**
     * Only success or failure matters here, so it returns Unit; myOptionIndex picks the chosen
     * option.
     */
    suspend fun getContentOption(contentId: String, myOptionIndex: Int): Result<Unit>

    suspend fun getMainPage(): Result<LeaguePills>

    /**
     * leagueId may be null, and baseMarker gives the position of the schedule to fetch.
     */
    suspend fun getScheduleByMarker(baseMarker: String, leagueId: String?)
            : Result<EventMarker>

    suspend fun getLeagueFilters(leagueId: String): Result<RankingHeader.Data>

    /**
     * page and perPage select one slice of the rankings.
     */
    suspend fun getLeagueRankings(leagueId: String, page: Int, perPage: Int)
            : Result<LeagueSchedule>

    suspend fun getLeagueInfo(leagueId: String): Result<LeagueDetailInfo>

    suspend fun getLeagueStandings(leagueId: String, page: Int, perPage: Int)
            : Result<LeaguePrevMatches>

    /**
     * maxLength is 100 when the caller leaves it out.
     */
    suspend fun getRankingData(leagueId: String, dimensionId: String, maxLength: Int = 100)
            : Result<List<RankingData.Info>>

    /**
     * scope is null unless the caller gives one.
     */
    suspend fun getLeagueChips(scope: String? = null): Result<LeagueChips>

    suspend fun getContentInfo(type: String, id: String): Result<FollowState>

    /**
     * follow set to true follows the item of the given type and id, and false unfollows it.
     */
    suspend fun setFollowState(type: String, id: String, follow: Boolean): Result<Unit>

    /**
     * Sends a list of events and receives a list of events in return.
     */
    suspend fun updateEvents(eventList: List<Event2>): Result<List<Event2>>

    suspend fun updateEventStatus(contentId: String, eventStatus: EventStatus): Result<LineupTab>

    /**
     * Only scope is required; every other argument defaults to null when omitted.
     */
    suspend fun getSportsCalendar(
        scope: String,
        leagueId: String? = null,
        timeUnit: String? = null,
        baseDate: String? = null,
        lastDateInPrev: String? = null,
        firstDateInNext: String? = null
    ): Result<SportsCalendar>
}
