/*
 * Wraps a USEV command payload and builds a UserEvent handler from the chat context and parsed
 * payload.
 */
package app.command

import app.chat.ChatContext
import app.userevent.UserEvent
import app.commandtype.CommandType

internal class UserEventCommand(context: ChatContext, payload: String) : BaseCommand2(CommandType.USEV, payload) {
    val handler: UserEvent = UserEvent(context, payloadJson())
}
