/*
 * Declares the calls a client uses for account data, consent settings, profiles, support tickets,
 * session state and device linking. It holds no state or logic, so all behaviour comes from
 * whatever implements it. Most suspend calls return a Result wrapper. Status, config, profile-list
 * and token lookups return plain or nullable values instead, and the non-suspend calls can be made
 * outside a coroutine.
 */
package app.auth

import app.content.ResponseList
import app.zenlevel.Result
import app.lantetor.model.Ticket
import app.model.Account
import app.model.AgeVerificationData
import app.model.AgeVerificationStatus
import app.model.AvatarList
import app.model.Device
import app.model.PinStatus
import app.model.PollAuthRes
import app.model.ProfanityFilterOutputData
import app.model.ProfileData
import app.model.ProfileActionResult
import app.model.ProfileList
import app.model.ProfileUpdateRequest
import app.model.SsoOutputData
import app.model.SsoTnc
import app.model.TalraRioPriceAgreement
import app.model.TalraRioRequest
import app.marketing.SubmittedMarketingEvents
import app.webview2.WebViewInfo
import java.util.Date

/**
 * Main public API for account, profiles, plans, device linking
 */
interface AccountApi {
    // ---------------------------------------------------------------------
    // Account fetching
    // ---------------------------------------------------------------------

    suspend fun refreshAccount(apiNeeded: Boolean): Result<Unit>

    suspend fun getAccountStatus(): PinStatus

    /**
     * Returns a nullable status rather than a Result, so a caller cannot tell a failure from an
     * absent value by type alone.
     */
    suspend fun getAccountConfig(): AgeVerificationStatus?

    suspend fun syncAccount(): Result<Unit>

    /**
     * All three flags default to false, so a call with no arguments passes none of them.
     */
    suspend fun getAccountMe(
        invalidate: Boolean = false,
        includeFirebase: Boolean = false,
        enableV2ForAccountsInfo: Boolean = false
    ): Result<Account>

    // Plan API
    suspend fun getPlanInfo(): Result<SubmittedMarketingEvents>

    suspend fun fetchConfig(source: String): Result<PollAuthRes>

    // ---------------------------------------------------------------------
    // Settings update
    // ---------------------------------------------------------------------
    suspend fun setAdConsent(consent: Boolean)

    suspend fun setDataConsent(consent: Boolean)

    suspend fun setTrackingConsent(consent: Boolean)

    suspend fun setMarketingConsent(consent: Boolean)

    suspend fun setNotificationConsent(consent: Boolean)

    /**
     * The Result wraps a pair whose first part may be null and whose second part is a Boolean;
     * showForcedForPhase2 has no default, so every call must supply it.
     */
    suspend fun getForcedUpdateStatus(showForcedForPhase2: Boolean): Result<Pair<TalraRioPriceAgreement?, Boolean>>

    // Profile API
    suspend fun lookupAccount(input: String): Result<ProfanityFilterOutputData>

    suspend fun getProfileById(profileId: String): Result<ProfileActionResult>

    suspend fun getProfile(profileId: String): Result<ProfileData>

    suspend fun getAccountDetails(): Result<AvatarList>

    suspend fun verifyPin(pin: String): Result<ProfileActionResult>

    suspend fun updatePin(pin: String): Result<Unit>

    suspend fun getAccountSettings(): Result<AgeVerificationData>

    suspend fun createProfile(body: ProfileUpdateRequest): Result<ProfileData>

    suspend fun updateProfileById(profileId: String, body: ProfileUpdateRequest): Result<ProfileData>

    suspend fun updateProfile(body: ProfileUpdateRequest): Result<ProfileData>

    /**
     * Returns nothing, so any failure cannot reach the caller through the return value.
     */
    suspend fun saveProfileConsent(name: String, updatedConsent: Boolean, updatedAt: Date)

    suspend fun updatePreferences(body: TalraRioRequest): Result<Unit>

    /**
     * Unlike invalidate and refreshAccount, enableV2ForAccountsInfo has no default, so every call
     * must pass it.
     */
    suspend fun getAllProfiles(
        invalidate: Boolean = false,
        refreshAccount: Boolean = false,
        enableV2ForAccountsInfo: Boolean
    ): Result<ProfileList>

    suspend fun getProfiles(): List<SsoTnc>

    /**
     * page and perPage are required; the two trailing flags default to false.
     */
    suspend fun getMyTicket(
        page: Int,
        perPage: Int,
        isSkipNHN: Boolean = false,
        awarenessOptimised: Boolean = false
    ): Result<ResponseList<Ticket>>

    /**
     * Yields a nullable String directly rather than a Result, so callers must handle null
     * themselves.
     */
    suspend fun fetchToken(source: String): String?

    fun setOfflineMode(isOfflineModeEnabled: Boolean)

    fun isConsentGiven(): Boolean

    fun setAnalyticsEnabled(isAnalyticsEnabled: Boolean)

    fun isAccountLinked(): Boolean

    fun isSignedIn(): Boolean

    /**
     * Not a suspend call, unlike fetchToken, so it can be read from any thread without a
     * coroutine, and it may return null.
     */
    fun getAccessToken(): String?

    fun hasSession(): Boolean

    suspend fun redeemCode(code: String): Result<Device>

    fun clearSession()

    suspend fun registerDevice(
        deviceId: String,
        model: String,
        name: String,
        version: String
    ): Result<SsoOutputData>

    suspend fun createLink(destination: String, customId: String): Result<WebViewInfo>

    fun isPremium(): Boolean
}
