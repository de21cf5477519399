/*
 * Wraps an MRCT command's payload object in a MessageEvent.
 */
package app.command

import app.message.MessageEvent

class ReactionEvent(payload: String) : BaseCommand2(CommandType.MRCT, payload) {
    val reactions = MessageEvent(payloadObject())
}
