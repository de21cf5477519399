/*
 * Keeps one LiveData of reminder state for content items and feeds it from two sources: a
 * repository stream of my-list changes collected for the view model's lifetime, and user toggles
 * that call either the sports follow API or the play-feed service. Each toggle first publishes
 * Idle, then an Updated or UpdateFailed state carrying the action and contentId, so observers can
 * match a result to its item. A failed state carries the reminder value the item had before the
 * attempt. A bulk status load joins ids into one request and publishes either the whole status
 * result or an Error.
 */
package com.telvilia.mobile.video.features.upcoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.zenlevel.Result
import kotlinx.coroutines.launch
import logging.Logger
import app.auth.PlayFeedService
import remote.api.SportsApi
import app.video.upcoming.ReminderState

class ReminderViewModel(
    private val playlistRepository: PlayFeedService,
    private val sportsRepository: SportsApi
) : BaseViewModel() {

    /**
     * One stream shared by the collector, the toggles and the bulk loads; it keeps only the most
     * recent state, so observers must use contentId to tell items apart.
     */
    private val reminderLiveData = MutableLiveData<ReminderState>()
    val reminderState: LiveData<ReminderState>
        get() = reminderLiveData

    init {
        // Follow my-list status changes published by the repository.
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the view model is cleared;
            // assigning value here relies on that scope's main-thread dispatcher.
            playlistRepository.observeMyListState().collect { statusResult ->
                if (statusResult.isSuccess) {
                    val type = statusResult.type
                    reminderLiveData.value = ReminderState.Updated(
                        action = type,
                        reminder = "add" == type,
                        contentId = statusResult.contentId,
                        firstLoad = statusResult.isStatusIntent
                    )
                } else {
                    val type = statusResult.type
                    // On failure, reminder is the state before the attempt: type "remove" gives
                    // true and any other type gives false; a missing error falls back to a default
                    // ErrorInfo.
                    reminderLiveData.value = ReminderState.UpdateFailed(
                        action = type,
                        reminder = "remove" == type,
                        contentId = statusResult.contentId,
                        errorInfo = statusResult.errorInfo ?: ErrorInfo(),
                        firstLoad = statusResult.isStatusIntent
                    )
                }
            }
        }
    }

    /**
     * Publishes a known state for one item without any request, with firstLoad set and no action.
     */
    fun setReminderItemState(isAdded: Boolean, contentId: String) {
        reminderLiveData.value = ReminderState.Updated(reminder = isAdded, firstLoad = true, contentId = contentId)
    }

    /**
     * isAdded is the desired state: true goes to setReminder with contentType as the season
     * identifier, false goes to removeReminder, which does not use contentSubType.
     */
    fun toggleReminder(isAdded: Boolean, contentId: String, contentType: String, contentSubType: String = "DEFAULT") {
        when (if (isAdded) "add" else "remove") {
            "add" -> setReminder(contentId = contentId, seasonIdentifier = contentType, videoSubType = contentSubType)
            "remove" -> removeReminder(contentId = contentId, seasonIdentifier = contentType)
        }
    }

    private fun setReminder(contentId: String, seasonIdentifier: String, videoSubType: String) {
        // An empty type makes the call a no-op, so not even Idle is published.
        if (seasonIdentifier.isEmpty()) return

        viewModelScope.launch {
            reminderLiveData.value = ReminderState.Idle
            // Types that match a LeagueType name are followed through the sports API; any other
            // type becomes a play-feed reminder with its subtype.
            val result: Result<*> = if (ReminderMyListButton.LeagueType.matchesName(seasonIdentifier)) {
                sportsRepository.setFollowState(type = seasonIdentifier, id = contentId, follow = true)
            } else {
                playlistRepository.setReminder(contentId = contentId, contentType = seasonIdentifier, contentSubtype = videoSubType)
            }

            // Success and Error are checked separately, so a result that is neither leaves the
            // state at Idle.
            if (result is Result.Success) {
                Logger.log("reminder set")
                reminderLiveData.value = ReminderState.Updated(action = "add", reminder = true, contentId = contentId)
            }
            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                Logger.log("reminder add failed! ${errorInfo.code} revert to false")
                // reminder = false is the value to revert to, since the add did not take.
                reminderLiveData.value = ReminderState.UpdateFailed(
                    action = "add", reminder = false, contentId = contentId, errorInfo = errorInfo
                )
            }
        }
    }

    private fun removeReminder(contentId: String, seasonIdentifier: String) {
        viewModelScope.launch {
            reminderLiveData.value = ReminderState.Idle
            // League types are unfollowed through the sports API and then return early, so the
            // play-feed removal below runs only for other types.
            if (ReminderMyListButton.LeagueType.matchesName(seasonIdentifier)) {
                val result = sportsRepository.setFollowState(type = seasonIdentifier, id = contentId, follow = false)
                if (result is Result.Success) {
                    Logger.log("reminder set")
                    reminderLiveData.value = ReminderState.Updated(action = "remove", reminder = false, contentId = contentId)
                }
                if (result is Result.Error) {
                    val errorInfo = result.errorInfo
                    Logger.log("reminder add failed! ${errorInfo.code} revert to false")
                    reminderLiveData.value = ReminderState.UpdateFailed(
                        action = "remove", reminder = true, contentId = contentId, errorInfo = errorInfo
                    )
                }
                return@launch
            }
            // Non-league items are removed by id alone; the season identifier is not sent.
            val result = playlistRepository.removeFromMyList(contentId)
            if (result is Result.Success) {
                Logger.log("reminder removed")
                reminderLiveData.value = ReminderState.Updated(action = "remove", reminder = false, contentId = contentId)
            }
            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                Logger.log("reminder remove failed! revert to true")
                reminderLiveData.value = ReminderState.UpdateFailed(
                    action = "remove", reminder = true, contentId = contentId, errorInfo = errorInfo
                )
            }
        }
    }

    fun loadBulkReminderStatus(contentIds: List<String>) {
        viewModelScope.launch {
            // For example ["a", "b"] becomes "a,b"; an empty list sends an empty string.
            val contentIdCommaSeparated = contentIds.joinToString(",")
            val result = playlistRepository.getMyListStatuses(contentIdCommaSeparated)
            if (result is Result.Success) {
                reminderLiveData.value = ReminderState.BulkReminderStatus(result.data)
            }
            if (result is Result.Error) {
                reminderLiveData.value = ReminderState.Error(result.errorInfo)
            }
        }
    }

}
