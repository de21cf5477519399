/*
 * Writes an AuthToken into one fixed preferences file, opened once at construction through the
 * given SecurePreferences. It stores the access token, the nonce and a JSON form of the legacy
 * session info under three constant keys.
 */
package app.auth.storage

import android.content.SharedPreferences
import auth.AuthToken
import auth.TokenStorage
import app.zenlevel.JsonUtils

internal class SessionTokenStorage(securePreferences: SecurePreferences) :
    TokenStorage {

    private val preferences = securePreferences.getSharedPreferences("COUPANG_LOGIN_DEFAULT_TOKEN_STORAGE")

    override fun save(value: AuthToken) {
        val editor = preferences.edit()
        editor.putString(ACCESS_TOKEN, value.accessToken)
        editor.putString(LEGACY_SESSION_INFO, JsonUtils.toJson(value.legacySessionInfo))
        editor.putString(NONCE, value.nonce)
        // apply writes to disk asynchronously and reports no failure, and the three values land
        // together because they share one editor.
        editor.apply()
    }

    companion object {
        private const val ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val LEGACY_SESSION_INFO = "LEGACY_SESSION_INFO"
        private const val NONCE = "NONCE"
    }
}
