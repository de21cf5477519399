/*
 * Holds the checkbox state for a terms and consent screen and turns it into button signals, saved
 * consent flags and a final result triple. The screen first supplies the terms list, either built
 * from sign-in and linking status by initTncData or passed to setTncData, which also records the
 * required entries. updateValue then tracks each toggle and emits whether the buttons may be
 * enabled. updateCtaClicked writes each listed option to the account API, starts a background sync
 * of five consent values and emits the result. tncData must be set before any method that reads it
 * is called.
 */
package com.telvilia.mobile.video.features.tncv2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.auth.NotificationRepository
import app.base.BaseViewModel
import app.content3.PromptType
import app.model.SsoTnc
import app.requests.AgreedNamePayload
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.zenlevel.Result

class TncV2ViewModel(
    private val umsRepository: AccountApi,
    private val notificationRepository: NotificationRepository
) : BaseViewModel() {

    /**
     * True only while both TERMS_AND_CONDITION and PRIVACY are checked; it is set synchronously on
     * each updateValue call.
     */
    private val ctaEnabled = MutableLiveData<Boolean>()
    /**
     * What this emits depends on initialized: in that mode it is the PROMO_APP_PUSH state,
     * otherwise whether every required key is checked.
     */
    private val ctaEnabledFlow = MutableSharedFlow<Boolean>()

    /**
     * Holds promo push checked, night promo push checked, and the initialized flag; cancel and
     * skip emit false for the first two.
     */
    private val stateFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()

    /**
     * Filled only by setTncData with the names of required entries and never cleared, so repeated
     * calls accumulate keys.
     */
    private val selectedKeys = mutableSetOf<String>()

    /**
     * All five keys start unchecked; updateValue writes any key it is given, so unknown keys are
     * added here too.
     */
    private val options = mutableMapOf(
        "TERMS_AND_CONDITION" to false,
        "PRIVACY" to false,
        "NIGHT_PROMO_APP_PUSH" to false,
        "PRIVACY_MARKETING" to false,
        "PROMO_APP_PUSH" to false
    )

    /**
     * Keeps the last sync so that a new update click cancels a sync that is still running.
     */
    private var updateJob: Job? = null

    /**
     * Set only by initTncData and never reset.
     */
    private var initialized = false

    /**
     * Reading this before initTncData or setTncData throws UninitializedPropertyAccessException.
     */
    private lateinit var tncData: List<SsoTnc>

    fun hasPrivacyMarketingTnc(): Boolean {
        return tncData.any { it.name == "PRIVACY_MARKETING" }
    }

    fun hasPromoAppPushTnc(): Boolean {
        return tncData.any { it.name == "PROMO_APP_PUSH" }
    }

    /**
     * Options are cleared at once, while the LiveData reset and the result emission run in a
     * coroutine.
     */
    fun updateCancelCtaClicked() {
        clearAllOptions()
        viewModelScope.launch {
            ctaEnabled.value = false
            stateFlow.emit(Triple(false, false, isInitialized()))
        }
    }

    fun updateValue(key: String, value: Boolean) {
        options[key] = value

        // Example: TERMS_AND_CONDITION true and PRIVACY false gives false, whatever the optional
        // keys hold.
        ctaEnabled.value = options["TERMS_AND_CONDITION"] == true && options["PRIVACY"] == true

        viewModelScope.launch {
            // When no required keys are recorded, all() over the empty filter is true, so the flow
            // emits true.
            if (isInitialized()) {
                ctaEnabledFlow.emit(options["PROMO_APP_PUSH"] == true)
            } else {
                ctaEnabledFlow.emit(options.filterKeys { selectedKeys.contains(it) }.values.all { it })
            }
        }
    }

    suspend fun getSavedTncUrl(tnc: String): String {
        // Fetches the profile list again on every call.
        val tncList = umsRepository.getProfiles()
        // Gives an empty string when no terms entry has that name.
        return tncList.find { it.name == tnc }?.url ?: ""
    }

    fun isAllSelectedChecked(): Boolean {
        // An empty selectedKeys makes this true.
        return options.filterKeys { selectedKeys.contains(it) }.values.all { it }
    }

    fun clearAllOptions() {
        // Only values of existing keys change, so the key set stays the same during the loop.
        options.forEach {
            options[it.key] = false
        }
    }

    /**
     * Signed-out users get marketing plus its promo push child; signed-in but unlinked users get
     * only promo push; signed-in and linked users get an empty list.
     */
    fun initTncData(promptType: String) {
        val ssoTncList = mutableListOf<SsoTnc>()
        if (!umsRepository.isSignedIn()) {
            ssoTncList.add(
                SsoTnc(
                    name = "PRIVACY_MARKETING",
                    parentName = null,
                    agreed = false,
                    required = false,
                    "",
                    null
                )
            )
            ssoTncList.add(
                SsoTnc(
                    name = "PROMO_APP_PUSH",
                    parentName = "PRIVACY_MARKETING",
                    agreed = false,
                    required = false,
                    "",
                    null
                )
            )
        } else if (!umsRepository.isAccountLinked()) {
            ssoTncList.add(
                SsoTnc(
                    name = "PROMO_APP_PUSH",
                    parentName = "PRIVACY_MARKETING",
                    agreed = false,
                    required = false,
                    "",
                    null
                )
            )
        }
        // Neither built entry is required, so selectedKeys is not touched on this path.
        tncData = ssoTncList
        initialized = true
    }

    /**
     * Unlike initTncData, this leaves initialized unchanged.
     */
    fun setTncData(list: List<SsoTnc>) {
        tncData = list

        list.forEach {
            if (it.required) {
                addSelectedKey(it.name)
            }
        }
    }

    fun onTncAgreed(promptType: String) {
        // Offline mode is always set; analytics are enabled only for the PROFILE prompt.
        umsRepository.setOfflineMode(true)
        if (promptType == PromptType.PROFILE.value) {
            umsRepository.setAnalyticsEnabled(true)
        }
    }

    /**
     * Example: no session, signed in, not linked gives true; any session gives false.
     */
    fun isTncRequired(): Boolean {
        return if (umsRepository.hasSession()) false
        else {
            if (umsRepository.isSignedIn() && umsRepository.isAccountLinked()) {
                false
            } else {
                true
            }
        }
    }

    private fun addSelectedKey(key: String) {
        selectedKeys.add(key)
    }

    /**
     * The sent values come from account state, not from options. GlobalScope keeps the sync
     * running after the ViewModel is cleared.
     */
    private fun updateNotificationV2Options() {
        updateJob?.cancel()
        updateJob = GlobalScope.launch {
            val updateTncV2OptionsResult = notificationRepository.updateTncV2Options(
                arrayListOf(
                    AgreedNamePayload("TERMS_AND_CONDITION", true),
                    AgreedNamePayload("PRIVACY", true),
                    AgreedNamePayload("PRIVACY_MARKETING", umsRepository.isSignedIn()),
                    AgreedNamePayload("PROMO_APP_PUSH", umsRepository.isAccountLinked()),
                    AgreedNamePayload("NIGHT_PROMO_APP_PUSH", umsRepository.isPremium())
                )
            )

            // Consents are saved locally only on success; any other result saves nothing.
            if (updateTncV2OptionsResult is Result.Success) {
                // One Date is shared, so all five saved consents carry the same timestamp.
                val consentDate = Date()
                umsRepository.saveProfileConsent(
                    name = "TERMS_AND_CONDITION",
                    updatedConsent = true,
                    updatedAt = consentDate
                )

                umsRepository.saveProfileConsent(
                    name = "PRIVACY",
                    updatedConsent = true,
                    updatedAt = consentDate
                )

                umsRepository.saveProfileConsent(
                    name = "PRIVACY_MARKETING",
                    updatedConsent = umsRepository.isSignedIn(),
                    updatedAt = consentDate
                )

                umsRepository.saveProfileConsent(
                    name = "PROMO_APP_PUSH",
                    updatedConsent = umsRepository.isAccountLinked(),
                    updatedAt = consentDate
                )

                umsRepository.saveProfileConsent(
                    name = "NIGHT_PROMO_APP_PUSH",
                    updatedConsent = umsRepository.isPremium(),
                    updatedAt = consentDate
                )
            }
        }
    }

    fun updateCtaClicked() {
        viewModelScope.launch {
            // Each option is written only if its name is in tncData. Each name maps to a
            // differently named setter, such as PRIVACY to setAdConsent.
            if (tncData.any { it.name == "TERMS_AND_CONDITION" }) {
                options["TERMS_AND_CONDITION"]?.let {
                    umsRepository.setNotificationConsent(it)
                }
            }

            if (tncData.any { it.name == "PRIVACY" }) {
                options["PRIVACY"]?.let {
                    umsRepository.setAdConsent(it)
                }
            }

            if (tncData.any { it.name == "PRIVACY_MARKETING" }) {
                options["PRIVACY_MARKETING"]?.let {
                    umsRepository.setMarketingConsent(it)
                }
            }

            if (tncData.any { it.name == "PROMO_APP_PUSH" }) {
                options["PROMO_APP_PUSH"]?.let {
                    umsRepository.setDataConsent(it)
                }
            }

            if (tncData.any { it.name == "NIGHT_PROMO_APP_PUSH" }) {
                options["NIGHT_PROMO_APP_PUSH"]?.let {
                    umsRepository.setTrackingConsent(it)
                }
            }

            // Returns right after launching, so the emission below does not wait for the sync.
            updateNotificationV2Options()

            stateFlow.emit(
                Triple(
                    options["PROMO_APP_PUSH"] == true,
                    options["NIGHT_PROMO_APP_PUSH"] == true,
                    isInitialized()
                )
            )
        }
    }

    fun updateSkipCtaClicked() {
        viewModelScope.launch {
            // Emits the same result as cancel but leaves the options as they are.
            stateFlow.emit(Triple(false, false, isInitialized()))
        }
    }

    fun getCtaEnabled(): LiveData<Boolean> = ctaEnabled

    fun getCtaEnabledFlow() = ctaEnabledFlow

    fun getTncData() = tncData

    fun getStateFlow(): SharedFlow<Triple<Boolean, Boolean, Boolean>> = stateFlow

    /**
     * Derived from sign-in status, not from the checkbox options.
     */
    fun isMarketingAgreed(): Boolean {
        return umsRepository.isSignedIn()
    }

    fun isPromoAppPushAgreed(): Boolean {
        return umsRepository.isAccountLinked()
    }

    fun isNightPromoAppPushAgreed(): Boolean {
        // Derived from premium status, matching the value sent for NIGHT_PROMO_APP_PUSH in the
        // sync.
        return umsRepository.isPremium()
    }

    fun isInitialized(): Boolean {
        return initialized
    }
}
