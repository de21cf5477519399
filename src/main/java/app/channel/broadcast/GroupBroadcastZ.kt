/*
 * Passes a stored member count, held as a Long, for one channel to a GroupChannelBroadcaster's
 * onMemberCountChanged after casting the channel to GroupChannel.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastZ(
    private val channel: BaseChannel,
    private val count: Long
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onMemberCountChanged(channel as GroupChannel, count)
    }
}
