/*
 * Parses a received MTHD payload into a channel event built with the chat context.
 */
package app.command

import app.chat.ChatContext
import app.message.ChannelEvent
import protocol.CommandType

internal class ReceivedThreadInfoCommand(context: ChatContext, payload: String)
    : BaseCommand2(CommandType.MTHD, payload) {
    val threadInfo: ChannelEvent = ChannelEvent(context, payloadJson)

    /**
     * Puts the parsed event ahead of the parent's own description.
     */
    override fun toString(): String {
        return "ReceivedThreadInfoCommand(threadInfoUpdateEvent=$threadInfo) ${super.toString()}"
    }
}
