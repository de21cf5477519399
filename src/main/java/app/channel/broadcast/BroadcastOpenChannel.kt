/*
 * Callable that broadcasts a poll vote to an OpenChannelBroadcaster; the channel must be an
 * OpenChannel, or the cast in invoke throws.
 */
package app.channel.broadcast

import chat.channel.BaseChannel
import chat.channel.OpenChannel
import handler.OpenChannelBroadcaster
import poll.PollVoteEvent

internal class BroadcastOpenChannel(
  private val channel: BaseChannel,
  private val pollVoteEvent: PollVoteEvent,
) : (OpenChannelBroadcaster) -> Unit {

  override fun invoke(broadcaster: OpenChannelBroadcaster) {
    broadcaster.broadcastPollVote(channel as OpenChannel, pollVoteEvent)
  }

}
