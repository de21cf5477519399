/*
 * Builds the LOGI command with the token and expiring_session sent as 1 or 0. LOGI is the one type
 * BaseCommand marks as not needing auth, and this command reports acks as disabled.
 */
package app.command

import app.protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject

class LoginCommand(val token: String?, val expiringSession: Boolean) : BaseCommand(CommandType.LOGI) {

    override val isAckDisabled: Boolean
        get() = true

    override fun buildJson(): JsonObject {
        return JsonObject().apply {
            addProperty("token", token)
            addProperty("expiring_session", if (expiringSession) 1 else 0)
        }
    }
}
