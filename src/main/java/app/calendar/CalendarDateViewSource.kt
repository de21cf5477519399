/*
 * Serves a paged calendar strip of day or month cells around a fixed initial date, and reports
 * loading, selection and error states through the shared state flow. Each page is a whole month of
 * days (DAY view) or a whole year of months (other views), indexed by an integer offset from the
 * initial date's page 0. Cells are built locally, and only pages whose offset matches the stored
 * server marker are fetched, to flag which cells are selectable. loadInitial must run first,
 * because it sets both markers that loadBefore and loadAfter read and advance.
 */
package app.calendar

import androidx.paging.PageKeyedDataSource
import app.zenlevel.Result
import app.model.CalendarItem
import app.model.ScheduleGranularity
import com.telvilia.mobile.video.core.errors.ErrorInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import remote.api.SportsApi

class CalendarDateViewSource(
    private val coroutineScope: CoroutineScope,
    private val sportsRepository: SportsApi,
    private val viewType: ScheduleGranularity,
    private val leagueId: String?,
    private val initialDate: Date,
    private val dateStateFlow: MutableStateFlow<DateViewState>
) : PageKeyedDataSource<Int, CalendarItem>() {

    /**
     * The pattern sets both the map keys and the marker string sent for page 0, so server dates
     * only mark cells selectable when they match this exact format.
     */
    private val formatter = if (viewType == ScheduleGranularity.DAY) SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) else SimpleDateFormat("yyyy-MM", Locale.getDefault())
    /**
     * Both markers are null until loadInitial succeeds. loadBefore only moves prevKey and
     * loadAfter only moves nextKey, each after a successful fetch.
     */
    private var prevKey: String? = null
    private var nextKey: String? = null

    private fun parseDate(src: String?): Date? {
        // A blank or unparsable marker yields null, which makes hasMorePages return false and
        // forces a network fetch.
        return if (src.isNullOrBlank()) null
        else try {
            formatter.parse(src)
        } catch (e: Exception) {
            null
        }
    }

    private fun buildDayMap(monthOffset: Int): Map<String, CalendarItem> {
        // The insertion-ordered map keeps cells in calendar order when its values are listed.
        return mutableMapOf<String, CalendarItem>().apply {
            val c = Calendar.getInstance().apply {
                time = initialDate
                set(Calendar.DAY_OF_MONTH, 1)
                add(Calendar.MONTH, monthOffset)
            }
            // getActualMaximum counts the days of the shifted month, so February yields 28 or 29
            // cells.
            repeat(c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                put(formatter.format(c.time), CalendarItem(date = c.time, type = ScheduleGranularity.DAY))
                c.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    private fun buildMonthMap(yearOffset: Int): Map<String, CalendarItem> {
        return mutableMapOf<String, CalendarItem>().apply {
            val c = Calendar.getInstance().apply {
                time = initialDate
                set(Calendar.DAY_OF_YEAR, 1)
                add(Calendar.YEAR, yearOffset)
            }
            repeat(12) {
                put(formatter.format(c.time), CalendarItem(date = c.time, type = ScheduleGranularity.MONTH))
                c.add(Calendar.MONTH, 1)
            }
        }
    }

    // True when the page offset differs from the marker's offset, so the page is built locally without a request.
    private fun hasMorePages(page: Int, pageMarker: String?): Boolean {
        val pageDate = parseDate(pageMarker) ?: return false
        val init = Calendar.getInstance().apply { time = initialDate }
        val next = Calendar.getInstance().apply { time = pageDate }
        if (viewType == ScheduleGranularity.DAY) {
            // The difference is counted in whole months. With the initial date in March and the
            // marker in May of the same year, diff is -2, so page 2 returns false (fetch) and page
            // 1 returns true (local build).
            val diff = (init.get(Calendar.YEAR) - next.get(Calendar.YEAR)) * 12 +
                    init.get(Calendar.MONTH) - next.get(Calendar.MONTH)
            if (abs(page) == abs(diff)) return false
        } else {
            val diff = init.get(Calendar.YEAR) - next.get(Calendar.YEAR)
            if (abs(page) == abs(diff)) return false
        }
        return true
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CalendarItem>) {
        coroutineScope.launch {
            // With no next marker, the coroutine ends and the callback is never called, so no
            // further pages are appended.
            val pageMarker = nextKey ?: return@launch
            val page = params.key + 1
            // A locally built page has no selectable cells, since no server dates are applied to
            // it.
            if (hasMorePages(page, pageMarker)) {
                val result = if (viewType == ScheduleGranularity.DAY) buildDayMap(page) else buildMonthMap(page)
                callback.onResult(result.values.toList(), page)
                return@launch
            }
            when (val pageResult = sportsRepository.getScheduleByMarker(pageMarker, leagueId)) {
                is Result.Success -> {
                    val data = pageResult.data
                    // On a success with no dates, neither the callback nor any state is emitted.
                    if (!data.dates.isNullOrEmpty()) {
                        val result = if (viewType == ScheduleGranularity.DAY) buildDayMap(page) else buildMonthMap(page)
                        data.dates!!.forEach { date ->
                            result[date]?.selectable = true
                        }
                        // The marker advances only after a fetched page, so later offsets are
                        // compared against the new marker.
                        nextKey = data.pagination.nextMarker
                        callback.onResult(result.values.toList(), page)
                    }
                }
                is Result.Error -> {
                    dateStateFlow.emit(DateViewState.DateError(pageResult.errorInfo))
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CalendarItem>) {
        coroutineScope.launch {
            // Mirrors loadAfter, moving backward and advancing prevKey instead.
            val pageMarker = prevKey ?: return@launch
            val page = params.key - 1
            if (hasMorePages(page, pageMarker)) {
                val result = if (viewType == ScheduleGranularity.DAY) buildDayMap(page) else buildMonthMap(page)
                callback.onResult(result.values.toList(), page)
                return@launch
            }
            when (val pageResult = sportsRepository.getScheduleByMarker(pageMarker, leagueId)) {
                is Result.Success -> {
                    val data = pageResult.data
                    if (!data.dates.isNullOrEmpty()) {
                        val result = if (viewType == ScheduleGranularity.DAY) buildDayMap(page) else buildMonthMap(page)
                        data.dates!!.forEach { date ->
                            result[date]?.selectable = true
                        }
                        prevKey = data.pagination.prevMarker
                        callback.onResult(result.values.toList(), page)
                    }
                }
                is Result.Error -> {
                    dateStateFlow.emit(DateViewState.DateError(pageResult.errorInfo))
                }
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CalendarItem>) {
        coroutineScope.launch {
            dateStateFlow.emit(DateViewState.DateLoading)
            // Page 0 is requested with the initial date formatted as the marker.
            when (val result = sportsRepository.getScheduleByMarker(formatter.format(initialDate), leagueId)) {
                is Result.Success -> {
                    val data = result.data
                    if (!data.dates.isNullOrEmpty()) {
                        val initMap = if (viewType == ScheduleGranularity.DAY) buildDayMap(0) else buildMonthMap(0)
                        data.dates!!.forEach { date ->
                            initMap[date]?.selectable = true
                        }
                        prevKey = data.pagination.prevMarker
                        nextKey = data.pagination.nextMarker
                        // Page 0 has key 0 for both directions, so loadBefore asks for -1 and
                        // loadAfter asks for 1.
                        callback.onResult(initMap.values.toList(), 0, 0)
                        dateStateFlow.emit(DateViewState.DateSelected(null))
                    } else {
                        // An empty date list is reported as an error, not as an empty calendar.
                        dateStateFlow.emit(DateViewState.DateError(ErrorInfo("data is empty")))
                    }
                }
                is Result.Error -> {
                    dateStateFlow.emit(DateViewState.DateError(result.errorInfo))
                }
            }
        }
    }
}
