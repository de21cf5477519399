/*
 * Builds two paged lists for a sports calendar, one of dates and one of events, from league,
 * granularity and base-date parameters kept in the saved state. updateCalendarParams and
 * updateEventParams write those parameters and then post a signature string, and each switchMap
 * reacts by building a new LivePagedListBuilder whose data source reads the parameters at that
 * moment. The data sources get the scope, the repository and a state flow (_eventsState or
 * _detailState) that this class exposes read-only. League chips are fetched on their own and
 * reported through chipsState.
 */
package com.telvilia.mobile.video.features.live.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.calendar.CalendarDateViewSource
import app.calendar.CalendarEventViewSource
import app.calendar.CalendarState
import app.calendar.ChipsViewState
import app.calendar.DateViewState
import app.calendar.LeagueChipList
import app.model.CalendarItem
import app.model.Event2
import app.model.ScheduleGranularity
import com.telvilia.mobile.video.core.errors.ErrorInfo
import remote.api.SportsApi
import app.zenlevel.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SportsCalendarDetailViewModel(
    sportsRepository: SportsApi,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val repository = sportsRepository

    // Event
    private val _detailState = MutableStateFlow<CalendarState>(CalendarState.Content(null))
    /**
     * Handed to CalendarEventViewSource in buildLivePagedListForEvent, so event paging is what
     * updates this state.
     */
    val detailState get() = _detailState as StateFlow<CalendarState>

    // LeagueChips
    private val _chipsState = MutableStateFlow<ChipsViewState>(ChipsViewState.ChipsEmpty)
    val chipsState get() = _chipsState as StateFlow<ChipsViewState>

    // Date
    private val _eventsState = MutableStateFlow<DateViewState>(DateViewState.DateIdle)
    /**
     * Handed to CalendarDateViewSource in buildLivePagedListForDate, so date paging is what
     * updates this state.
     */
    val eventsState get() = _eventsState as StateFlow<DateViewState>


    // 1. UI 이벤트(전환, 선택)
    val leagueId = savedStateHandle.getLiveData<String>("key_calendar_league_id")
    /**
     * These values come from the SavedStateHandle, so they are restored with it, while the
     * signatures below are not.
     */
    val viewType = savedStateHandle.getLiveData<ScheduleGranularity>("key_calendar_view_type")
    val baseDate = savedStateHandle.getLiveData<String>("key_calendar_base_date")

    // 2. 로딩 신호용
    private val eventSignature = MutableLiveData<String>()
    /**
     * The signatures act only as triggers: their strings are never read, and posting one makes the
     * matching switchMap build a fresh paged list.
     */
    private val dateSignature = MutableLiveData<String>()

    val datePagedList: LiveData<PagedList<CalendarItem>> =
        dateSignature.switchMap {
            buildLivePagedListForDate()
        }

    val eventPagedList: LiveData<PagedList<Event2>> = eventSignature.switchMap {
        buildLivePagedListForEvent()
    }

    /**
     * 날짜로 PagedList를 생성한다
     * - DataSource를 생성한다
     */
    private fun buildLivePagedListForDate(): LiveData<PagedList<CalendarItem>> {
        val leagueId = leagueId.value
        // Throws if no view type is set; updateCalendarParams always sets one before posting
        // dateSignature.
        val viewType = viewType.value ?: throw IllegalStateException()

        val baseDateString = baseDate.value
        // A null or unparsable date becomes null here, and create() then falls back to the current
        // time; each new data source takes the time again.
        val baseDate: Date? = baseDateString?.let {
            try {
                dateFormat.parse(it)
            } catch (e: Exception) {
                null
            }
        }

        // DAY pages 31 items at a time; every other granularity pages 12.
        val pageSize = if (viewType == ScheduleGranularity.DAY) 31 else 12

        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .build()

        return LivePagedListBuilder(object : DataSource.Factory<Int, CalendarItem>() {
            override fun create() = CalendarDateViewSource(
                viewModelScope,
                repository,
                viewType,
                leagueId,
                baseDate ?: Calendar.getInstance().time,
                _eventsState
            )
        }, config).build()
    }

    /**
     * 이벤트로 PagedList를 생성한다
     * * - DataSource를 생성한다
     */
    private fun buildLivePagedListForEvent(): LiveData<PagedList<Event2>> {
        val leagueId = leagueId.value
        val viewType = viewType.value ?: throw IllegalStateException()
        // updateEventParams always sets a non-null baseDate before posting eventSignature, so this
        // holds on that path.
        val baseDate = baseDate.value ?: throw IllegalStateException()

        val pageSize = 15
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .build()

        return LivePagedListBuilder(object : DataSource.Factory<Int, Event2>() {
            // The granularity goes in twice, as the enum and as its lowercase name, e.g. DAY
            // becomes "day".
            override fun create() = CalendarEventViewSource(
                viewModelScope,
                repository,
                _detailState,
                leagueId,
                viewType.name.lowercase(),
                baseDate,
                viewType
            )
        }, config).build()
    }

    fun updateCalendarParams(
        viewType: ScheduleGranularity,
        leagueId: String? = null,
        baseDate: String? = null,
        forceUpdate: Boolean = false
    ) {
        // Returns early when all three values equal the stored ones, unless forceUpdate is set;
        // dates are compared as raw strings. A leagueId left at its default of null clears the
        // stored league.
        if (viewType == this@SportsCalendarDetailViewModel.viewType.value &&
            leagueId == this@SportsCalendarDetailViewModel.leagueId.value &&
            baseDate == this@SportsCalendarDetailViewModel.baseDate
                .value && !forceUpdate
        ) return

        this@SportsCalendarDetailViewModel.viewType.value = viewType
        this@SportsCalendarDetailViewModel.leagueId.value = leagueId
        this@SportsCalendarDetailViewModel.baseDate.value = baseDate
        // setValue above needs the main thread; postValue then delivers the signature later, after
        // all three parameters are in place.
        dateSignature.postValue(
            "${this@SportsCalendarDetailViewModel.viewType.value?.name}, ${this@SportsCalendarDetailViewModel.leagueId.value}, ${this@SportsCalendarDetailViewModel.baseDate.value}"
        )
    }

    fun updateEventParams(
        granularity: ScheduleGranularity?,
        leagueId: String?,
        baseDate: String
    ) {
        // A null granularity keeps the current view type.
        granularity?.let {
            this.viewType.value = it
        }
        // DAY always clears the league, even when one is passed; for other granularities a null
        // leagueId keeps the previous league.
        if (granularity == ScheduleGranularity.DAY) {
            this.leagueId.value = null
        } else if (leagueId != null) {
            this.leagueId.value = leagueId
        }
        this.baseDate.value = baseDate

        // No equality check here, so every call rebuilds the event list.
        eventSignature.postValue(
            "${this@SportsCalendarDetailViewModel.leagueId.value}, ${this@SportsCalendarDetailViewModel.viewType.value?.name}, ${this@SportsCalendarDetailViewModel.baseDate.value}"
        )
    }

    fun getLeagueChips() {
        viewModelScope.launch {
            // Requests chips for "all"; a Success with null or empty chips is reported as
            // ChipsError.
            val result = repository.getLeagueChips("all")
            if (result is Result.Success) {
                val chips = result.data.chips
                if (chips.isNullOrEmpty()) {
                    _chipsState.emit(ChipsViewState.ChipsError(ErrorInfo("chips are empty")))
                    return@launch
                }
                _chipsState.emit(ChipsViewState.ChipsLoaded(LeagueChipList(chips)))
            }

            // A result that is neither Success nor Error leaves chipsState unchanged.
            if (result is Result.Error) {
                _chipsState.emit(ChipsViewState.ChipsError(result.errorInfo))
            }
        }
    }

    /**
     * Parses base dates such as "2024-05-01"; the functions that use it only run after
     * construction, so declaring it last is fine.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
