/*
 * Notifies a GroupChannelBroadcaster that a channel was added; the channel is kept as a
 * BaseChannel and cast to GroupChannel only when invoked, which throws ClassCastException for any
 * other type.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastA(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onChannelAdded(channel as GroupChannel)
    }
}
