/*
 * Pages through a league's previous matches ten at a time and builds the row list a screen
 * displays. loadPrevMatchesFirst resets to page 1 and replaces the list, while loadPrevMatchesMore
 * appends the next page to the list already held in prevMatches. Each non-empty list ends with one
 * trailing item. That item is FooterListItemContent after a full page of 10, or SeeMoreSection
 * after a shorter page, when page also becomes -1. Both loaders share the loading flag, so only
 * one request runs at a time.
 */
package com.telvilia.mobile.video.features.live.league.prevmatches

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.FooterListItemContent
import app.model.MatchesListItemContent
import app.model.SeeMoreSection
import app.model.TypedEntry
import com.telvilia.mobile.video.core.errors.ErrorInfo
import event.LiveEvent
import kotlinx.coroutines.launch
import remote.api.SportsApi
import app.zenlevel.Result

class LeaguePrevMatchesViewModel(
    private val sportsRepository: SportsApi
) : BaseViewModel() {

    val prevMatches = MutableLiveData<List<TypedEntry>?>()
    val errors = LiveEvent<ErrorInfo>()

    /**
     * Cleared on both success and error; any call made while it is set returns without requesting
     * anything.
     */
    var loading = false

    // Next page to request; -1 once the last page has been loaded
    var page = 1

    fun loadPrevMatchesFirst(leagueId: String) {
        if (loading) return
        loading = true
        // Restarting at 1 makes the posted list replace earlier results rather than extend them.
        page = 1

        viewModelScope.launch {
            val result = sportsRepository.getLeagueStandings(leagueId, page, 10)

            when (result) {
                is Result.Success -> {
                    val data = result.data
                    loading = false
                    val prevSchedules = data.prevMatches

                    if (!prevSchedules.isNullOrEmpty()) {
                        val list = mutableListOf<TypedEntry>()

                        list.addAll(prevSchedules.map {
                            MatchesListItemContent(it)
                        })

                        // For example, 7 matches give 7 rows plus SeeMoreSection and set page to
                        // -1, while 10 matches give 10 rows plus FooterListItemContent and move
                        // page from 1 to 2.
                        if (prevSchedules.size < 10) {
                            list.add(SeeMoreSection)
                            page = -1
                        } else {
                            list.add(FooterListItemContent)
                            page = page.inc()
                        }

                        prevMatches.postValue(list)
                    } else {
                        // A null or empty first page posts an empty list with no trailing item.
                        page = -1
                        prevMatches.postValue(listOf())
                    }
                }
                is Result.Error -> {
                    val data = result.errorInfo
                    errors.postValue(data)
                    loading = false
                }
            }
        }
    }

    fun loadPrevMatchesMore(leagueId: String) {
        if (loading) return
        loading = true

        viewModelScope.launch {
            val result = sportsRepository.getLeagueStandings(leagueId, page, 10)

            when (result) {
                is Result.Success -> {
                    val data = result.data
                    loading = false
                    val list = mutableListOf<TypedEntry>()
                    // The new list starts as a copy of these rows, so the value currently held is
                    // not mutated before the new post.
                    val itemList = prevMatches.value

                    if (!itemList.isNullOrEmpty()) {
                        list.addAll(itemList)
                        // Drop the trailing footer item before appending the new page
                        list.removeLast()
                    }

                    // A null page counts as empty, so it takes the shorter-than-10 branch below.
                    val prevSchedules = data.prevMatches.orEmpty()

                    list.addAll(prevSchedules.map {
                        MatchesListItemContent(it)
                    })

                    if (prevSchedules.size < 10) {
                        // Keeps the list from holding only SeeMoreSection when both the earlier
                        // rows and this page are empty.
                        if (list.isNotEmpty()) {
                            list.add(SeeMoreSection)
                        }
                        page = -1
                    } else {
                        list.add(FooterListItemContent)
                        // For example, a full page 2 makes the next call request page 3.
                        page = page.inc()
                    }

                    prevMatches.postValue(list)
                }
                is Result.Error -> {
                    val data = result.errorInfo
                    errors.postValue(data)
                    loading = false
                }
            }
        }
    }
}
