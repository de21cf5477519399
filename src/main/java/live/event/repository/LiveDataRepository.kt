/*
 * Fetches live events, schedules and the channel list through SportsApi and overlays the current
 * profile's favourite and reminder state from MyListApi. Every public method does its network work
 * inside safeApiCall on Dispatchers.IO and returns a Result, calling Provider.get() again for each
 * request. Personalization goes through getPersonalizedEvent, which also copies favourites into
 * the local watch-later table via invokeRecordEventView. The class keeps no mutable state of its
 * own and reads the profile id, device id and device category from the injected managers at call
 * time.
 */
package live.event.repository

import app.api.MyListApi
import app.api.SportsApi
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ProfileSettings
import app.content.ResponseListWithTrackIdAndParentLiveEvent
import app.dao.WatchLaterDao
import app.download.WatchLaterEntity
import app.model.LiveContent
import app.model.PersonalizeData
import app.model.isNews
import app.network3.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import schedule.model.EventScheduleList
import app.zenlevel.Result
import video.support.safeApiCall
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LiveDataRepository(
    private val liveService: Provider<SportsApi>,
    private val playlistService: Provider<MyListApi>,
    private val watchLaterDao: WatchLaterDao,
    private val accountManager: AccountManager,
    private val settingsManager: ProfileSettings,
    private val deviceManager: DeviceStore,
) : LiveEventRepository {
    // Stores the event in the local watch-later table for the current profile.
    private suspend fun invokeRecordEventView(eventId: String) {
        // updatedAt is the wall-clock time in milliseconds at insertion, so each repeated call
        // records a newer timestamp.
        val watchedEntity =
            WatchLaterEntity(
                profileId = accountManager.profileId,
                contentId = eventId,
                updatedAt = System.currentTimeMillis(),
            )

        watchLaterDao.insert(watchedEntity)
    }

    /**
     * Makes two MyListApi requests for one id and turns the answers into PersonalizeData; any
     * exception, including the timeout, yields a default PersonalizeData instead of failing the
     * caller.
     */
    private suspend fun getPersonalizedEvent(eventId: String): PersonalizeData =
        withContext(Dispatchers.IO) {
            try {
                // The 5000 ms limit covers both requests and the local insert together, not each
                // one separately.
                withTimeout(5000) {
                    val myFavListItem =
                        playlistService
                            .get()
                            .getMyListStatus(
                                contentIds = eventId,
                            ).data

                    val reminders =
                        playlistService
                            .get()
                            .getReminderStatus(
                                contentIds = eventId,
                            ).data

                    // A missing key and a false value both read as false, so an event the server
                    // does not know about counts as neither favourite nor reminded.
                    val isFavourite = myFavListItem[eventId] == true
                    val hasReminder = reminders[eventId] == true
                    if (isFavourite) {
                        // Favourites are written to the watch-later table on every lookup, so each
                        // look at a favourite event refreshes its local entry for the current
                        // profile.
                        invokeRecordEventView(eventId)
                    }

                    PersonalizeData(
                        isWatchLater = isFavourite,
                        hasReminder = hasReminder,
                    )
                }
            } catch (e: Exception) {
                // If timeout or any other exception occurs, return default personalized data
                PersonalizeData()
            }
        }

    override suspend fun saveEventIds(
        data: EventScheduleList,
        eventIdList: List<LiveContent>,
    ): Result<EventScheduleList> =
        safeApiCall(Dispatchers.IO) {
            // One request covers all events: the backgroundId values of eventIdList are joined by
            // commas, so ids a and b become "a,b".
            val statusResponse =
                playlistService
                    .get()
                    .getReminderStatus(
                        contentIds = eventIdList.joinToString(",") { it.backgroundId },
                    )

            data.data?.forEach { event ->
                val hasReminder = statusResponse.data[event.backgroundId] ?: return@forEach
                // A fresh object replaces any earlier one, so only hasReminder is set and the
                // other fields take PersonalizeData defaults.
                event.personalizeData =
                    PersonalizeData().apply {
                        this.hasReminder = hasReminder
                    }
            }
            data
        }

    /**
     * Passes straight through to getRelatedEvents; page and pageSize are forwarded unchanged, with
     * no range check here.
     */
    override suspend fun getEventPage(
        eventId: String,
        page: Int,
        pageSize: Int,
        deepLinkTarget: String,
    ): Result<ResponseListWithTrackIdAndParentLiveEvent<LiveContent>> =
        safeApiCall(Dispatchers.IO) {
            liveService
                .get()
                .getRelatedEvents(
                    eventId,
                    page,
                    pageSize,
                    settingsManager.getDeviceId(),
                    deviceManager.deviceCategory,
                    deepLinkTarget,
                )
        }

    override suspend fun searchEvents(
        startDate: LocalDate?,
        endDate: LocalDate?,
        metaCategoryIds: List<String>?,
        competitionIds: List<String>?,
        teamIds: List<String>?,
    ): Result<EventScheduleList> =
        safeApiCall(Dispatchers.IO) {
            // Null lists become empty strings through orEmpty below, and an empty list also joins
            // to an empty string, so both send the same value.
            val metaCategoryIdList = metaCategoryIds?.joinToString(",")
            val competitionIdList = competitionIds?.joinToString(",")
            val teamIdList = teamIds?.joinToString(",")

            // Dates are sent as a four-digit year, two-digit month and two-digit day separated by
            // hyphens; a null date is sent as an empty string.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val startDate = startDate?.format(formatter)
            val endDate = endDate?.format(formatter)

            val data =
                liveService
                    .get()
                    .getSchedule(
                        locale = settingsManager.getDeviceId(),
                        startDate = startDate.orEmpty(),
                        endDate = endDate.orEmpty(),
                        region = "KR",
                        categoryIds = metaCategoryIdList.orEmpty(),
                        leagues = competitionIdList.orEmpty(),
                        channelIds = teamIdList.orEmpty(),
                    )

            // Events are personalized one after another, each with two network calls bounded by
            // 5000 ms, so ten events mean twenty requests and up to about fifty seconds in the
            // worst case.
            data.data?.forEach { event ->
                val personalizedData = getPersonalizedEvent(event.backgroundId)
                event.personalizeData = personalizedData
            }
            data
        }

    override suspend fun getLiveEventDetail(
        eventId: String,
        skipLocalCache: Boolean,
    ): Result<LiveContent> =
        safeApiCall(Dispatchers.IO) {
            // Only a skipLocalCache request sends the no-cache value; otherwise null is passed for
            // cacheControl.
            val cacheControl = if (skipLocalCache) "no-cache" else null

            val discoverResponse =
                liveService
                    .get()
                    .getDiscoverEvent(
                        cacheControl = cacheControl,
                        liveEventId = eventId,
                        platform = deviceManager.deviceCategory,
                        locale = settingsManager.getDeviceId(),
                    )

            // A response without data throws NullPointerException inside the safeApiCall block
            // instead of yielding an event.
            val event = discoverResponse.data!!
            // Response-level flags and marketing details are copied onto the event so that callers
            // get them from the single returned object.
            event.featureFlags = discoverResponse.featureFlags
            event.marketingEventDetails = discoverResponse.marketingEventDetails
            event.marketingBannerDetails = discoverResponse.marketingBannerDetails

            // News events return here, so they get no personalization lookups and never reach the
            // watch-later insert.
            if (event.isNews) return@safeApiCall event

            val personalizeData = getPersonalizedEvent(event.backgroundId)
            event.personalizeData = personalizeData

            event
        }

    /**
     * Returns only the data field of the channel response, with the device id as the single
     * argument.
     */
    override suspend fun getEventList(): Result<List<LiveContent>> =
        safeApiCall(Dispatchers.IO) {
            liveService
                .get()
                .getChannels(
                    settingsManager.getDeviceId(),
                ).data
        }

    /**
     * Same request as searchEvents, but events come back without personalization.
     */
    override suspend fun searchEventsCached(
        startDate: LocalDate?,
        endDate: LocalDate?,
        metaCategoryIds: List<String>?,
        competitionIds: List<String>?,
        teamIds: List<String>?,
    ): Result<EventScheduleList> =
        safeApiCall(Dispatchers.IO) {
            // Builds the schedule query exactly as searchEvents does, with the same comma joining,
            // date pattern and fixed region.
            val metaCategoryIdList = metaCategoryIds?.joinToString(",")
            val competitionIdList = competitionIds?.joinToString(",")
            val teamIdList = teamIds?.joinToString(",")

            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val startDate = startDate?.format(formatter)
            val endDate = endDate?.format(formatter)

            val data =
                liveService
                    .get()
                    .getSchedule(
                        locale = settingsManager.getDeviceId(),
                        startDate = startDate.orEmpty(),
                        endDate = endDate.orEmpty(),
                        region = "KR",
                        categoryIds = metaCategoryIdList.orEmpty(),
                        leagues = competitionIdList.orEmpty(),
                        channelIds = teamIdList.orEmpty(),
                    )

            // The schedule is returned as fetched, leaving each event's personalizeData untouched.
            data
        }
}
