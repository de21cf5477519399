/*
 * Stores network endpoint URLs and the SSL certificate pin version in a preferences file obtained
 * from SecurePreferences, while the pins themselves and the latest pin version come straight from
 * RemoteConfigRepository. Callers use isSslCertificatePinOutdated to see whether the remote pin
 * config is newer than the version last recorded, and updateSslCertificatePinVersion to record it.
 */
package app.config

import androidx.core.content.edit
import app.auth.RemoteConfigRepository
import app.auth.storage.SecurePreferences
import app.model.CertificatePin
import com.telvilia.mobile.video.commons.helpers.JsonParser

class NetManagerPrefs(
    securePreferences: SecurePreferences,
    private val remoteConfigRepository: RemoteConfigRepository
) : NetConfigStore {
    private val prefs = securePreferences.getSharedPreferences(PREFS_NETMANAGER)
    private fun getSslPinVersion(): Int {
        val config = remoteConfigRepository.getSslCertificateConfig()
        return config?.version ?: 0
    }

    /**
     * Both sides default to 0, so with no remote config this is false. Example: stored 3 and
     * remote 5 give true until updateSslCertificatePinVersion stores 5.
     */
    override fun isSslCertificatePinOutdated(): Boolean {
        return prefs.getInt(SSL_CERTIFICATE_PIN_VERSION, 0) < getSslPinVersion()
    }

    override fun updateSslCertificatePinVersion() {
        val latest = getSslPinVersion()
        // Only a positive remote version is written, so a missing config never lowers the stored
        // value.
        if (latest > 0) prefs.edit { putInt(SSL_CERTIFICATE_PIN_VERSION, latest) }
    }

    /**
     * The list is stored as one JSON string and written with apply, unlike the URL setters below,
     * which commit synchronously.
     */
    override fun setFirebaseDbUrls(urls: List<String>) {
        prefs.edit { putString(FIREBASE_DB_URLS, JsonParser.toJson(urls)) }
    }

    override fun setSignInUrl(url: String) {
        prefs.edit(commit = true) { putString(SIGNIN_URL, url) }
    }

    override fun setFindIdUrl(url: String) {
        prefs.edit(commit = true) { putString(FIND_ID_URL, url) }
    }

    override fun setFindPwdUrl(url: String) {
        prefs.edit(commit = true) { putString(FIND_PWD_URL, url) }
    }

    override fun setClipsCollectionUrl(url: String) {
        prefs.edit(commit = true) { putString(CLIPS_COLLECTION_URL, url) }
    }

    override fun set2FASelectUrl(url: String) {
        prefs.edit(commit = true) { putString(TWO_FACTOR_SELECT_URL, url) }
    }

    override fun set2FAInputUrl(url: String) {
        prefs.edit(commit = true) { putString(TWO_FACTOR_INPUT_URL, url) }
    }

    override fun get2FASelectUrl(): String {
        return prefs.getString(TWO_FACTOR_SELECT_URL, "") ?: ""
    }

    override fun get2FAInputUrl(): String {
        return prefs.getString(TWO_FACTOR_INPUT_URL, "") ?: ""
    }

    /**
     * The URL getters return an empty string when the key was never set.
     */
    override val signInUrl: String
        get() = prefs.getString(SIGNIN_URL, "") ?: ""

    override val findIdUrl: String
        get() = prefs.getString(FIND_ID_URL, "") ?: ""

    override val findPwdUrl: String
        get() = prefs.getString(FIND_PWD_URL, "") ?: ""

    override val clipsCollectionUrl: String
        get() = prefs.getString(CLIPS_COLLECTION_URL, "") ?: ""
    /**
     * Read from the remote config on each access and not kept in these preferences; empty when no
     * SSL config exists.
     */
    override val certificatePins: List<CertificatePin>
        get() {
            val config = remoteConfigRepository.getSslCertificateConfig()
            return config?.certificatePins ?: emptyList()
        }

    companion object {
        private const val PREFS_NETMANAGER = "prefs.netmanager"
        private const val FIREBASE_DB_URLS = "firebaseDbUrls"
        private const val FIND_PWD_URL = "findPwdUrl"
        private const val SIGNIN_URL = "signInUrl"
        private const val CLIPS_COLLECTION_URL = "clipsCollectionUrl"
        private const val TWO_FACTOR_SELECT_URL = "2FASelectUrl"
        private const val TWO_FACTOR_INPUT_URL = "2FAInputUrl"
        private const val SSL_CERTIFICATE_PIN_VERSION = "sslCertificatePinVersion"
        private const val FIND_ID_URL = "findIdUrl"
    }
}
