/*
 * Builds a PING command whose JSON carries the active flag as 1 or 0 rather than a boolean.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.commandtype.CommandType

internal class PingCommand(val active: Boolean) : BaseCommand(CommandType.PING) {
    override fun buildJson(): JsonObject {
        return JsonObject().apply {
            addProperty("active", if (active) 1 else 0)
        }
    }
}
