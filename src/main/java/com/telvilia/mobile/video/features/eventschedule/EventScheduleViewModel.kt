/*
 * Backs the schedule screen by holding the league, team and category filters and running cached
 * event searches through the repository. Results are published as EventScheduleState through
 * uiState. Each successful search starts a reminder pass that saves event ids in chunks and
 * reposts every updated list. The facet is tied to the date tab it was loaded for. A map from
 * event id to realtime-database reference lets callers start, stop, resume and forget status
 * listeners, and parseLiveEventStatus turns snapshot values into LiveEventStatus.
 */
package com.telvilia.mobile.video.features.eventschedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.ProfileSettings
import app.config.RealtimeDatabaseProvider
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.Facet
import app.util.toLocalDate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import live.event.repository.LiveEventRepository
import org.json.JSONObject
import schedule.model.EventScheduleList
import schedule.model.ScheduleTab
import app.zenlevel.Result

class EventScheduleViewModel(
    private val eventRepository: LiveEventRepository,
    private val settingsManager: ProfileSettings,
    private val accountManager: AccountManager,
    firebaseConfigProvider: RealtimeDatabaseProvider
) : BaseViewModel() {
    /**
     * Set directly to Idle on the calling thread. Results are posted later from coroutines.
     */
    val uiState = MutableLiveData<EventScheduleState>()
    /**
     * A null filter is passed to the search as null.
     */
    var leagueIds: List<String>? = null
    var teamIds: List<String>? = null
    var categoryIds : List<String>? = null
    var facet: Facet? = null
        private set
    /**
     * The tab whose search last set facet. It decides whether a later search may replace or clear
     * the facet.
     */
    private var dateRange: ScheduleTab? = null

    /**
     * String key is heroId, which is hash key of event in firebase
     */
    private var fdbMap: HashMap<String, DatabaseReference?> = HashMap()
    /**
     * Fetched from the provider once, on the first listener call, and reused afterwards.
     */
    private val database: FirebaseDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        firebaseConfigProvider.database
    }

    /**
     * Both jobs are kept so that a new request can cancel a search or reminder pass that is still
     * running.
     */
    private var schedulesJob: Job? = null
    private var facetJob : Job? = null

    /**
     * 이 값은 더이상 사용되지 않음.
     */
    private var active: Boolean = true

    /**
     * Clear the league and team filters applied to query criteria
     */
    fun clearFilters() {
        leagueIds = null
        teamIds = null
    }

    fun loadPersonalReminderSchedules(data: EventScheduleList) {
        // Folds over the entries in chunks of 50, starting from data. Each chunk goes to
        // saveEventIds together with the list returned by the previous step. A success replaces
        // the list and posts it, while a failure keeps the current list. For example, 120 entries
        // make chunks of 50, 50 and 20, so there are three calls and at most three posts.
        facetJob?.cancel()
        facetJob = viewModelScope.launch {
            data.data.orEmpty().chunked(50).fold(data) { currentList, ids ->
                val result = eventRepository.saveEventIds(currentList, ids)
                if (result is Result.Success) {
                    result.data.also {
                        uiState.postValue(EventScheduleState.Success(it))
                    }
                } else {
                    currentList
                }
            }
        }
    }

    /**
     * Searches schedules based on the current query criteria
     * leagueIds, teamIds
     */
    fun getSchedules(scheduleTab: ScheduleTab? = null, categoryId: String? = null) {
        uiState.value = EventScheduleState.Idle

        // A non-null categoryId is added to categoryIds rather than replacing them, and duplicates
        // are kept. For example, ["a"] plus "b" gives ["a","b"]. A null or empty list starts over
        // as a single-item list.
        if (categoryId != null) {
            categoryIds = if (categoryIds?.isEmpty() != false) {
                listOf(categoryId)
            } else {
                categoryIds!!.plus(categoryId)
            }
        }

        // The reminder job is cancelled too, so a pass from an older search cannot post over the
        // new results.
        schedulesJob?.cancel()
        facetJob?.cancel()
        schedulesJob = viewModelScope.launch {
            val startDate = scheduleTab?.startDate?.toLocalDate()
            val endDate = scheduleTab?.endDate?.toLocalDate()
            val result = eventRepository.searchEventsCached(
                fromDate = startDate,
                toDate = endDate,
                leagueIds = leagueIds,
                teamIds = teamIds,
                categoryIds = categoryIds
            )

            if (result is Result.Success) {
                result.data.apply {
                    // The facet is replaced only when none exists, no tab is recorded, or the tab
                    // matches the recorded one. If tab A is recorded and tab B is searched, A's
                    // facet and dateRange stay.
                    if (facet == null || dateRange == null || dateRange == scheduleTab) {
                        Logger.log("Updating facet")
                        facet = this.facets
                        dateRange = scheduleTab
                    }
                    uiState.postValue(EventScheduleState.Success(this))
                    loadPersonalReminderSchedules(this)
                }
            }

            if (result is Result.Error) {
                result.errorInfo.also {
                    // On error, the facet is cleared under the same tab rule. The error is still
                    // posted in every case.
                    if (dateRange == null || dateRange == scheduleTab) {
                        facet = null
                        dateRange = scheduleTab
                    }
                    uiState.postValue(EventScheduleState.Error(it))
                }
            }
        }
    }

    fun listenEventStatus(eventId: String, liveEventStatusListener: ValueEventListener) {
        // Listens on the live_events/<eventId> path.
        val reference = database.getReference("live_events/$eventId")
        // Detaches this listener from any earlier reference for the id before attaching it to the
        // new one. The map entry is then overwritten.
        fdbMap[eventId]?.removeEventListener(liveEventStatusListener)
        reference.addValueEventListener(liveEventStatusListener)
        fdbMap[eventId] = reference
        Logger.log("Start listening event status for hero id $eventId [${reference.hashCode()}]")
    }

    /**
     * Parse DataSnapshot into LiveEventStatus
     *
     * @param snapshotValue snapshot value
     * @return parsed status
     */
    fun parseLiveEventStatus(snapshotValue: Any?): LiveEventStatus? {
        try {
            // Only Map values are parsed, by converting them to JSON and then reading that JSON
            // with Gson. Any other value returns null, and any exception is logged, reported to
            // Crashlytics, and also returns null.
            if (snapshotValue is Map<*, *>) {
                val json = JSONObject(snapshotValue)
                val gson = Gson()
                return gson.fromJson(
                    json.toString(),
                    LiveEventStatus::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return null
    }

    fun resumeEventStatusListeners(liveEventStatusListener: ValueEventListener) {
        // listenEventStatus only overwrites keys that already exist, so the key set stays the same
        // while it is being iterated.
        fdbMap.keys.forEach { eventId ->
            listenEventStatus(eventId, liveEventStatusListener)
        }
    }

    fun stopEventStatusListeners(liveEventStatusListener: ValueEventListener) {
        fdbMap.keys.forEach { key ->
            val reference = fdbMap[key]
            Logger.log("Stop listening event status [$key]")
            reference?.removeEventListener(liveEventStatusListener)
            // The key is kept with a null value, so resumeEventStatusListeners can attach to that
            // id again later.
            fdbMap[key] = null
        }
    }

    fun clearListeners() {
        // Forgets every id and its reference, so a later resume attaches nothing. This method does
        // not itself remove any listener.
        fdbMap.clear()
    }

    fun getSettingValue(): String = settingsManager.getDeviceId()

    fun isLoggedIn(): Boolean = accountManager.isKidMode

    companion object

}
