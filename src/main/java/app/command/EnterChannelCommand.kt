/*
 * Builds the ENTR request, whose JSON body carries only the URL of the channel to enter.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType

internal class EnterChannelCommand(val channelUrl: String) : BaseCommand(CommandType.ENTR) {
    override fun buildJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
        }
    }
}
