/*
 * Loads a league's header details and whether the user follows that league, publishing each result
 * through LiveData and header errors through a one-shot LiveEvent. Both loads run as coroutines in
 * viewModelScope and post their results from there. Only getHeader is guarded against overlapping
 * requests, by the loading flag.
 */
package com.telvilia.mobile.video.features.live.league

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.LeagueDetailInfo
import com.telvilia.mobile.video.commons.view.ReminderMyListButton.LeagueType
import com.telvilia.mobile.video.core.errors.ErrorInfo
import event.LiveEvent
import kotlinx.coroutines.launch
import remote.api.SportsApi
import app.zenlevel.Result

class LeagueDetailViewModel(
    private val sportsRepository: SportsApi
) : BaseViewModel() {

    val header = MutableLiveData<LeagueDetailInfo?>()
    val followState = MutableLiveData<Boolean?>()
    val errors = LiveEvent<ErrorInfo>()

    /**
     * Set before the coroutine starts and cleared in both result branches, so a getHeader call
     * made while one is still pending returns at once.
     */
    private var loading = false

    fun getHeader(leagueId: String) {
        if (loading) return
        loading = true

        viewModelScope.launch {
            val result = sportsRepository.getLeagueInfo(leagueId)

            when (result) {
                is Result.Success -> {
                    val data = result.data
                    loading = false
                    header.postValue(data)
                }
                is Result.Error -> {
                    val data = result.errorInfo
                    loading = false
                    errors.postValue(data)
                }
            }
        }
    }

    fun getFollowState(leagueId: String) {
        viewModelScope.launch {
            val result =
            sportsRepository.getContentInfo(
                type = LeagueType.LEAGUE.name,
                id = leagueId
            )

            when (result) {
                is Result.Success -> {
                    val data = result.data
                    // Posts null when followeeIds is null, and true or false otherwise, depending
                    // on whether this league's id is in the list.
                    followState.postValue(data.followeeIds?.contains(leagueId))
                }
                is Result.Error -> {
                    result.errorInfo
                    // The error info is not forwarded to errors; the league is shown as not
                    // followed instead.
                    followState.postValue(false)
                }
            }
        }
    }
}
