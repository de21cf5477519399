/*
 * Declares the settings and session contract: paired setters and getters for user id, token, flags
 * and codes, plus a few read-only values. Getters typed String? can return null, so callers must
 * handle a missing value. The suspend members, such as the search history and banner flags, must
 * be called from a coroutine.
 */
package app.auth

import app.content3.VideoQuality

interface AppPreferences {
    fun setUserId(id: String)
    fun getUserId(): String?

    fun setAccessToken(token: String)
    fun getAccessToken(): String?

    fun isLoggedIn(): Boolean

    fun clearSession()

    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean

    fun setLastSearchQuery(query: String)
    fun getLastSearchQuery(): String?

    fun setOnboardingCompleted(completed: Boolean)
    fun shouldShowOnboarding(): Boolean

    fun isLocationEnabled(): Boolean
    fun setLocationEnabled(isEnabled: Boolean)

    fun setCountryCode(code: String)
    fun getCountryCode(): String?

    fun setLocationPromptShown(shown: Boolean)
    fun isLocationPromptShown(): Boolean

    fun setDeviceId(id: String)
    fun getDeviceId(): String?

    fun isSubscribed(): Boolean

    fun isDebugMode(): Boolean

    fun isOnboardingDone(): Boolean

    fun setSubscribed(subscribed: Boolean)

    /** True while a user is logged in. */
    fun checkLoginState(): Boolean

    fun setOfflineModeEnabled(enabled: Boolean)

    /** The device's language code, such as "en". */
    fun getDeviceName(): String

    /**
     * Both search history members pass a single Boolean, not a list of entries.
     */
    suspend fun fetchSearchHistory(): Boolean
    suspend fun storeSearchHistory(enabled: Boolean)

    fun isDarkModeEnabled(): Boolean

    fun isAdultContentAllowed(): Boolean
    fun setAdultContentAllowed(isEnabled: Boolean)

    /**
     * Returns a VideoQuality value despite the name.
     */
    fun getRegionSettings(): VideoQuality

    fun setFirstLaunchDone(done: Boolean)
    fun isFirstLaunchDone(): Boolean
    /**
     * isFirstLaunch and isFirstRun are read-only, and implementers supply their values.
     */
    val isFirstLaunch: Boolean
    val isFirstRun: Boolean

    fun setRetryCount(count: Int)

    /**
     * The parameter is named show, although the matching getter asks whether the overlay was
     * dismissed.
     */
    suspend fun setLocationOverlayDismissed(show: Boolean)
    suspend fun isLocationOverlayDismissed(): Boolean

    suspend fun setCrowdfundBannerSkipped(show: Boolean)
    suspend fun isCrowdfundBannerSkipped(): Boolean

    /** The app's language code, such as "en". */
    fun getLanguage(): String

    /** Whether downloads wait for Wi-Fi, as kept in the profile settings. */
    fun isWifiOnlyDownload(): Boolean
    fun setWifiOnlyDownload(enabled: Boolean)
}
