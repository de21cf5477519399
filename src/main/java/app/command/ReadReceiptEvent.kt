/*
 * Builds a ReadStatus from a READ command's payload, using the given chat context.
 */
package app.command

import app.chat.ChatContext
import chat.channel.ReadStatus

class ReadReceiptEvent(context: ChatContext, payload: String) : BaseCommand2(CommandType.READ, payload) {
    val user = payloadObject().let { ReadStatus.Companion.create(context, it) }
}
