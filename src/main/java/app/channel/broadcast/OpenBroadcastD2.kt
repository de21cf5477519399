/*
 * Sends a poll update event for one channel to a GroupChannelBroadcaster's onPollUpdated; the
 * stored BaseChannel is cast to GroupChannel and must be one.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda
import poll.PollUpdateEvent

internal class OpenBroadcastD2(
    private val channel: BaseChannel,
    private val pollUpdate: PollUpdateEvent
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onPollUpdated(channel as GroupChannel, pollUpdate)
    }
}
