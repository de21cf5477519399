/*
 * Declares suspend data access for live events: saving event ids into a schedule, paging one
 * event's contents, filtered date searches with plain and cached variants, fetching a single event
 * and fetching all events. Every result is wrapped in Result, and all but getLiveEventDetail may
 * also return null.
 */
package live.event.repository

import app.content.ResponseListWithTrackIdAndParentLiveEvent
import app.model.LiveContent
import schedule.model.EventScheduleList
import app.zenlevel.Result
import java.time.LocalDate

interface LiveEventRepository {

    suspend fun saveEventIds(data: EventScheduleList, eventIdList : List<LiveContent>): Result<EventScheduleList>?

    suspend fun getEventPage(liveEventId: String, page: Int, perPage: Int, currentPageTracking: String): Result<ResponseListWithTrackIdAndParentLiveEvent<LiveContent>>?

    suspend fun searchEvents(fromDate: LocalDate?, toDate: LocalDate?, categoryIds: List<String>?, leagueIds: List<String>?, teamIds: List<String>?): Result<EventScheduleList>?

    suspend fun getLiveEventDetail(liveEventId: String, skipLocalCache : Boolean = false): Result<LiveContent>

    suspend fun getEventList(): Result<List<LiveContent>>?

    suspend fun searchEventsCached(fromDate: LocalDate?, toDate: LocalDate?, categoryIds: List<String>?, leagueIds: List<String>?, teamIds: List<String>?): Result<EventScheduleList>?
}
