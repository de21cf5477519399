/*
 * Builds a MACK command that acknowledges one message, sending the channel URL and message id as
 * channel_url and msg_id.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import app.commandtype.CommandType

class MessageAckCommand(
    val channelUrl: String,
    val msgId: Long
) : BaseCommand(CommandType.MACK) {
    override fun buildJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("msg_id", msgId)
        }
    }
}
