/*
 * Callable that passes the channel and the reactions of its reaction event to a MessageBroadcaster
 * when invoked.
 */
package app.channel.broadcast

import app.command.ReactionEvent
import chat.channel.BaseChannel
import handler.MessageBroadcaster

internal class BroadcastMessage(
  private val channel: BaseChannel,
  private val reactionEvent: ReactionEvent,
) : (MessageBroadcaster) -> Unit {

  override fun invoke(broadcaster: MessageBroadcaster) {
    broadcaster.broadcastReactions(channel, reactionEvent.reactions)
  }

}
