/*
 * Callable that, given a GroupChannelBroadcaster, broadcasts its one channel wrapped in a
 * single-element list.
 */
package app.channel.broadcast

import chat.channel.BaseChannel
import handler.GroupChannelBroadcaster

internal class BroadcastGroupChannel(
  private val channel: BaseChannel,
) : (GroupChannelBroadcaster) -> Unit {

  override fun invoke(broadcaster: GroupChannelBroadcaster) {
    broadcaster.broadcastChannels(listOf(channel))
  }

}
