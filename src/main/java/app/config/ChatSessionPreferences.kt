/*
 * Keeps a chat token, its expiry time in epoch milliseconds and a chat profile id in their own
 * SharedPreferences file from SecurePreferences. The token and the expiry are written by separate
 * setters, and validChatToken hands out the token only once both are stored and the expiry is
 * still in the future.
 */
package app.config

import androidx.core.content.edit
import app.auth.storage.SecurePreferences

class ChatSessionPreferences(
    securePreferences: SecurePreferences
) : ChatSessionStore {
    private val prefs = securePreferences.getSharedPreferences("prefs.chatmanager")

    companion object {
        private const val KEY_TOKEN = "key_token"
        private const val KEY_TOKEN_EXPIRED_AT = "key_expired_at"
        private const val KEY_PROFILE_ID = "key_chat_profile_id"
    }

    override val validChatToken: String?
        get() {
            // Example: with the expiry at 10000 and the clock at 9999, the token is returned. At
            // 10000 or later, with the expiry unset (0), or with an empty token, the result is
            // null.
            val validToken = chatToken.isNotEmpty() &&
                keyExpiredAt != 0L &&
                !isKeyExpired
            if (validToken) {
                return chatToken
            } else {
                return null
            }
        }

    val keyExpiredAt: Long
        get() = prefs.getLong(KEY_TOKEN_EXPIRED_AT, 0)

    val isKeyExpired: Boolean
        get() = System.currentTimeMillis() >= keyExpiredAt

    val chatToken: String
        get() = prefs.getString(KEY_TOKEN, "") ?: ""

    override val chatProfileId: String
        get() = prefs.getString(KEY_PROFILE_ID, "") ?: ""

    override fun setChatToken(token: String) {
        prefs.edit(commit = true) {
            putString(KEY_TOKEN, token)
        }
    }

    override fun setChatProfileId(profileId: String) {
        prefs.edit(commit = true) {
            putString(KEY_PROFILE_ID, profileId)
        }
    }

    override fun setKeyExpiredAt(timeInMillis: Long) {
        prefs.edit(commit = true) {
            putLong(KEY_TOKEN_EXPIRED_AT, timeInMillis)
        }
    }

    override fun clear() {
        prefs.edit {
            remove(KEY_TOKEN)
            remove(KEY_TOKEN_EXPIRED_AT)
            remove(KEY_PROFILE_ID)
        }
    }
}
