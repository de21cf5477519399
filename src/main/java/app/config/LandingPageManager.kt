/*
 * Picks a random landing image URL from the stored pre-login config, using the tablet or phone
 * variant for this device, and refreshes that config on applicationScope. Each refresh first drops
 * the cached splash file and this class's preferences, then saves the fetched config through
 * RemoteConfigRepository.
 */
package app.config

import android.content.Context
import app.auth.RemoteConfigRepository
import video.support.isTablet
import logging.Logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LandingPageManager(
    private val context: Context,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val applicationScope: CoroutineScope
) {
    private val prefs =
        context.getSharedPreferences("prefs.splash_img", Context.MODE_PRIVATE)

    private fun getCachedSplashUri(): String? {
        return prefs.getString(KEY_CACHED_SPLASH_URI, null)
    }

    /**
     * Calls callBack with the delete result only when a URI is stored and its file exists; the
     * preferences are wiped in every case, which removes the URI key.
     */
    private fun clearCachedImage(callBack: ((isDeleted: Boolean) -> Unit),) {
        val cachedUri = getCachedSplashUri()
        if (cachedUri != null) {
            val file = File(cachedUri)
            if (file.exists()) {
                val isDeleted = file.delete()
                callBack.invoke(isDeleted)
            }
        }
        prefs.edit().clear().apply()
    }

    /**
     * Null when no config is stored or its data list is null or empty, since randomOrNull yields
     * null for an empty list.
     */
    suspend fun getLandingImageUrl(): String? {
        val config = remoteConfigRepository.loadStoredConfig() ?: return null
        return config.data?.map {
            if (context.isTablet()) it.imageTablet else it.imagePhone
        }?.randomOrNull()
    }

    fun checkIfRemoteConfigProvideLandingImages() = applicationScope.launch {
        clearCachedImage {
            Logger.tag("LandingPageManager").log("File has deleted : $it")
        }
        val newConfig = remoteConfigRepository.getPreLoginLandingConfig() ?: return@launch
        val storedConfig = remoteConfigRepository.loadStoredConfig()

        // A strictly higher version replaces the stored set; an equal or lower version, or no
        // stored config at all, falls through to a plain save.
        if (storedConfig != null && newConfig.version > storedConfig.version) {
            remoteConfigRepository.clearAndThenSavePreLoginLanding(newConfig)
        } else {
            // we can just fetch new set and no need for clear any cached
            remoteConfigRepository.savePreLoginLanding(newConfig)
        }
    }

    companion object {
        private const val KEY_CACHED_SPLASH_URI = "cached_splash_uri"
    }
}
