/*
 * Sends EXIT with only the channel_url of the channel to leave, plus the req_id that BaseCommand
 * adds.
 */
package app.command

import app.protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject

class ExitCommand(val channelUrl: String) : BaseCommand(CommandType.EXIT) {
    override fun buildJson() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
