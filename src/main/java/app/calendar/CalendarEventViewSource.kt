/*
 * Feeds a paged list of calendar events from the sports calendar endpoint and reports load
 * progress through a shared state flow. loadInitial fetches the page around baseDate and stores
 * the previous and next cursor dates from its pagination. loadAfter and loadBefore then use those
 * cursors to fetch neighbouring pages and replace them with the cursors of the new page. Each
 * fetched list passes through updateEvents before it is shown, and for views other than DAY it is
 * regrouped under date header entries.
 */
package app.calendar

import androidx.paging.PageKeyedDataSource
import app.zenlevel.Result
import app.model.Event2
import app.model.ScheduleGranularity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import remote.api.SportsApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarEventViewSource(
    private val coroutineScope: CoroutineScope,
    private val sportsRepository: SportsApi,
    private val calendarStateFlow: MutableSharedFlow<CalendarState>,
    private val leagueId: String?,
    private val timeUnit: String,
    private val baseDate: String,
    private val viewType: ScheduleGranularity
) : PageKeyedDataSource<Int, Event2>() {
    /**
     * Sent as firstDateInNext. A null value stops forward paging, and each later page overwrites
     * it with its own nextDate, even when that is null.
     */
    private var nextPageToken: String? = null
    private var previousPageToken: String? = null
    /**
     * The same day-level pattern both keys events by day and turns those keys back into header
     * dates, so header dates carry no time of day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Example: events on days A, B, A give header A, both A events by start time, header B, then
     * the B event. Groups follow the order in which each day first appears, because groupBy keeps
     * insertion order.
     */
    private fun groupEventsByDate(eventList: List<Event2>): List<Event2> {
        // Day granularity shows events as received, with no headers and no sorting.
        if (viewType == ScheduleGranularity.DAY) return eventList
        val outputList = mutableListOf<Event2>()
        // Events without a start date are grouped under an empty key and get no header
        val groupedEvents = eventList.groupBy { event -> event.startAt?.let { dateFormat.format(it) } ?: "" }
        groupedEvents.keys.forEach { date ->
            if (date.isNotBlank()) {
                outputList.add(Event2("header", parseDate(date)))
            }
            groupedEvents[date]?.sortedWith(EventDateComparator())?.let {
                outputList.addAll(it)
            }
        }
        return outputList
    }

    private fun parseDate(src: String?): Date? {
        // Null, blank or unparseable input yields null rather than an exception.
        if (src.isNullOrBlank()) return null
        return try {
            dateFormat.parse(src)
        } catch (ex: Exception) {
            null
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Event2>
    ) {
        // Without a cursor there is no later page to request.
        if (nextPageToken == null) {
            return
        }
        coroutineScope.launch {
            val response =
                sportsRepository.getSportsCalendar(
                    "all", leagueId,
                    timeUnit, baseDate, firstDateInNext = nextPageToken
                )
            when (response) {
                is Result.Success -> {
                    val eventList = response.data.events

                    if (eventList.isNullOrEmpty()) {
                        return@launch
                    }
                    // Keys are plain page counters that start at 0 in loadInitial; the real
                    // position travels in the cursor tokens.
                    val nextKey = params.key + 1
                    // The cursor advances before updateEvents runs, so a failed update does not
                    // cause the same page to be fetched again.
                    nextPageToken = response.data.pagination?.nextDate
                    // If updateEvents fails, the raw events from the response are shown instead of
                    // being dropped.
                    when (val result = sportsRepository.updateEvents(eventList)) {
                        is Result.Success -> {
                            callback.onResult(
                                groupEventsByDate(result.data), nextKey
                            )
                        }

                        is Result.Error -> {
                            callback.onResult(
                                groupEventsByDate(eventList), nextKey
                            )
                        }
                    }
                }

                is Result.Error -> {
                    // Paging errors are reported through the state flow
                    calendarStateFlow.emit(CalendarState.Error(response.errorInfo))
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Event2>
    ) {
        if (previousPageToken == null) {
            return
        }
        coroutineScope.launch {
            val response =
                sportsRepository.getSportsCalendar(
                    "all", leagueId,
                    timeUnit, baseDate, lastDateInPrev = previousPageToken
                )
            when (response) {
                is Result.Success -> {
                    val eventList = response.data.events

                    if (eventList.isNullOrEmpty()) {
                        return@launch
                    }
                    // Counts down from 0, so earlier pages get negative keys.
                    val prevKey = params.key - 1
                    previousPageToken = response.data.pagination?.prevDate
                    when (val result = sportsRepository.updateEvents(eventList)) {
                        is Result.Success -> {
                            callback.onResult(
                                groupEventsByDate(result.data), prevKey
                            )
                        }

                        is Result.Error -> {
                            callback.onResult(
                                groupEventsByDate(eventList), prevKey
                            )
                        }
                    }
                }

                is Result.Error -> {
                    // Paging errors are ignored
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        loadInitialCallback: LoadInitialCallback<Int, Event2>
    ) {
        coroutineScope.launch {
            // Loading is emitted before the request so observers see it first, and Content follows
            // only after the callback has received the items.
            calendarStateFlow.emit(CalendarState.Loading)
            val response =
                sportsRepository.getSportsCalendar(
                    scope = "all",
                    leagueId = leagueId,
                    timeUnit = timeUnit,
                    baseDate = baseDate
                )
            when (response) {
                is Result.Success -> {
                    val eventList = response.data.events
                    // An empty first page emits Empty and leaves both cursors null, so neither
                    // direction can load further.
                    if (eventList.isNullOrEmpty()) {
                        calendarStateFlow.emit(CalendarState.Empty)
                        return@launch
                    }
                    previousPageToken = response.data.pagination?.prevDate
                    nextPageToken = response.data.pagination?.nextDate
                    when (val result = sportsRepository.updateEvents(eventList)) {
                        is Result.Success -> {
                            loadInitialCallback.onResult(
                                groupEventsByDate(result.data), 0, 0
                            )
                            calendarStateFlow.emit(CalendarState.Content(calendarStatus = null))
                        }

                        is Result.Error -> {
                            loadInitialCallback.onResult(
                                groupEventsByDate(eventList), 0, 0
                            )
                            calendarStateFlow.emit(CalendarState.Content(calendarStatus = null))
                        }
                    }
                }

                is Result.Error -> {
                    calendarStateFlow.emit(CalendarState.Error(response.errorInfo))
                }
            }
        }
    }

    class EventDateComparator : Comparator<Event2> {
        override fun compare(
            o1: Event2,
            o2: Event2
        ): Int {
            // compareValues orders a null startAt before any date.
            return compareValues(o1.startAt, o2.startAt)
        }
    }
}
