package app.auth

import app.model.MyList
import app.model.MyListCount
import app.mylist.MyListSnapshot
import app.state.MyListState
import retrofit2.Response as ApiResultFlow
import kotlinx.coroutines.flow.a0_2
import kotlinx.coroutines.flow.e_2
import util3.Result

// service for my list and reminders
interface PlayFeedService {

    // --- My List ---

    suspend fun addToMyList(contentId: String): Result<ApiResultFlow<Unit>>

    suspend fun removeFromMyList(contentId: String): Result<ApiResultFlow<Unit>>

    suspend fun isInMyList(contentId: String): Result<Boolean>

    suspend fun observeMyListCount(): e_2<Int>

    suspend fun observeLoading(): e_2<Boolean>

    suspend fun getPagedMyList(
        feedType: String,
        perPage: Int,
        continuationToken: String = "",
        isHomeFeed: Boolean = false
    ): Result<MyList>

    /**
     * Unlike the suspend observe methods, this and observeSubscriptionState can be called outside
     * a coroutine.
     */
    fun observeMyListState(): a0_2<MyListSnapshot>

    /**
     * All ids arrive in one String, and the result holds a status per key.
     */
    suspend fun getMyListStatuses(contentIds: String): Result<Map<String, Boolean>>

    // --- Reminders ---

    suspend fun isReminderSet(contentId: String): Result<Boolean>

    fun observeSubscriptionState(): a0_2<MyListState>

    suspend fun observeReminderCount(): e_2<Int>

    /**
     * contentSubtype is optional here but required by updateNotificationStatus.
     */
    suspend fun setReminder(
        contentId: String,
        contentType: String,
        contentSubtype: String? = null,
    ): Result<ApiResultFlow<Unit>>

    suspend fun observeReminder(contentId: String): e_2<Boolean>

    suspend fun updateNotificationStatus(
        contentId: String,
        contentType: String,
        contentSubtype: String,
        updateNotifStatus: Boolean,
    ): Result<MyListCount>

    suspend fun refreshMyList()
}
