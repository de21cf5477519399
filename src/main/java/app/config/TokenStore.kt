/*
 * Stores authentication tokens and a nonce as strings in a SharedPreferences file from
 * SecurePreferences, one key per value, implementing ProfileSettingsStore. Each setter commits
 * synchronously. Each getter rereads the file and returns an empty string when nothing is stored.
 * clear() removes all six keys in a single edit that applies in the background.
 */
package app.config

import androidx.core.content.edit
import logging.Logger
import app.auth.storage.SecurePreferences

class TokenStore(
    securePreferences: SecurePreferences
) : ProfileSettingsStore {
    companion object {
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_CORE_TOKEN = "coreToken"
        private const val KEY_SSO_TOKEN = "ssoToken"
        private const val KEY_CORE_REFRESH_TOKEN = "coreRefreshToken"
        private const val KEY_NONCE = "nonce"
    }

    private val prefs = securePreferences.getSharedPreferences("prefs.tokenmanager")

    override fun setRefreshToken(refreshToken: String) {
        prefs.edit(commit = true) {
            putString(KEY_REFRESH_TOKEN, refreshToken)
        }
    }

    override fun setCoreToken(newCoreToken: String) {
        // Only fixed messages are logged, never the token value. Both messages are written before
        // the commit runs, so they appear in the log even if the commit returns false.
        Logger.log("coreToken: old token replaced")
        Logger.log("coreToken: new token stored")

        prefs.edit(commit = true) {
            putString(KEY_CORE_TOKEN, newCoreToken)
        }
    }

    override fun clear() {
        // This uses apply, so reads return empty strings at once while the removal reaches disk in
        // the background.
        prefs.edit {
            remove(KEY_SSO_TOKEN)
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_CORE_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_CORE_REFRESH_TOKEN)
            remove(KEY_NONCE)
        }
    }

    override fun setSsoToken(ssoToken: String) {
        prefs.edit(commit = true) {
            putString(KEY_SSO_TOKEN, ssoToken)
        }
    }

    override fun setNonce(nonce: String) {
        prefs.edit(commit = true) {
            putString(KEY_NONCE, nonce)
        }
    }

    override fun setCoreRefreshToken(refreshToken: String) {
        prefs.edit(commit = true) {
            putString(KEY_CORE_REFRESH_TOKEN, refreshToken)
        }
    }

    override fun setAccessToken(accessToken: String) {
        prefs.edit(commit = true) {
            putString(KEY_ACCESS_TOKEN, accessToken)
        }
    }

    override val refreshToken: String
        get() = prefs.getString(KEY_REFRESH_TOKEN, "") ?: ""
    override val accessToken: String
        get() = prefs.getString(KEY_ACCESS_TOKEN, "") ?: ""
    override val coreToken: String
        get() = prefs.getString(KEY_CORE_TOKEN, "") ?: ""
    override val nonce: String
        get() = prefs.getString(KEY_NONCE, "") ?: ""
}
