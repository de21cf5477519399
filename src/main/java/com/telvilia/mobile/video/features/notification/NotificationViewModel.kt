/*
 * Keeps the notification-consent screen's state as pairs of saved and draft values in two schemes:
 * four legacy flags sent as a NotificationOpt, and three consents sent as a V2 agreement list. The
 * UI changes drafts, then calls updateSettings or updateSettingsV2, which wait on settingsJob and
 * send only when a draft differs from its saved value. Sends run on notificationJob. On success
 * the saved values catch up and uiState gets a new state. On error it gets an Error state carrying
 * contentId. loadSettings fills saved and draft values from the repositories and reports a Loaded
 * state.
 */
package com.telvilia.mobile.video.features.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import abtest2.CategoryResolver
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.NotificationRepository
import app.base.BaseViewModel
import app.model.NotificationOpt
import app.model.PushEnabledEvent
import app.model.SsoTnc
import app.notification.NotificationSettingsState
import app.requests.AgreedNamePayload
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.zenlevel.Result
import java.util.Date

class NotificationViewModel(private val notificationRepository: NotificationRepository, private val umsRepository: AccountApi, private val settingsRepository: AppPreferences, private val abTestInteractor: CategoryResolver) : BaseViewModel() {

    /**
     * Shared by updateNotificationOptions and updateNotificationV2Options, so starting either send
     * cancels whichever one is still running.
     */
    private var notificationJob: Job? = null
    /**
     * Wait handle shared by updateSettings and updateSettingsV2; each call cancels the pending
     * one, so only the last call within 200 ms goes on to check for changes.
     */
    private var settingsJob: Job? = null

    /**
     * Nullable because loadSettings can store null when a V2 account response has no tncV2. Code
     * on viewModelScope uses setValue, while the GlobalScope sends use postValue.
     */
    val uiState = MutableLiveData<NotificationSettingsState?>()

    /**
     * Saved values are what the server last accepted; they start from stored preferences and are
     * replaced after a successful send or load.
     */
    private var savedPushAgreed = settingsRepository.isNotificationsEnabled()
    private var savedNightPushAgreed = settingsRepository.isLocationEnabled()
    private var savedMarketingAgreed = settingsRepository.isDebugMode()
    private var savedPromoAgreed = settingsRepository.isOnboardingDone()

    private var savedUmsPrivacyMarketing = umsRepository.isSignedIn()
    private var savedUmsPromo = umsRepository.isAccountLinked()
    private var savedUmsNightPromo = umsRepository.isPremium()

    /**
     * Drafts start equal to the saved values, so neither change check is true until the UI edits
     * one.
     */
    var draftPushAgreed = savedPushAgreed
    var draftNightPushAgreed = savedNightPushAgreed
    var draftMarketingAgreed = savedMarketingAgreed
    var draftPromoAgreed = savedPromoAgreed

    var draftUmsPrivacyMarketing = savedUmsPrivacyMarketing
    var draftUmsPromo = savedUmsPromo
    var draftUmsNightPromo = savedUmsNightPromo

    /**
     * These stay null unless set from outside; after a successful V2 send, a non-null one is
     * copied with the new agreed flag and timestamp.
     */
    var marketingOption: SsoTnc? = null
    var promoOption: SsoTnc? = null
    var nightPromoOption: SsoTnc? = null

    /**
     * Compares each legacy draft with its saved value; toggling push off and back on leaves this
     * false, so updateSettings sends nothing.
     */
    private fun hasSettingsChanged(): Boolean {
        return savedPushAgreed != draftPushAgreed || savedNightPushAgreed != draftNightPushAgreed || savedMarketingAgreed != draftMarketingAgreed || savedPromoAgreed != draftPromoAgreed
    }

    private fun hasUmsChanged(): Boolean {
        return savedUmsNightPromo != draftUmsNightPromo || savedUmsPrivacyMarketing != draftUmsPrivacyMarketing || savedUmsPromo != draftUmsPromo
    }

    /**
     * Always sends the full list, with terms and privacy fixed as agreed and the other three read
     * from the drafts when the request is built; contentId only travels into an Error state.
     */
    private fun updateNotificationV2Options(contentId: String? = null) {
        notificationJob?.cancel()
        notificationJob = GlobalScope.launch {
            when (val result = notificationRepository.updateTncV2Options(arrayListOf(AgreedNamePayload("TERMS_AND_CONDITION", true), AgreedNamePayload("PRIVACY", true), AgreedNamePayload("PRIVACY_MARKETING", draftUmsPrivacyMarketing), AgreedNamePayload("PROMO_APP_PUSH", draftUmsPromo), AgreedNamePayload("NIGHT_PROMO_APP_PUSH", draftUmsNightPromo)))) {
                is Result.Success -> {
                    // One timestamp used for the local records of this send.
                    val updatedAt = Date()
                    // Only consents that actually changed are persisted locally
                    if (savedUmsPrivacyMarketing != draftUmsPrivacyMarketing) {
                        savedUmsPrivacyMarketing = draftUmsPrivacyMarketing
                        umsRepository.setMarketingConsent(draftUmsPrivacyMarketing)
                        umsRepository.saveProfileConsent("PRIVACY_MARKETING", draftUmsPrivacyMarketing, updatedAt)
                        marketingOption = marketingOption?.copy(agreed = draftUmsPrivacyMarketing, updatedAt = updatedAt)
                    }
                    if (savedUmsPromo != draftUmsPromo) {
                        savedUmsPromo = draftUmsPromo
                        umsRepository.setDataConsent(draftUmsPromo)
                        umsRepository.saveProfileConsent("PROMO_APP_PUSH", draftUmsPromo, updatedAt)
                        promoOption = promoOption?.copy(agreed = draftUmsPromo, updatedAt = updatedAt)
                    }
                    if (savedUmsNightPromo != draftUmsNightPromo) {
                        savedUmsNightPromo = draftUmsNightPromo
                        umsRepository.setTrackingConsent(draftUmsNightPromo)
                        umsRepository.saveProfileConsent("NIGHT_PROMO_APP_PUSH", draftUmsNightPromo, Date())
                        nightPromoOption = nightPromoOption?.copy(agreed = draftUmsNightPromo, updatedAt = updatedAt)
                    }
                    uiState.postValue(NotificationSettingsState.Idle)
                }

                is Result.Error -> uiState.postValue(NotificationSettingsState.Error(result.errorInfo, contentId))
            }
        }
    }

    /**
     * The A/B flag picks the source: when on, the account repository's isAccountLinked and
     * isSignedIn (the promo and marketing saved sources) must both be true. Otherwise the legacy
     * push flag decides, and the night flag must also be true when isNightEvent is set.
     */
    fun isNotificationActive(isNightEvent: Boolean = false): Boolean {
        val isAbTestEnabled = ABTestViewModel(abTestInteractor).isConsentToMarketingPushEnabled()
        return if (isAbTestEnabled) {
            umsRepository.isAccountLinked() && umsRepository.isSignedIn()
        } else if (isNightEvent) {
            settingsRepository.isNotificationsEnabled() && settingsRepository.isLocationEnabled()
        } else {
            settingsRepository.isNotificationsEnabled()
        }
    }

    /**
     * Draft setters only change the draft; nothing is sent until updateSettings runs.
     */
    fun updateDraftPromoAgreed(agreed: Boolean) {
        if (draftPromoAgreed == agreed) return
        draftPromoAgreed = agreed
    }

    fun updateDraftMarketingAgreed(agreed: Boolean) {
        if (draftMarketingAgreed == agreed) return
        draftMarketingAgreed = agreed
    }

    fun updateDraftNightPushAgreed(agreed: Boolean) {
        if (draftNightPushAgreed == agreed) return
        draftNightPushAgreed = agreed
    }

    fun updateDraftPushAgreed(agreed: Boolean) {
        if (draftPushAgreed == agreed) return
        draftPushAgreed = agreed
    }

    /**
     * Saved values come from the NotificationOpt that was sent, not from the drafts. A draft
     * changed during the request therefore still differs afterwards, and the next updateSettings
     * sends it. onSuccess runs after the new state is posted.
     */
    fun updateNotificationOptions(notificationOpt: NotificationOpt, showProgress: Boolean = true, contentId: String? = null, onSuccess: (() -> Unit)? = null) {
        notificationJob?.cancel()
        notificationJob = GlobalScope.launch {
            if (showProgress) uiState.postValue(NotificationSettingsState.Loading)
            when (val result = notificationRepository.updateNotificationOptions(notificationOpt)) {
                is Result.Success -> {
                    savedPushAgreed = notificationOpt.appPush
                    savedNightPushAgreed = notificationOpt.nightAppPush
                    savedMarketingAgreed = notificationOpt.email
                    savedPromoAgreed = notificationOpt.nightEmail
                    // PushEnabledEvent is posted only when push ends up on, not when it is turned
                    // off.
                    if (notificationOpt.appPush) EventBus.getDefault().post(PushEnabledEvent)
                    uiState.postValue(NotificationSettingsState.NotificationOptionsUpdated(notificationOpt.appPush, contentId, notificationOpt.nightAppPush))
                    onSuccess?.invoke()
                }

                is Result.Error -> uiState.postValue(NotificationSettingsState.Error(result.errorInfo, contentId))
            }
        }
    }

    /**
     * Example: three toggles 100 ms apart each cancel the previous wait, so one check runs 200 ms
     * after the last toggle. This send passes showProgress false, so no Loading state appears.
     */
    fun updateSettings() {
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch {
            // Short delay so that quick successive toggles result in a single update
            delay(200)
            if (hasSettingsChanged()) {
                Logger.log("Update notification settings")
                updateNotificationOptions(NotificationOpt(appPush = draftPushAgreed, nightAppPush = draftNightPushAgreed, email = draftMarketingAgreed, nightEmail = draftPromoAgreed), false, null)
            }
        }
    }

    /**
     * V2 counterpart of updateSettings with the same 200 ms wait; it sends only the three V2
     * consents.
     */
    fun updateSettingsV2() {
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch {
            delay(200)
            if (hasUmsChanged()) {
                Logger.log("Update notification settings V2")
                updateNotificationV2Options()
            }
        }
    }

    /**
     * Builds a new ABTestViewModel on every call, as isNotificationActive and canShowNotification
     * also do.
     */
    fun isAbTestEnabled(): Boolean = ABTestViewModel(abTestInteractor).isConsentToMarketingPushEnabled()

    /**
     * True only when the A/B flag is on and the account repository reports a session.
     */
    fun canShowNotification(): Boolean {
        val isAbTestEnabled = ABTestViewModel(abTestInteractor).isConsentToMarketingPushEnabled()
        return isAbTestEnabled && umsRepository.hasSession()
    }

    /**
     * isV2Fallback picks the scheme. In V2 mode, a non-empty getProfiles result is used without
     * calling getAccountMe. Otherwise getAccountMe runs. If it fails, legacy mode reports the
     * current drafts as loaded, and V2 mode reports whatever getProfiles returns, even an empty
     * list.
     */
    fun loadSettings(isV2Fallback: Boolean) {
        viewModelScope.launch {
            // Only the legacy load shows Loading.
            if (!isV2Fallback) uiState.setValue(NotificationSettingsState.Loading)
            if (isV2Fallback) {
                val profiles = umsRepository.getProfiles()
                if (profiles.isNotEmpty()) {
                    // Saved values are refreshed, but the drafts may be forced to false below.
                    // hasUmsChanged can then be true right after loading: for example, saved promo
                    // true with marketing not agreed gives draft promo false, and the next
                    // updateSettingsV2 sends it.
                    savedUmsPromo = umsRepository.isAccountLinked()
                    savedUmsNightPromo = umsRepository.isPremium()
                    // Promo consents only count while marketing consent is given
                    val privacyMarketingOpt = profiles.firstOrNull { it.name == "PRIVACY_MARKETING" }
                    if (privacyMarketingOpt?.agreed == true) {
                        draftUmsPromo = savedUmsPromo
                        draftUmsNightPromo = savedUmsNightPromo
                    } else {
                        draftUmsPromo = false
                        draftUmsNightPromo = false
                    }
                    uiState.setValue(NotificationSettingsState.NotificationSettingsV2Loaded(profiles))
                    return@launch
                }
            }

            when (val result = umsRepository.getAccountMe(true, enableV2ForAccountsInfo = isV2Fallback)) {
                is Result.Success -> {
                    if (isV2Fallback) {
                        savedUmsPromo = umsRepository.isAccountLinked()
                        savedUmsNightPromo = umsRepository.isPremium()
                        // After a fetch, the V2 drafts copy the saved values directly, without the
                        // marketing check used above.
                        draftUmsPromo = savedUmsPromo
                        draftUmsNightPromo = savedUmsNightPromo
                        // If the response has no tncV2, null is stored in uiState.
                        uiState.setValue(result.data.tncV2?.let { NotificationSettingsState.NotificationSettingsV2Loaded(it) })
                    } else {
                        // Legacy mode reads the options from notificationRepository only after the
                        // account call succeeds, then resets every draft to match.
                        val notificationOpt = notificationRepository.getNotificationOptions()
                        savedPushAgreed = notificationOpt.appPush
                        savedNightPushAgreed = notificationOpt.nightAppPush
                        savedMarketingAgreed = notificationOpt.email
                        savedPromoAgreed = notificationOpt.nightEmail
                        draftPushAgreed = savedPushAgreed
                        draftNightPushAgreed = savedNightPushAgreed
                        draftMarketingAgreed = savedMarketingAgreed
                        draftPromoAgreed = savedPromoAgreed
                        uiState.setValue(NotificationSettingsState.NotificationSettingsLoaded(notificationOpt))
                    }
                }

                is Result.Error -> {
                    result.errorInfo
                    if (!isV2Fallback) {
                        // On failure the screen still gets a Loaded state built from the current
                        // drafts, so the switches keep their values.
                        uiState.setValue(NotificationSettingsState.NotificationSettingsLoaded(NotificationOpt(appPush = draftPushAgreed, nightAppPush = draftNightPushAgreed, email = draftMarketingAgreed, nightEmail = draftPromoAgreed)))
                    } else {
                        val profiles = umsRepository.getProfiles()
                        uiState.setValue(NotificationSettingsState.NotificationSettingsV2Loaded(profiles))
                    }
                }
            }
        }
    }
}
