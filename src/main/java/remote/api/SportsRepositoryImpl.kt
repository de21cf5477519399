/*
 * Implements the sports data interface by forwarding each call to one of three remote services.
 * Each service is obtained through its Provider's get() inside safeApiCall on Dispatchers.IO. Most
 * reads send the device id from ProfileSettings and unwrap the response's data field, though a few
 * return the whole response. Calendar and league-schedule results are changed in place: each event
 * gets an UPCOMING, LIVE or ENDED status from the current clock, and reminder flags are merged in
 * from the list service. Ended calendar matches also get their losing team marked. No state is
 * kept between calls beyond the injected services and settings.
 */
package remote.api

import app.api.DiscoverSocialService
import app.api.MyListApi
import app.api.SportsApi
import app.model.Event2
import app.model.EventDetailWithTabs
import app.model.EventStatus
import app.model.LeagueScheduleEvent
import app.model.MatchSection
import app.network3.Provider
import app.config.ProfileSettings
import app.util.matchInner
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import kotlinx.coroutines.Dispatchers
import video.support.safeApiCall

/**
 * liveService serves schedules, events and leagues; apiLiveService serves follows and voting;
 * playlistService serves reminder status.
 */
class SportsRepositoryImpl(
    private val settingsManager: ProfileSettings,
    private val liveService: Provider<SportsApi>,
    private val apiLiveService: Provider<DiscoverSocialService>,
    private val playlistService: Provider<MyListApi>
) : remote.api.SportsApi {
    /**
     * Returns the league pills response as received, without unwrapping a data field.
     */
    override suspend fun getMainPage() = safeApiCall(Dispatchers.IO) {
        liveService.get().getLeaguePills()
    }

    override suspend fun getLeagueStandings(
        leagueId: String,
        pageNumber: Int,
        pageSize: Int
    ) = safeApiCall(Dispatchers.IO) {
        // Fetches the league's previous-schedule page and returns the whole response rather than
        // its data field.
        liveService.get().getLeaguePreviousSchedule(
            leagueId,
            pageNumber,
            pageSize,
            settingsManager.getDeviceId()
        )
    }

    override suspend fun getRankingData(
        leagueId: String,
        seasonId: String,
        rankType: Int
    ) = safeApiCall(Dispatchers.IO) {
        liveService.get().getLeagueRankingData(
            leagueId,
            seasonId,
            settingsManager.getDeviceId(),
            rankType
        ).data
    }

    override suspend fun getSportsCalendar(
        scope: String,
        leagueId: String?,
        timeUnit: String?,
        baseDate: String?,
        lastDateInPrev: String?,
        firstDateInNext: String?
    ) = safeApiCall(Dispatchers.IO) {
        val response = liveService.get().getSportsCalendar(
            scope = scope,
            leagueId = leagueId,
            timeUnit = timeUnit,
            baseDate = baseDate,
            firstDateInNext = firstDateInNext,
            lastDateInPrev = lastDateInPrev
        )
        // The clock is read once, so every event in this response is judged against the same
        // instant.
        val current = System.currentTimeMillis()

        response.events?.forEach { event ->
            val startTime = event.startAt?.time ?: 0L
            val endTime = event.endAt?.time ?: 0L
            event.liveEventStatus = when {
                current < startTime -> "UPCOMING"
                // The range is inclusive, so an event is LIVE at exactly its start and end
                // millisecond.
                current in startTime .. endTime -> "LIVE"
                else -> "ENDED"
            }
            // Winners are worked out only for the "all" scope; other scopes leave the teams'
            // losing flags untouched.
            if (scope == "all" && event.liveEventStatus == "ENDED") {
                updateEventWinners(event)
            }
        }

        return@safeApiCall response
    }

    override suspend fun getContentDetail(eventId: String) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventScores(eventId, settingsManager.getDeviceId()).data
    }

    override suspend fun getContentInfo(
        id: String,
        type: String
    ) = safeApiCall(Dispatchers.IO) {
        apiLiveService.get().getFollowees(id, type).data
    }

    override suspend fun getContentClips(eventId: String) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventPrevGames(eventId, settingsManager.getDeviceId()).data
    }

    override suspend fun getContentHighlights(eventId: String) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventNextGames(eventId, settingsManager.getDeviceId()).data
    }

    override suspend fun getContentCast(eventId: String) = safeApiCall(Dispatchers.IO) {
        // also copies the requested event id onto the votes result before it is returned.
        liveService.get().getVotes(eventId, settingsManager.getDeviceId()).data.also { it.eventId = eventId }
    }

    override suspend fun getPoll(contentId: String) = safeApiCall(Dispatchers.IO) {
        // The poll comes in the envelope of the event itself; an event without one is an error.
        liveService.get().getDiscoverEvent("no-cache", contentId, "ANDROIDMOBILE", settingsManager.getDeviceId()).pollDetails
            ?: throw IllegalStateException("No poll for event $contentId")
    }

    override suspend fun getContentRelated(eventId: String) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventHeader(eventId, settingsManager.getDeviceId()).data
    }

    override suspend fun setFollowState(
        id: String,
        type: String,
        isFollowedByMe: Boolean
    ) = safeApiCall(Dispatchers.IO) {
        // The service's reply is dropped so the call yields Unit.
        apiLiveService.get().updateFollowing(id, type, isFollowedByMe)
        Unit
    }

    override suspend fun getLeagueFilters(leagueId: String) = safeApiCall(Dispatchers.IO) {
        liveService.get().getLeagueRankingHeader(leagueId, settingsManager.getDeviceId()).data
    }

    override suspend fun getLeagueRankings(
        leagueId: String,
        pageNumber: Int,
        pageSize: Int
    ) = safeApiCall(Dispatchers.IO) {
        liveService.get().getLeagueNextSchedule(leagueId, pageNumber, pageSize, settingsManager.getDeviceId()).let { result ->
            val scheduleEvents = result.scheduleItems
            // With no schedule items there is nothing to annotate, so the response goes back
            // unchanged and no reminder request is made.
            if (scheduleEvents == null) {
                return@safeApiCall result
            }

            // Only LeagueScheduleEvent items take part, and their ids are joined into one
            // reminder-status request; ids 7 and 9 give "7,9".
            val reminderStatus = scheduleEvents.filterIsInstance<LeagueScheduleEvent>().joinToString(",") { it.id }
            val status = playlistService.get().getReminderStatus(reminderStatus).data
            val current = System.currentTimeMillis()

            scheduleEvents.forEach { item ->
                val scheduleEvent = item as? LeagueScheduleEvent ?: return@forEach
                val startTime = scheduleEvent.startsAt?.time ?: 0L
                val endTime = scheduleEvent.endsAt?.time ?: 0L
                scheduleEvent.liveEventStatus = when {
                    current < startTime -> "UPCOMING"
                    current in startTime .. endTime -> "LIVE"
                    else -> "ENDED"
                }
                // When the status map has no entry for this id, the return skips the assignment
                // and the event keeps its current reminder flag.
                scheduleEvent.isReminderEnabled = status[scheduleEvent.id] ?: return@forEach
            }

            return@safeApiCall result
        }
    }

    override suspend fun updateEvents(events: List<Event2>) = safeApiCall(Dispatchers.IO) {
        try {
            // Only ids of UPCOMING events are requested, but the loop below runs over every event
            // and changes just those the response names.
            val upcomingIds = events.filter { it.liveEventStatus == "UPCOMING" }.joinToString(",") { it.eventId }
            val reminderStatuses = playlistService.get().getReminderStatus(upcomingIds).data
            events.forEach { event ->
                event.isReminderEnabled = reminderStatuses[event.eventId] ?: return@forEach
            }
        } catch (e: Exception) {
            // A failure of the reminder request leaves the events as they stand and still returns
            // them, so callers get the list whether or not reminders loaded.
            return@safeApiCall events
        }

        return@safeApiCall events
    }

    override suspend fun getEventStats(eventId: String, statusId: EventStatus) = safeApiCall(Dispatchers.IO) {
        // The header and the tab ids are fetched outside the try below, so a failure in either is
        // not caught by it.
        val detail = liveService.get().getEventHeader(eventId, settingsManager.getDeviceId()).data
        val matchSectionsId = liveService.get().getEventTabs(eventId, statusId.name.lowercase()).data

        return@safeApiCall try {
            val matchSections = mutableListOf<MatchSection>()
            matchSectionsId.forEach { sectionId ->
                val matchSection = MatchSection.values().firstOrNull { it.id == sectionId }
                if (matchSection != null)
                    matchSections.add(matchSection)
            }

            EventDetailWithTabs(detail, matchSections)
        } catch (e: IllegalArgumentException) {
            // On IllegalArgumentException the error is logged and the detail is shown with only
            // the GENERAL tab.
            ErrorLogger.logException(e)

            EventDetailWithTabs(detail, listOf(MatchSection.GENERAL))
        }
    }

    override suspend fun getEventResult(
        eventId: String,
        statusId: EventStatus
    ) = safeApiCall(Dispatchers.IO) {
        // The status is sent as its enum name in lower case, so a constant named FINISHED would go
        // out as "finished".
        liveService.get().getEventStats(eventId, statusId.name.lowercase(),
            settingsManager.getDeviceId()
        ).data
    }

    override suspend fun getEventSchedule(eventId: String, statusId: EventStatus) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventGeneralTab(eventId, statusId.name.lowercase(),
            settingsManager.getDeviceId()
        ).data
    }

    override suspend fun getLeagueInfo(leagueId: String) = safeApiCall(Dispatchers.IO) {
        // Returns the whole league header response, not its data field.
        liveService.get().getLeagueHeader(leagueId, settingsManager.getDeviceId())
    }

    override suspend fun updateEventStatus(
        eventId: String,
        statusId: EventStatus
    ) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventLineup(eventId, statusId.name.lowercase(), settingsManager.getDeviceId()).data
    }

    override suspend fun getContentOption(
        eventId: String,
        option: Int
    ) = safeApiCall(Dispatchers.IO) {
        // The vote is sent and the reply dropped, so the call yields Unit.
        apiLiveService.get().voteLiveEvent(eventId, option)
        Unit
    }

    override suspend fun getLeagueChips(scope: String?) = safeApiCall(Dispatchers.IO) {
        // scope may be null and is passed through as given.
        liveService.get().getLeagueChips(scope = scope)
    }

    override suspend fun getScheduleByMarker(baseMarker: String, leagueId: String?) = safeApiCall(Dispatchers.IO) {
        liveService.get().getEventMarker(baseMarker = baseMarker, leagueId = leagueId)
    }

    // Marks the losing team of an ended match; a score in parentheses takes precedence over the plain score.
    private fun updateEventWinners(event: Event2) {
        val scores = event.scores
        val teams = event.teams
        // A score or team list with fewer than two entries leaves both flags unchanged.
        if (scores == null || scores.size <= 1) {
            return
        }
        if (teams == null || teams.size <= 1) {
            return
        }
        // A parse failure, such as a score that isn't a whole number, is caught before either flag
        // is set, so the flags keep their earlier values.
        try {
            val regexPenaltyKeyword = "\\((.*?)\\)"
            // The pattern matches text in parentheses. When the home score yields non-blank text,
            // both scores are read from their matched parts; otherwise both plain strings are
            // parsed as whole numbers.
            val home = scores[0].matchInner(regexPenaltyKeyword)
            val homeEventScore: Int
            val awayEventScore: Int
            if (home.isNullOrBlank()) {
                homeEventScore = scores[0].toInt()
                awayEventScore = scores[1].toInt()
            } else {
                val away = scores[1].matchInner(regexPenaltyKeyword)
                homeEventScore = home!!.toInt()
                awayEventScore = away!!.toInt()
            }
            // Home 2 and away 1 marks only teams[1] as losing, while a 1–1 tie leaves both flags
            // false.
            teams[0].wasLosingTeam = homeEventScore < awayEventScore
            teams[1].wasLosingTeam = homeEventScore > awayEventScore
        } catch (e: Exception) {
        }
    }
}
