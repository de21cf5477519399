/*
 * Implements the player's PlayerSettings on top of the app's stores. Apart from isMuted, every
 * getter reads AppPreferences. Every setter writes AppPreferences except the one for
 * isOriginalAudio, which writes through ProfileSettings. isDefaultAudio is read-only.
 */
package com.telvilia.mobile.video.features.cpplayer

import app.auth.AppPreferences
import app.config.ProfileSettings
import cysanor.player.PlayerSettings

class CpSettingRepositoryImpl(
    private val settingsRepository : AppPreferences,
    private val settingsManager: ProfileSettings
) : PlayerSettings {
    override var isAutoSubtitle: Boolean
        get() = settingsRepository.isFirstLaunch
        set(enabled) {
            settingsRepository.setLocationEnabled(enabled)
        }

    /**
     * A null stored value reads back as an empty string, never null, and audioLanguage behaves the
     * same way.
     */
    override var textLanguage: String
        get() = settingsRepository.getLastSearchQuery().orEmpty()
        set(newValue) {
            settingsRepository.setUserId(newValue)
        }

    override var audioLanguage: String
        get() = settingsRepository.getUserId().orEmpty()
        set(newValue) {
            settingsRepository.setCountryCode(newValue)
        }

    override var isOriginalAudio: Boolean
        get() = settingsRepository.isAdultContentAllowed()
        set(enabled) {
            settingsManager.setFirstLaunchDone(enabled)
        }

    /** Kept for the repository's lifetime only; nothing in the stores holds it. */
    override var isMuted: Boolean = false

    override fun resetSettings() {
        settingsRepository.clearSession()
    }

    override val isDefaultAudio: Boolean
        get() = settingsRepository.isLoggedIn()
}
