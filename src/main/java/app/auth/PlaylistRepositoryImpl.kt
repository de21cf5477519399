package app.auth

import app.api.MyListApi
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ProfileSettings
import app.dao.SettingsDao
import app.dao.WatchLaterDao
import app.download.SettingsEntity
import app.download.WatchLaterEntity
import app.download.WatchLaterTempEntity
import app.model.MyList
import app.model.MyListCount
import app.network3.Provider
import app.requests.DataRequest
import app.requests.PlaylistRequest
import app.state.MyListState
import app.state.MyListUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.content.Response
import app.zenlevel.Result
import video.support.safeApiCall

/**
 * Repository for the user's My List and reminders.
 *
 * Outcomes of reminder calls are emitted on [observeMyListState];
 * outcomes of My List add/remove calls on [observeSubscriptionState].
 */
class PlaylistRepositoryImpl(
    private val playlistService : Provider<MyListApi>,
    private val watchLaterDao   : WatchLaterDao,
    private val settingsDao     : SettingsDao,
    private val accountManager  : AccountManager,
    private val settingsManager : ProfileSettings,
    private val deviceManager   : DeviceStore,
): PlayFeedService {

    // Reminder outcomes
    private val myListUpdatesMutable = MutableSharedFlow<MyListUpdate>()
    /**
     * No replay and no buffer, so emit suspends until every current collector has taken the value.
     * With no collector, the outcome is dropped, and a late subscriber never sees earlier results.
     */
    private val myListUpdates: SharedFlow<MyListUpdate> = myListUpdatesMutable


    // My List add/remove outcomes
    private val noticesMutable = MutableSharedFlow<MyListState>()
    /**
     * Same configuration as myListUpdatesMutable. Add/remove outcomes emitted while nobody
     * collects are lost.
     */
    private val notices: SharedFlow<MyListState> = noticesMutable

    /** Returns the stored notification status of the current profile, false when none is stored. */
    private suspend fun isMyListNotifShown(): Boolean =
        settingsDao.getNotificationStatus(accountManager.profileId) ?: false

    /**
     * Removes [contentId] from My List on the server.
     * On success the local entries are deleted and, when no pending entries are left,
     * the notification status is switched off. The outcome is emitted on [observeSubscriptionState].
     */
    override suspend fun addToMyList(
        contentId: String,
    ): Result<Response<Unit>> {

        // Local rows are touched only after the server call succeeds. On error the local store is
        // left unchanged and only the failure is emitted.
        val result = safeApiCall(Dispatchers.IO) {
            playlistService.get().deleteMyList(contentId)
        }

        when(result){
            is Result.Success -> {
                val pid = accountManager.profileId
                watchLaterDao.deleteByProfileAndContent(pid,contentId)
                watchLaterDao.deleteTempByProfileAndContent(pid,contentId)

                // first() reads one snapshot of the pending count instead of observing it. It runs
                // after both deletes, so the count already excludes this content's pending row.
                val tempList = watchLaterDao.countTempByProfile(pid).first()
                // The status is switched off only when it is on and the last pending entry is
                // gone. For example, with 2 pending rows before this call, 1 is left and the
                // status stays on.
                if (isMyListNotifShown() && tempList == 0) {
                    settingsDao.updateNotificationStatus(pid,false)
                }

                noticesMutable.emit(
                    MyListState(
                        contentId = contentId,
                        action = "remove",
                        isSuccess = true,
                        errorInfo = null
                    )
                )
            }
            is Result.Error -> {
                noticesMutable.emit(
                    MyListState(
                        contentId = contentId,
                        action = "remove",
                        isSuccess = false,
                        errorInfo = result.errorInfo
                    )
                )
            }
        }
        // Returned unchanged whatever was emitted above.
        return result
    }

    /**
     * Deletes the reminder for [contentId] and emits the outcome on [observeMyListState].
     */
    override suspend fun removeFromMyList(
        contentId: String,
    ): Result<Response<Unit>> {

        val result = safeApiCall(Dispatchers.IO) {
            playlistService.get().deleteReminder(contentId)
        }

        // Emitted for both success and failure before the result is returned. The caller gets the
        // same result object either way.
        myListUpdatesMutable.emit(
            MyListUpdate(
                contentId = contentId,
                type = "remove",
                isSuccess = result is Result.Success,
                errorInfo = (result as? Result.Error)?.errorInfo,
            )
        )
        return result
    }

    /**
     * Count from [WatchLaterDao.countByProfile] for the current profile.
     */
    override suspend fun observeMyListCount():Flow<Int> =
         watchLaterDao.countByProfile(accountManager.profileId)

    /**
     * Notification status of the current profile.
     */
    override suspend fun observeLoading():Flow<Boolean> =
        settingsDao.observeNotifications(accountManager.profileId).map { it ?: false }

    /**
     * Fetches a page of the user's My List, filtered by the content type derived from [feedType].
     * Kids content is requested in kid mode or for the "KIDS" feed. [isHomeFeed] is not used.
     */
    override suspend fun getPagedMyList(
        feedType: String,
        perPage: Int,
        continuationToken: String,
        isHomeFeed: Boolean,
    ): Result<MyList> =
        safeApiCall(Dispatchers.IO) {
            // A "-KIDS" feed maps to the same content type as its plain feed. Kids content for it
            // depends only on isKidsView below.
            val contentType = when (feedType) {
                "MOVIES", "MOVIES-KIDS"           -> "MOVIE"
                "EDUCATION", "EDUCATION-KIDS"     -> "EDUCATION"
                "TVSHOWS", "TVSHOWS-KIDS"         -> "TVSHOW"
                "KIDS"                            -> listOf("MOVIE", "TVSHOW", "EDUCATION", "TVOD").joinToString(",")
                "LIVE"                            -> "LIVE"
                "TVOD"                            -> "TVOD"
                else                              -> "ALL"
            }
            // Kid mode forces kids content for every feed. For example, "MOVIES" in kid mode sends
            // filterRestrictedContent = true.
            val isKidsView = accountManager.isKidMode || (feedType == "KIDS")
            // Each item carries its own personalize data (Content.personalizeData), as the list
            // response delivers it.
            playlistService.get().getPagedMyList(
                perPage     = perPage,
                continuationToken = continuationToken,
                platform    = deviceManager.deviceCategory,
                locale      = settingsManager.getLanguageCode(),
                contentType = contentType,
                isRestrictedContent = isKidsView,
            )
        }

    /**
     * Fetches the reminder statuses for [contentId], keyed by content id.
     */
    override suspend fun getMyListStatuses(
        contentId: String,
    ): Result<Map<String, Boolean>> =
        safeApiCall(Dispatchers.IO) {
            playlistService.get().getReminderStatus(contentId).data.orEmpty()
        }

    /**
     * Queries the backend for the current reminder status of [contentId]
     * and emits it as a status intent on [observeMyListState].
     */
    override suspend fun isReminderSet(
        contentId: String,
    ): Result<Boolean> {
        val result = safeApiCall(Dispatchers.IO) {
            // A response without a key for contentId counts as not set, so this is Success(false),
            // not an error.
            playlistService.get().getReminderStatus(contentId).data?.get(contentId) ?: false
        }
        // On error isSet falls back to false, so the update carries type "remove". isSuccess =
        // false is what tells it apart from a real "not set" answer.
        val isSet     = (result as? Result.Success)?.data ?: false
        val errorInfo = (result as? Result.Error)?.errorInfo
        myListUpdatesMutable.emit(
            MyListUpdate(
                contentId      = contentId,
                type           = if (isSet) "add" else "remove",
                isSuccess      = result is Result.Success,
                errorInfo      = errorInfo,
                isStatusIntent = true,
            )
        )
        return result
    }

    /**
     * Stream of My List add/remove outcomes, successes and errors.
     */
    override fun observeSubscriptionState(): SharedFlow<MyListState> = notices

    /**
     * Emits the local pending-entry count of the current profile.
     */
    override suspend fun observeReminderCount(): Flow<Int> =
        watchLaterDao.countTempByProfile(accountManager.profileId)

    /**
     * Creates a reminder for [contentId] and emits the outcome on [observeMyListState].
     * A missing [contentSubtype] is sent as "DEFAULT".
     */
    override suspend fun setReminder(
        contentId: String,
        contentType: String,
        contentSubtype: String?,
    ): Result<Response<Unit>> {
        val result = safeApiCall(Dispatchers.IO) {
            // A null subtype is replaced before the request is built, so the server never receives
            // null.
            val resolvedSubtype = contentSubtype ?: "DEFAULT"
            playlistService.get().addReminder(
                DataRequest(PlaylistRequest(contentId, contentType, resolvedSubtype))
            )
        }
        myListUpdatesMutable.emit(
            MyListUpdate(
                contentId      = contentId,
                type           = "add",
                isSuccess      = result is Result.Success,
                errorInfo      = (result as? Result.Error)?.errorInfo,
            )
        )
        return result
    }

    /**
     * Flow telling whether [contentId] is stored locally for the current profile.
     * Every value is also emitted on [observeSubscriptionState].
     */
    override suspend fun observeReminder(
        contentId: String,
    ): Flow<Boolean> =
        watchLaterDao.observeEntry(accountManager.profileId, contentId)
            .map { it != null }
            .onEach { isSet ->
                noticesMutable.emit(
                    MyListState(
                        contentId = contentId,
                        action      = if (isSet) "add" else "remove",
                        isSuccess = true,
                        errorInfo = null,
                    )
                )
            }

    /**
     * Adds [contentId] to My List on the server.
     * On success the entry is stored locally and, when the returned count is 1 and
     * [updateNotifStatus] is set, the notification status is switched on.
     * The outcome is emitted on [observeSubscriptionState].
     */
    override suspend fun updateNotificationStatus(
        contentId: String,
        contentType: String,
        contentSubtype: String?,
        updateNotifStatus:Boolean,
    ): Result<MyListCount> {

        val result = safeApiCall(Dispatchers.IO) {
            // Same "DEFAULT" fallback as setReminder.
            val resolvedSubtype = contentSubtype ?: "DEFAULT"
            playlistService.get().addToMyList(
                DataRequest(PlaylistRequest(contentId, contentType, resolvedSubtype))
            ).data!!
        }

        when(result){
            is Result.Success ->{
                val myList = result.data
                val pid = accountManager.profileId
                val currentTime = System.currentTimeMillis()

                // The main entry keeps the insert time, while the pending entry keeps only profile
                // and content. Pending rows are what refreshMyList clears and what addToMyList
                // counts.
                watchLaterDao.insert(
                    WatchLaterEntity(
                        pid,
                        contentId, currentTime
                    )
                )
                watchLaterDao.insertTemp(
                    WatchLaterTempEntity(
                        pid,
                        contentId
                    )
                )

                // Only an exact returned count of 1 switches the status on. A count of 0 or 2
                // leaves the stored settings untouched even when updateNotifStatus is true.
                if (myList.count == 1 && updateNotifStatus) {
                    settingsDao.insert(
                        SettingsEntity(
                            pid,
                            true
                        )
                    )
                }

                noticesMutable.emit(
                    MyListState(
                        contentId = contentId,
                        action = "add",
                        isSuccess = true,
                        errorInfo = null
                    )
                )
            }
            is Result.Error ->{

                noticesMutable.emit(
                    MyListState(
                        contentId = contentId,
                        action = "add",
                        isSuccess = false,
                        errorInfo = result.errorInfo
                    )
                )
            }
        }
        return result
    }

    /**
     * Deletes the pending entries of the current profile and switches the
     * notification status off if it is on.
     */
    override suspend fun refreshMyList() {
        val pid = accountManager.profileId

        // Pending rows are deleted unconditionally. The status is then switched off whenever it is
        // on, without checking any count.
        watchLaterDao.deleteTempByProfile(pid)

        if (isMyListNotifShown()) {
            settingsDao.updateNotificationStatus(pid,false)
        }
    }

    /**
     * Fetches the remote My List status of [contentId]; false when the response has no entry for it.
     */
    override suspend fun isInMyList(
        contentId: String,
    ): Result<Boolean> =
        safeApiCall(Dispatchers.IO) {
            // A missing key yields false instead of an error.
            playlistService.get().getMyListStatus(contentId).data?.get(contentId) ?: false
        }

    /**
     * Stream of reminder outcomes (add / remove, success / failure, status intents).
     */
    override fun observeMyListState(): SharedFlow<MyListUpdate> = myListUpdates
}
