/*
 * Loads and holds the sports calendar screen's state: league chips, the event schedule, the
 * upcoming/ended menu selection and a one-shot retry signal, each exposed as a read-only flow.
 * getSchedule builds its request from dropboxPosition and query. Those two fields change only
 * through updateDropboxPosition and setQuery, and neither of these fetches anything. The caller
 * must therefore call getSchedule afterwards to see the new filter applied.
 */
package com.telvilia.mobile.video.features.live.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.mobile.play.R
import app.calendar.CalendarState
import app.calendar.CalendarStatus
import app.calendar.ChipsViewState
import app.calendar.LeagueChipList
import app.selection.ui.SelectionItem
import com.telvilia.mobile.video.core.errors.ErrorInfo
import remote.api.SportsApi
import app.zenlevel.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class SportsCalendarViewModel(private val sportsRepository: SportsApi) : ViewModel() {

    /**
     * Starts as Content with no data, so observers see a content state before the first fetch
     * completes.
     */
    private val mutableScheduleState = MutableStateFlow<CalendarState>(CalendarState.Content(null))
    val scheduleState: StateFlow<CalendarState>
        get() = mutableScheduleState

    /**
     * With no replay or buffer, a retry emitted while nothing is collecting is dropped rather than
     * queued.
     */
    private val mutableRetrySignal = MutableSharedFlow<Boolean>()
    val retrySignal: SharedFlow<Boolean>
        get() = mutableRetrySignal

    private val mutableLeagueState = MutableStateFlow<ChipsViewState>(ChipsViewState.ChipsEmpty)
    val leagueState: StateFlow<ChipsViewState>
        get() = mutableLeagueState

    /**
     * Index 0 is upcoming and index 1 is ended; updateDropboxPosition reads and rewrites the list
     * by these positions.
     */
    private val mutableMenuItems = MutableStateFlow(listOf(
        SelectionItem("", stringId = R.string.sports_calendar_menu_upcoming, selected = true),
        SelectionItem("", stringId = R.string.sports_calendar_menu_ended, selected = false))
    )

    val menuItems: StateFlow<List<SelectionItem>>
        get() = mutableMenuItems

    /**
     * Holds the API value for the selected menu item, either "live-upcoming" or "past".
     */
    private var dropboxPosition = "live-upcoming"
    private var query: String? = null

    fun getLeagueChips() {
        viewModelScope.launch {
            when (val result = sportsRepository.getLeagueChips()) {
                is Result.Success -> {
                    val data = result.data
                    // A null chip list and an empty one both give ChipsEmpty, so the non-null
                    // assertion below only runs on a non-empty list.
                    if (data.chips.isNullOrEmpty()) {
                        mutableLeagueState.emit(ChipsViewState.ChipsEmpty)
                    } else {
                        mutableLeagueState.emit(ChipsViewState.ChipsLoaded(LeagueChipList(data.chips!!)))
                    }
                }
                is Result.Error -> mutableLeagueState.emit(ChipsViewState.ChipsError(result.errorInfo))
            }
        }
    }

    fun getSchedule() {
        viewModelScope.launch {
            when (val response = sportsRepository.getSportsCalendar(dropboxPosition, query)) {
                is Result.Success -> {
                    val calendarList = response.data.events
                    when {
                        calendarList.isNullOrEmpty() -> {
                            // An empty result counts as an error only for the unfiltered upcoming
                            // view. For example, "past" with no query, or "live-upcoming" with
                            // query "x", shows Empty instead.
                            if (dropboxPosition == "live-upcoming" && query.isNullOrEmpty()) {
                                mutableScheduleState.emit(CalendarState.Error(errorInfo = ErrorInfo(null, errorMessage = "default schedule is empty")))
                            } else {
                                mutableScheduleState.emit(CalendarState.Empty)
                            }
                        }
                        else -> {
                            // Non-empty events go through updateEvents before display.
                            when (val result = sportsRepository.updateEvents(calendarList)) {
                                is Result.Success -> mutableScheduleState.emit(CalendarState.Content(CalendarStatus(result.data, dropboxPosition, query, 0)))
                                // Fall back to the unmodified events when the update fails
                                is Result.Error -> mutableScheduleState.emit(CalendarState.Content(CalendarStatus(calendarList, dropboxPosition, query, 0)))
                            }
                        }
                    }
                }
                is Result.Error -> mutableScheduleState.emit(CalendarState.Error(response.errorInfo))
            }
        }
    }

    fun onRetryClicked() {
        viewModelScope.launch { mutableRetrySignal.emit(true) }
    }

    fun updateDropboxPosition(position: Int) {
        viewModelScope.launch {
            // Any position other than 0 maps to "past", but only positions 0 and 1 mark a menu
            // item as selected.
            dropboxPosition = if (position == 0) "live-upcoming" else "past"
            val list = menuItems.value
            val upcoming = list[0]
            val past = list[1]
            mutableMenuItems.emit(
                listOf(upcoming.copy(selected = position == 0), past.copy(selected = position == 1))
            )
        }
    }

    /**
     * Only stores the query; the next getSchedule call sends it.
     */
    fun setQuery(query: String?) {
        this.query = query
    }
}
