package app.config

import app.model.BadgePostprocessGuide
import app.model.ExperimentalBadgeGroups
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * The suspend members must be called from a coroutine: setProfileFlag, updateEligibilityInfoStatus,
 * markIntroSeenOnce, getTotalUnreviewedCount, updateTotalUnreviewedCount and
 * observeTotalUnreviewedCount. Per-profile values are keyed by profileId. All other settings take
 * no id.
 */
interface ProfileSettings {

    fun isInitialized(): Boolean

    fun getAccessToken(): String

    fun setAccessToken(token: String)

    fun setCurrentProfileId(id: String)

    fun isNotificationsEnabled(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    fun isMarketingOptedIn(): Boolean

    fun setMarketingOptIn(optedIn: Boolean)

    fun isAutoplayNextEnabled(): Boolean

    fun setAutoPlayEnabled(enabled: Boolean)

    fun isSubtitlesEnabled(): Boolean

    fun setSubtitlesEnabled(enabled: Boolean)

    fun getVideoQuality(): Int

    fun setVideoQuality(quality: Int)

    fun isDownloadOverWifiOnly(): Boolean

    fun setDownloadOverWifiOnly(enabled: Boolean)

    fun isPersonalizationEnabled(): Boolean

    fun isAnalyticsEnabled(): Boolean

    fun setAnalyticsEnabled(enabled: Boolean)

    fun getLanguageCode(): String

    fun setLanguageCode(code: String)

    fun getCountryCode(): String

    fun setCountryCode(code: String)

    fun isBiometricEnabled(): Boolean

    fun setBiometricEnabled(enabled: Boolean)

    fun isProfileKidsOnly(profileId: String): Boolean

    suspend fun setProfileFlag(profileId: String, enable: Boolean)

    suspend fun updateEligibilityInfoStatus(profileId: String, show: Boolean)

    fun getEligibilityInfoStatus(profileId: String): Boolean

    fun isDarkModeEnabled(): Boolean

    fun setDarkModeEnabled(enabled: Boolean)

    fun hasSeenTutorial(): Boolean

    /**
     * Takes a Boolean, so it can also set the completion back to false.
     */
    fun markTutorialComplete(complete: Boolean)

    fun isCaptionsEnabled(): Boolean

    fun setDataSaverEnabled(enable: Boolean)

    fun setWifiOnlyStreaming(enabled: Boolean)

    fun isDataSaverEnabled(): Boolean

    fun isShowIntroEnabled(): Boolean

    fun setShowIntroEnabled(enabled: Boolean)

    suspend fun markIntroSeenOnce(profileId: String): Boolean

    suspend fun getTotalUnreviewedCount(profileId: String): Int

    suspend fun updateTotalUnreviewedCount(profileId: String, totalCount: Int)

    fun setDeviceId(deviceId: String)

    fun getDeviceId(): String

    fun setProfileAvatar(profileId: String, name: String)

    fun getProfileAvatar(profileId: String): String

    fun setProfileNickname(profileId: String, name: String)

    fun getProfileNickname(profileId: String): String

    fun setProfileLock(profileId: String, lock: Boolean)

    fun isProfileLocked(profileId: String): Boolean

    fun setIsFirstRun(isTrue: Boolean)
    fun isFirstRun(): Boolean

    /** Whether the player hides its controls by itself after a while; kept across launches. */
    var isAutoHideUi: Boolean

    /** Whether the mobile data warning still shows in this app session; not kept. */
    var isMobileDataWarningEnabledForSession: Boolean

    /** Whether the player may use more than one decoder for live streams. */
    val isMultiDecoderEnabled: Boolean
    fun getPlayerSettings(): BadgePostprocessGuide?
    fun setPlayerSettings(badge: BadgePostprocessGuide?)
    fun getPlaybackSettings(): BadgePostprocessGuide.BadgeCategories?
    /**
     * Uses the same nested ExperimentGroup type as ExperimentalBadgeGroups, which
     * getThemeSettings returns.
     */
    fun setThemeMode(badge: ExperimentalBadgeGroups.ExperimentGroup)
    fun getThemeMode(): ExperimentalBadgeGroups.ExperimentGroup
    fun getThemeSettings(): ExperimentalBadgeGroups?
    fun setThemeSettings(badge: ExperimentalBadgeGroups?)
    /**
     * Takes one BadgeCategories value per Locale key.
     */
    fun setLocaleMap(badge: Map<Locale, BadgePostprocessGuide.BadgeCategories>)
    fun setFirstLaunchDone(badge: Boolean)
    fun setDebugMode(badge: Boolean)
    /**
     * Suspends to produce the Flow, and the Flow may emit null elements.
     */
    suspend fun observeTotalUnreviewedCount(profileId: String): Flow<Int?>
    fun setRetryCount(badge: Int)
    fun getRetryCount(): Int
    fun getLastDeliveryTime(): Long
    fun setLastDeliveryTime(value: Long)
    /**
     * Feed sections the account may see; the home feed leaves out news, TVOD, live event and
     * sports schedule rows while these are off.
     */
    fun isShowNewsFeed(): Boolean
    fun isTvodEnabled(): Boolean
    fun isLiveEventsEnabled(): Boolean
    fun isBrinoFenEnabled(): Boolean

    /** The bottom navigation tab last selected, by name; null until one is stored. */
    fun getSelectedTab(): String?
    fun setSelectedTab(tabName: String)

    /** Whether match results are hidden on sports screens. */
    fun isHideMatchResult(): Boolean
    fun setHideMatchResult(hideMatchResult: Boolean)

    /** A shared on/off setting kept under its own key; defaultValue until one is stored. */
    /** Whether inline players start muted. */
    fun isMuted(): Boolean
    /** Records whether the user left the inline player paused. */
    fun setPaused(paused: Boolean)

    fun getFlag(key: String, defaultValue: Boolean): Boolean
    fun setFlag(key: String, value: Boolean)

}
