/*
 * Loads a league's schedule one page at a time from SportsApi and publishes it as a list of
 * TypeInfo rows through leagueSchedule, with each failure sent once through errorEvent.
 * loadMatchesFirstTime restarts at page 1 and loadMatchesMore builds on the list it published,
 * first dropping that list's trailing footer or see-more row. The shared fields steer both
 * loaders: isLoading rejects overlapping requests, page advances after a full page and becomes -1
 * after a short one, and isHasMore chooses between rows grouped by mergeItems and rows kept flat.
 */
package com.telvilia.mobile.video.features.live.league.schedule

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.core.errors.ErrorInfo
import event.LiveEvent
import kotlinx.coroutines.launch
import app.model.LeagueScheduleEvent
import app.model.LeagueScheduleEventList
import app.model.TabType2
import app.model.TypeInfo
import remote.api.SportsApi
import app.zenlevel.Result

class LeagueScheduleViewModel(
    private val sportsRepository: SportsApi,
) : BaseViewModel() {
    /**
     * Set to true inside the coroutine and cleared on every result, so a second call while a
     * request is in flight returns at once.
     */
    var isLoading = false
    /**
     * When true, fetched rows pass through mergeItems so that each date row is followed by one
     * LeagueScheduleEventList; when false, rows are appended as they arrive.
     */
    var isHasMore = false
    /**
     * The next page to request: reset to 1 by the first load, incremented after a full page and
     * set to PAGE_NO_MORE after a short one.
     */
    var page = 1

    val leagueSchedule = MutableLiveData<List<TypeInfo>?>()

    val errorEvent = LiveEvent<ErrorInfo>()

    fun loadMatchesFirstTime(leagueId: String) {
        if (isLoading) return

        viewModelScope.launch {
            isLoading = true
            page = 1

            when (val result = sportsRepository.getLeagueRankings(leagueId, page, ITEM_PER_PAGE)) {
                is Result.Success -> {
                    val rankings = result.data
                    isLoading = false
                    val scheduleItems = rankings.scheduleItems
                    // A null or empty first page publishes an empty list with no trailing footer
                    // or see-more row.
                    if (scheduleItems.isNullOrEmpty()) {
                        page = PAGE_NO_MORE
                        leagueSchedule.postValue(emptyList())
                        return@launch
                    }

                    val items = if (isHasMore) {
                        mergeItems(scheduleItems).toMutableList()
                    } else {
                        mutableListOf<TypeInfo>().apply { addAll(scheduleItems) }
                    }
                    // Only EVENT rows count toward a full page, so date rows do not; for example,
                    // 10 events and 3 dates give 10, which adds FOOTER and moves page to 2, while
                    // 7 events add SEE_MORE_SCHEDULE and set page to -1.
                    val size = rankings.scheduleItems?.count {
                        it.type == TabType2.EVENT.id
                    } ?: 0
                    if (size < ITEM_PER_PAGE) {
                        items.add(TypeInfo(TabType2.SEE_MORE_SCHEDULE.id))
                        page = PAGE_NO_MORE
                    } else {
                        items.add(TypeInfo(TabType2.FOOTER.id))
                        page++
                    }
                    leagueSchedule.postValue(items)
                }

                is Result.Error -> {
                    // Clearing the flag lets the caller retry.
                    isLoading = false
                    errorEvent.postValue(result.errorInfo)
                }
            }
        }
    }

    fun loadMatchesMore(leagueId: String) {
        if (isLoading) return

        viewModelScope.launch {
            isLoading = true
            when (val result = sportsRepository.getLeagueRankings(leagueId, page, ITEM_PER_PAGE)) {
                is Result.Success -> {
                    val rankings = result.data
                    isLoading = false
                    var items = mutableListOf<TypeInfo>()
                    val previousSchedule: List<TypeInfo>? = leagueSchedule.value
                    if (!previousSchedule.isNullOrEmpty()) {
                        items.addAll(previousSchedule)
                        // Every list these loaders publish ends with a FOOTER or SEE_MORE_SCHEDULE
                        // row, and removing it lets the new page continue straight from the last
                        // content row.
                        items.removeAt(items.lastIndex)
                    }
                    if (isHasMore) {
                        // Passing the previous rows lets events that arrive before the page's
                        // first date join the previous day's event list.
                        items = mergeItems(rankings.scheduleItems, items).toMutableList()
                    } else {
                        if (!rankings.scheduleItems.isNullOrEmpty()) {
                            items.addAll(rankings.scheduleItems!!)
                        }
                    }
                    val size = rankings.scheduleItems?.count {
                        it.type == TabType2.EVENT.id
                    } ?: 0
                    if (size < ITEM_PER_PAGE) {
                        // The see-more row is added only when there is content to show, so a final
                        // page that leaves the list empty publishes an empty list.
                        if (items.isNotEmpty()) {
                            items.add(TypeInfo(TabType2.SEE_MORE_SCHEDULE.id))
                        }
                        page = PAGE_NO_MORE
                    } else {
                        items.add(TypeInfo(TabType2.FOOTER.id))
                        page++
                    }
                    leagueSchedule.postValue(items)
                }

                is Result.Error -> {
                    isLoading = false
                    errorEvent.postValue(result.errorInfo)
                }
            }
        }
    }

    // Groups the events that follow each date item into an event list; events before the
    // first date are appended to the last event list of the previous items.
    @VisibleForTesting
    fun mergeItems(newItems: List<TypeInfo>?, previousItems: List<TypeInfo>? = null): List<TypeInfo> {
        if (newItems.isNullOrEmpty()) return previousItems.orEmpty()

        val items = newItems.toMutableList()
        var result = mutableListOf<TypeInfo>()
        var scheduleEvents = mutableListOf<LeagueScheduleEvent>()
        // This is the index of the first DATE row, or the list size if there is none, which equals
        // the number of leading event rows.
        val date = items.indexOfFirst { (it.type == TabType2.DATE.id) }.let { if (it < 0) items.size else it }
        // The leading events continue the previous day's group, so the last previous row must be a
        // LeagueScheduleEventList; for example, previous [D1, L(e1,e2)] and new [e3, D2, e4, e5]
        // give date 1 and [D1, L(e1,e2,e3)] before the loop runs.
        if (date > 0 && !previousItems.isNullOrEmpty()) {
            result = previousItems.toMutableList()
            scheduleEvents = (result.last() as LeagueScheduleEventList).events.toMutableList()
            repeat(date) {
                scheduleEvents.add(items.removeAt(0) as LeagueScheduleEvent)
            }
            result.removeAt(result.lastIndex)
            result.add(LeagueScheduleEventList(scheduleEvents))
        } else {
            result.addAll(previousItems.orEmpty())
        }
        val newResult = mutableListOf<TypeInfo>()
        // Each pass takes the head row as a header and collects every row before the next DATE row
        // into one list; continuing the example gives [D1, L(e1,e2,e3), D2, L(e4,e5)].
        while (items.isNotEmpty()) {
            newResult.add(items.removeAt(0))
            var index = items.indexOfFirst { it.type == TabType2.DATE.id }
            if (index <= -1) index = items.size

            // Because map copies the subList into a new list, the rows removed just after do not
            // change the stored group.
            newResult.add(LeagueScheduleEventList(items.subList(0, index).map { it as LeagueScheduleEvent }.toList()))
            repeat(index) {
                items.removeAt(0)
            }
        }
        result.addAll(newResult)
        return result
    }

    companion object {
        /**
         * This is both the requested page size and the event count that marks a full page.
         */
        private const val ITEM_PER_PAGE = 10
        private const val PAGE_NO_MORE = -1
    }
}
