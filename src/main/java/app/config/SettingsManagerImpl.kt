package app.config

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.bindingadapters.BuildVariant
import app.content3.VideoQuality
import app.dao.SearchHistorySettingDao
import app.dao.SettingsDao
import app.download.SearchHistorySettingEntity
import app.download.SettingsEntity
import app.model.BadgePostprocessGuide
import app.model.ExperimentalBadgeGroups
import app.zenlevel.Language
import kotlinx.coroutines.flow.Flow
import java.util.Locale

class SettingsManagerImpl(
    context: Context,
    val settingsDao: SettingsDao,
    val searchHistorySettingDao: SearchHistorySettingDao,
) : SettingsManager {
    /**
     * These key strings are what is persisted, so renaming one drops the stored value and its
     * getter falls back to the default.
     */
    companion object {
        private const val PREFS_NAME = "prefs.settingsmanager"
        private const val KEY_AUTOPLAY = "autoplay"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_PLAY_WIFI_ONLY = "playWifiOnly"
        private const val KEY_DOWNLOAD_WIFI_ONLY = "downloadWifiOnly"
        private const val KEY_HIDE_MATCH_RESULT = "hideMatchResult"
        private const val KEY_HIDE_MATCH_RESULT_HAS_BEEN_SEEN = "HideMatchResultHasBeenSeen"
        private const val KEY_HAS_NOTIFIED_KIDS_PROFILE = "hasNotifiedKidsProfile"
        private const val KEY_SHOW_NEW_ICON_NEWS_MENU = "showNewIconNewsMenu"
        private const val KEY_SHOW_NEW_ICON_TVOD_MENU = "showNewIconTVODMenu"
        private const val KEY_SHOW_NEWS_FEED = "showNewsFeed"
        private const val KEY_SHOW_KIDS_BANNER_FEED = "showKidsBannerFeed"
        private const val KEY_PREROLL_ENABLED = "isPrerollEnabled"
        private const val KEY_AUDIO = "audio"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_VIDEO_QUALITY = "videoQuality"
        private const val KEY_HAS_CLICK_CHAT_BUTTON = "hasClickChatButton"
        private const val KEY_APP_BACKGROUND_TIME = "appBackgroundTime"
        private const val KEY_BRIGHTNESS_LEVEL = "brightnessLevel"
    }

    /**
     * Settings kept here are shared by all profiles; per-profile values live in the settings and
     * search-history DAOs.
     */
    private val appPrefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var initialState: Boolean = true

    private val defaultAppLanguage: String = Language.KOREAN.code

    /**
     * The properties below are held only in memory, so each new instance starts from these
     * defaults.
     */
    override var isCastEnabled: Boolean = true

    override var isPersonalizationEnabled: Boolean = true

    override var experimentGroup: ExperimentalBadgeGroups.ExperimentGroup =
        ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A

    override var currentTab: String = "Home"

    override var localeMap: Map<Locale, BadgePostprocessGuide.BadgeCategories>? = null

    override var badgePostprocessGuide: BadgePostprocessGuide? = null

    override var experimentalBadgeGroups: ExperimentalBadgeGroups? = null

    override var isHapticFeedbackEnabled: Boolean = false

    // Creates default settings for the profile if none are stored yet
    private suspend fun checkSettings(profileId: String) {
        // Makes sure a row exists, so later updates for this profile have something to change.
        if (settingsDao.getByProfileId(profileId) != null) {
            return
        }
        settingsDao.insert(SettingsEntity(profileId))
    }

    override fun setHasClickChatButton(value: Boolean) {
        // commit = true writes to disk before returning, unlike the apply-based setters. That
        // blocks the calling thread, so these calls are unsuited to the main thread.
        appPrefs.edit(commit = true) { putBoolean(KEY_HAS_CLICK_CHAT_BUTTON, value) }
    }

    override fun setVideoQuality(videoQuality: Int) {
        appPrefs.edit { putInt(KEY_VIDEO_QUALITY, videoQuality) }
    }

    override fun setAppLanguage(language: String) {
        appPrefs.edit { putString(KEY_LANGUAGE, language) }
    }

    override fun setDownloadWifiOnly(downloadWifiOnly: Boolean) {
        appPrefs.edit { putBoolean(KEY_DOWNLOAD_WIFI_ONLY, downloadWifiOnly) }
    }

    override fun getLocalizedBadgeCategories(): BadgePostprocessGuide.BadgeCategories? {
        // Any code other than Korean falls back to English. Returns null while localeMap is unset
        // or has no entry for that locale.
        return if (getAppLanguage() == Language.KOREAN.code) {
            localeMap?.get(Locale.KOREAN)
        } else {
            localeMap?.get(Locale.ENGLISH)
        }
    }

    override fun setAppBackgroundTime(value: Long) {
        appPrefs.edit(commit = true) { putLong(KEY_APP_BACKGROUND_TIME, value) }
    }

    override fun setShowKidsBannerFeed(value: Boolean) {
        appPrefs.edit(commit = true) { putBoolean(KEY_SHOW_KIDS_BANNER_FEED, value) }
    }

    override fun setSubtitleLanguage(language: String) {
        appPrefs.edit { putString(KEY_SUBTITLE, language) }
    }

    override fun setPlayWifiOnly(playWifiOnly: Boolean) {
        appPrefs.edit { putBoolean(KEY_PLAY_WIFI_ONLY, playWifiOnly) }
    }

    override suspend fun getSearchHistorySetting(profileId: String): Boolean {
        // The first read for a profile stores an enabled row, so the default is fixed from then
        // on.
        return searchHistorySettingDao.getNewsFeedUserById(profileId) ?: run {
            searchHistorySettingDao.insert(SearchHistorySettingEntity(profileId, true))
            true
        }
    }

    override fun setShowNewIconNewsMenu(value: Boolean) {
        appPrefs.edit(commit = true) { putBoolean(KEY_SHOW_NEW_ICON_NEWS_MENU, value) }
    }

    override suspend fun updateSearchHistorySetting(profileId: String, enable: Boolean) {
        searchHistorySettingDao.insert(SearchHistorySettingEntity(profileId, enable))
    }

    override suspend fun updateEligibilityInfoStatus(profileId: String, show: Boolean) {
        // Creates the row first so the update has a row to act on.
        checkSettings(profileId)
        settingsDao.updateReviewEligibilityStatus(profileId, show)
    }

    override fun setAudioLanguage(language: String) {
        appPrefs.edit { putString(KEY_AUDIO, language) }
    }

    override fun setPrerollEnabled(notification: Boolean) {
        appPrefs.edit { putBoolean(KEY_PREROLL_ENABLED, notification) }
    }

    override fun setHasNotifiedKidsProfile(status: Boolean) {
        appPrefs.edit(commit = true) { putBoolean(KEY_HAS_NOTIFIED_KIDS_PROFILE, status) }
    }

    override fun setBrightnessLevel(level: Int) {
        appPrefs.edit(commit = true) { putInt(KEY_BRIGHTNESS_LEVEL, level) }
    }

    override fun getAppLanguage(): String {
        // Only QA builds read the stored language. Other builds ignore setAppLanguage and always
        // return Korean.
        return if (BuildVariant.isQaBuild()) {
            appPrefs.getString(KEY_LANGUAGE, defaultAppLanguage) ?: defaultAppLanguage
        } else {
            defaultAppLanguage
        }
    }

    override suspend fun getTotalUnreviewedCount(profileId: String): Int {
        // Creates the row before reading. A null count still comes back as 0.
        checkSettings(profileId)
        return settingsDao.getTotalUnreviewedCount(profileId) ?: 0
    }

    override fun setShowNewIconTVODMenu(value: Boolean) {
        appPrefs.edit(commit = true) { putBoolean(KEY_SHOW_NEW_ICON_TVOD_MENU, value) }
    }

    override fun setAutoplay(autoplay: Boolean) {
        appPrefs.edit { putBoolean(KEY_AUTOPLAY, autoplay) }
    }

    override fun setHideMatchResult(hideMatchResult: Boolean) {
        appPrefs.edit { putBoolean(KEY_HIDE_MATCH_RESULT, hideMatchResult) }
    }

    override fun setHideMatchResultPopupBeenSeen(hasHideMatchResultPopupBeenSeen: Boolean) {
        appPrefs.edit { putBoolean(KEY_HIDE_MATCH_RESULT_HAS_BEEN_SEEN, hasHideMatchResultPopupBeenSeen) }
    }

    override fun setShowNewsFeed(value: Boolean) {
        appPrefs.edit(commit = true) { putBoolean(KEY_SHOW_NEWS_FEED, value) }
    }

    override suspend fun observeTotalUnreviewedCount(profileId: String): Flow<Int> =
        settingsDao.observeUnreviewedCount(profileId)

    override fun getAppBackgroundTime(): Long =
        appPrefs.getLong(KEY_APP_BACKGROUND_TIME, -1L)

    override fun hasHideMatchResultPopupBeenSeen(): Boolean =
        appPrefs.getBoolean(KEY_HIDE_MATCH_RESULT_HAS_BEEN_SEEN, false)

    override fun isAutoplay(): Boolean =
        appPrefs.getBoolean(KEY_AUTOPLAY, true)

    override fun getVideoQuality(): Int =
        appPrefs.getInt(KEY_VIDEO_QUALITY, VideoQuality.Q_UNKNOWN.id)

    override fun isShowNewIconNewsMenu(): Boolean =
        appPrefs.getBoolean(KEY_SHOW_NEW_ICON_NEWS_MENU, false)

    override fun isPlayWifiOnly(): Boolean =
        appPrefs.getBoolean(KEY_PLAY_WIFI_ONLY, true)

    override fun getBrightnessLevel(): Int =
        appPrefs.getInt(KEY_BRIGHTNESS_LEVEL, 50)

    override fun isShowKidsBannerFeed(): Boolean =
        appPrefs.getBoolean(KEY_SHOW_KIDS_BANNER_FEED, false)

    override fun isDownloadWifiOnly(): Boolean =
        appPrefs.getBoolean(KEY_DOWNLOAD_WIFI_ONLY, true)

    override fun getSubtitleLanguage(): String =
        appPrefs.getString(KEY_SUBTITLE, "") ?: ""

    override fun getAudioLanguage(): String =
        appPrefs.getString(KEY_AUDIO, "") ?: ""

    override fun hasNotifiedKidsProfile(): Boolean =
        appPrefs.getBoolean(KEY_HAS_NOTIFIED_KIDS_PROFILE, false)

    /**
     * These profile reads do not call checkSettings, so they return their defaults without
     * creating a row.
     */
    override fun isSubtitleSetAtLeastOnce(profileId: String): Boolean =
        settingsDao.getSubtitleSetAtLeastOnce(profileId) ?: false

    override fun isSelectedSubtitleLanguageSdh(profileId: String): Boolean =
        settingsDao.getSelectedSubtitleLanguageSdh(profileId) ?: false

    override fun isHideMatchResult(): Boolean =
        appPrefs.getBoolean(KEY_HIDE_MATCH_RESULT, false)

    override fun setSelectedSubtitleLanguage(profileId: String, newValue: String) {
        settingsDao.setSelectedSubtitleLanguage(profileId, newValue)
    }

    override fun hasClickChatButton(): Boolean =
        appPrefs.getBoolean(KEY_HAS_CLICK_CHAT_BUTTON, false)

    override fun getSelectedSubtitleLanguage(profileId: String): String =
        settingsDao.getSelectedSubtitleLanguage(profileId) ?: ""

    override fun setSelectedSubtitleLanguageSdh(profileId: String, value: Boolean) {
        settingsDao.setSelectedSubtitleLanguageSdh(profileId, value)
    }

    override fun isPrerollEnabled(): Boolean =
        appPrefs.getBoolean(KEY_PREROLL_ENABLED, true)

    override fun getSelectedAudioLanguage(profileId: String): String =
        settingsDao.getSelectedAudioLanguage(profileId) ?: ""

    override fun setSubtitleSetAtLeastOnce(profileId: String) {
        settingsDao.setSubtitleSetAtLeastOnce(profileId, true)
    }

    override fun setSelectedAudioLanguage(profileId: String, newValue: String) {
        settingsDao.setSelectedAudioLanguage(profileId, newValue)
    }

    override suspend fun updateTotalUnreviewedCount(profileId: String, totalCount: Int) {
        settingsDao.updateUnreviewedCount(profileId, totalCount)
    }

    override fun isShowNewIconTVODMenu(): Boolean =
        appPrefs.getBoolean(KEY_SHOW_NEW_ICON_TVOD_MENU, false)

    override fun getEligibilityInfoStatus(profileId: String): Boolean =
        settingsDao.getReviewEligibilityStatus(profileId) ?: true

    override fun isShowNewsFeed(): Boolean =
        appPrefs.getBoolean(KEY_SHOW_NEWS_FEED, false)
}
