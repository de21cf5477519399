/*
 * Declares the suspend operations for keeping content in a saved list and setting reminders on it.
 * Single-item writes and lookups return Result values, counts and loading are read as Flows, and
 * list and subscription changes are pushed through SharedFlows.
 */
package app.auth

import app.model.MyList
import app.model.MyListCount
import app.state.MyListUpdate
import app.state.MyListState
import app.content.Response as ApiResultFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import app.zenlevel.Result

// service for my list and reminders
interface PlayFeedService {

    // --- My List ---

    suspend fun addToMyList(contentId: String): Result<ApiResultFlow<Unit>>

    suspend fun removeFromMyList(contentId: String): Result<ApiResultFlow<Unit>>

    suspend fun isInMyList(contentId: String): Result<Boolean>

    suspend fun observeMyListCount(): Flow<Int>

    suspend fun observeLoading(): Flow<Boolean>

    /**
     * continuationToken and isHomeFeed have defaults, so a caller may pass only feedType and
     * perPage.
     */
    suspend fun getPagedMyList(
        feedType: String,
        perPage: Int,
        continuationToken: String = "",
        isHomeFeed: Boolean = false
    ): Result<MyList>

    /**
     * Unlike the count observers, this needs no suspension: callers get the SharedFlow directly
     * and collect list updates from it.
     */
    fun observeMyListState(): SharedFlow<MyListUpdate>

    /**
     * All ids arrive in one String, while the result holds a separate Boolean per key.
     */
    suspend fun getMyListStatuses(contentIds: String): Result<Map<String, Boolean>>

    // --- Reminders ---

    suspend fun isReminderSet(contentId: String): Result<Boolean>

    fun observeSubscriptionState(): SharedFlow<MyListState>

    suspend fun observeReminderCount(): Flow<Int>

    suspend fun setReminder(
        contentId: String,
        contentType: String,
        contentSubtype: String? = null,
    ): Result<ApiResultFlow<Unit>>

    suspend fun observeReminder(contentId: String): Flow<Boolean>

    /**
     * Returns a MyListCount instead of a response wrapper, and the caller states the desired on or
     * off value through updateNotifStatus.
     */
    suspend fun updateNotificationStatus(
        contentId: String,
        contentType: String,
        contentSubtype: String?,
        updateNotifStatus: Boolean,
    ): Result<MyListCount>

    suspend fun refreshMyList()
}
