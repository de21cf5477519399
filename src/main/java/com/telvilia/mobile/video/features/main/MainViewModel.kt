/*
 * Holds the main screen's state: it registers the push token, fetches and caches gamification
 * data, and decides whether a user may see a lucky-draw event. The cached gamificationInfo is
 * shared: both load methods and checkUserEligibleAndShow write it, and getBadgeCount and the
 * eligibility check read it. Results reach observers through LiveData for screen state and
 * LiveEvent for one-off signals. The eligibility path runs in order: ensure gamificationInfo,
 * fetch plan ids, compare the rank range, then post one EventEligibleAndShowData.
 */
package com.telvilia.mobile.video.features.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import abtest2.ABTestInfo
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.ChannelDataSource
import app.auth.GamificationRepository
import app.auth.NotificationRepository
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import app.base.BaseFragment
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.ExpirableCache
import app.contentdetail.RefreshViewState
import app.gamification.GamificationInfo
import app.model.Content
import app.model.ExperimentalBadgeGroups
import app.model.LuckyDrawDetails
import app.util.stripEnvSuffix
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import event.LiveEvent
import logging.Logger
import app.zenlevel.Result
import java.util.HashMap

class MainViewModel(
    private val accountManager: AccountManager,
    private val notificationRepository: NotificationRepository,
    private val expirableCache: ExpirableCache,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val settingsRepository: AppPreferences,
    private val playRepository: PlayRepository,
    private val gamificationRepository: GamificationRepository,
    private val umsRepository: AccountApi,
    private val configRepository: Provider<ChannelDataSource>,
) : BaseViewModel() {
    /**
     * Null until a fetch succeeds, so getBadgeCount returns null and eligibility must fetch first.
     */
    private var gamificationInfo: GamificationInfo? = null
    /**
     * getItemsByKey hands out this same map, not a copy, so callers share and can change it.
     */
    private var itemsByKey: HashMap<String, List<Content>> = HashMap()
    private val fragmentEvent = MutableLiveData<RefreshViewState>()
    private val eligibilityLiveData = MutableLiveData<Boolean>()
    private var appPushJob: Job? = null
    private val badgeCountEvents =
        LiveEvent<GamificationInfo.Extra>()
    private val eventShowEvents =
        LiveEvent<EventEligibleAndShowData>()
    var shouldRefresh: Boolean = false

    /**
     * Carries one eligibility decision for a lucky-draw event from checkEligibleAndSendEvent to
     * observers of getEventShowEvents.
     */
    class EventEligibleAndShowData(
        val eventId: String,
        val eventName: String,
        val isEligible: Boolean,
        val action: String,
        val sourceType: String?,
    ) {
        /**
         * Two instances are equal only when all five fields match, and a null sourceType equals
         * only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventEligibleAndShowData) return false

            if (eventId != other.eventId) return false
            if (eventName != other.eventName) return false
            if (isEligible != other.isEligible) return false
            if (action != other.action) return false
            if (sourceType != other.sourceType) return false

            return true
        }

        /**
         * Combines the same five fields as equals with multiplier 31, so equal instances hash
         * equally; a null sourceType adds 0 and isEligible adds 1 or 0.
         */
        override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + eventName.hashCode()
            result = 31 * result + (if (isEligible) 1 else 0)
            result = 31 * result + action.hashCode()
            result = 31 * result + (sourceType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "EventEligibleAndShowData(eventId=$eventId, eventName=$eventName, isEligible=$isEligible, action=$action, sourceType=$sourceType)"
        }
    }

    private fun updateAppPushId(pushId: String) {
        // Skips the network call when the token matches the pushId already held by accountManager.
        if (pushId == accountManager.pushId) return

        // Cancels any update still running so that only the newest token is sent.
        appPushJob?.cancel()
        appPushJob =
            GlobalScope.launch {
                // The string passes through stripEnvSuffix before being sent as the uuid argument.
                val uuid = "1.100.2-b52307".stripEnvSuffix()
                notificationRepository.updatePushId(pushId, uuid)
            }
    }


    fun applyBadgeRevampAbTest(badgeRevampAbTestValue: ABTestInfo.Category){
        // Category B selects group B's channel and C selects group C's; every other category, A
        // included, selects group A's.
        val channelToRemove = when (badgeRevampAbTestValue) {
            ABTestInfo.Category.B -> ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B.groupName
            ABTestInfo.Category.C -> ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C.groupName
            else -> ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A.groupName
        }


        // The Provider is resolved at call time, so the ChannelDataSource is obtained only when
        // the test is applied.
        configRepository.get().removeChannel(channelToRemove)
    }
    fun fetchFcmToken() {
        // Does nothing unless the user has opted in to app push.
        if (!accountManager.isAppPushOptIn) return

        Logger.debug("Fetching FCM Token...")
        // The listener runs once the token task finishes; on failure it logs and ends without
        // sending anything.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger.exception(task.exception, "Fetching FCM token failed")
                return@addOnCompleteListener
            }
            val token = task.result
            Logger.debug("FCM Token received")
            updateAppPushId(token)
        }
    }

    fun buildLocalizedUrl(): String? {
        // Returns null when there is no cast config or it has no guide URL.
        val url = remoteConfigRepository.getCastConfig()?.appInstallGuideUrl ?: return null
        // Keeps the URL's existing parts and appends one locale query parameter whose value comes
        // from getDeviceName.
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("locale", settingsRepository.getDeviceName())
            .build()
            .toString()
    }

    fun loadGamificationInfo() =
        viewModelScope.launch {
            // Logged-out users get no fetch, and the cached gamificationInfo stays as it was.
            if (!settingsRepository.checkLoginState()) {
                return@launch
            }
            when (val result = playRepository.getGamificationInfo()) {
                is Result.Success -> {
                    gamificationInfo = result.data
                    // The welcome-score event is posted only when the score is non-null.
                    result.data.extra
                        .earnedWelcomeScore
                        ?.let {
                            badgeCountEvents.postValue(
                                GamificationInfo.Extra(earnedWelcomeScore = it),
                            )
                        }
                    // A successful fetch turns offline mode off.
                    settingsRepository.setOfflineModeEnabled(false)
                }

                is Result.Error -> Logger.error("loadGamificationInfo error: ${result.errorInfo}")
                else -> {
                }
            }
        }

    fun loadGamificationInfoV2() =
        viewModelScope.launch {
            if (!settingsRepository.checkLoginState()) {
                return@launch
            }
            when (val result = gamificationRepository.getGamificationProfileRank()) {
                is Result.Success -> {
                    // The profile-rank response is converted to the same type as the first loader,
                    // so getBadgeCount reads either one; unlike that loader, failures are ignored
                    // without logging.
                    gamificationInfo = result.data.toProfileResponse()
                    result.data.extra?.earnedWelcomeScore?.let {
                        badgeCountEvents.postValue(GamificationInfo.Extra(earnedWelcomeScore = it))
                    }
                    settingsRepository.setOfflineModeEnabled(false)
                }

                else -> {
                }
            }
        }

    fun getBadgeCount() = gamificationInfo?.rank

    fun showFragment(
        fragment: BaseFragment,
        pop: Boolean,
    ) {
        // Uses value rather than postValue, so it must be called on the main thread.
        fragmentEvent.value = RefreshViewState(fragment, pop)
    }

    fun postEligibility(isEligible: Boolean) {
        eligibilityLiveData.value = isEligible
    }

    fun getFragmentEvent(): LiveData<RefreshViewState> = fragmentEvent

    fun getEligibilityLiveData(): LiveData<Boolean> = eligibilityLiveData

    fun getBadgeCountEvents(): LiveEvent<GamificationInfo.Extra> = badgeCountEvents

    fun getItemsByKey() = itemsByKey

    fun getEventShowEvents(): LiveEvent<EventEligibleAndShowData> = eventShowEvents

    /**
     * Unlike the load methods, this does not check login state before fetching.
     */
    fun checkUserEligibleAndShow(
        luckyDrawDetails: LuckyDrawDetails,
        eventId: String,
        eventName: String,
        action: String,
        sourceType: String?,
    ) = viewModelScope.launch {
        // Reuses the cached info to avoid a second fetch.
        if (gamificationInfo != null) {
            checkEligibleAndSendEvent(eventId, eventName, action, sourceType, luckyDrawDetails)
            return@launch
        }
        when (val result = playRepository.getGamificationInfo()) {
            is Result.Success -> {
                gamificationInfo = result.data
                checkEligibleAndSendEvent(eventId, eventName, action, sourceType, luckyDrawDetails)
            }

            is Result.Error -> {
                // When the fetch fails, no event is posted, so observers get no answer for this
                // call.
                Logger.error("loadGamificationInfo error: ${result.errorInfo}")
            }

            else -> {
            }
        }
    }

    /**
     * Starts its own coroutine, so the caller's job ends before this one does.
     */
    private fun checkEligibleAndSendEvent(
        eventId: String,
        eventName: String,
        action: String,
        sourceType: String?,
        luckyDrawDetails: LuckyDrawDetails,
    ) = viewModelScope.launch {
        // Stays null when the plan-info call fails, and the decision then rests on rank alone.
        var eventIds: List<String>? = null
        when (val result = umsRepository.getPlanInfo()) {
            is Result.Success -> {
                eventIds = result.data.ids
            }

            else -> {
            }
        }
        // Eligible when the user's rank lies within the lucky draw's rank range
        val rank = gamificationInfo?.rank
        // The range is inclusive: with minRank 3 and maxRank 5, rank 3, 4 or 5 passes and rank 6
        // fails. If minRank exceeds maxRank, no rank passes.
        val rankCheck = rank != null && rank in luckyDrawDetails.minRank..luckyDrawDetails.maxRank
        // Rank 6 can still pass if eventId is among the plan ids, for example "e1" in ["e1"].
        val isUserEligible = rankCheck || isUserEligible(eventId, eventIds)

        eventShowEvents.postValue(
            EventEligibleAndShowData(
                eventId,
                eventName,
                isUserEligible,
                action,
                sourceType = sourceType,
            ),
        )
    }

    /**
     * Returns false for a null list, and also when the id is absent.
     */
    private fun isUserEligible(
        eventId: String,
        eventIDs: List<String>?,
    ): Boolean = eventIDs?.contains(eventId) == true
}
