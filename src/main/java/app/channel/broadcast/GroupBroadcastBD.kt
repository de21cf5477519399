/*
 * Reports one group channel to a GroupChannelBroadcaster as hidden and then as deleted, always in
 * that order.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastBD(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onChannelHidden(channel as GroupChannel)
        // The cast on the line above smart-casts channel, so no second cast is needed here.
        broadcastGroupChannel.onChannelDeleted(channel)
    }
}
