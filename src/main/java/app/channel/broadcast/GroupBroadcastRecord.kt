/*
 * Wraps the single stored channel in a one-element list and passes it to onChannelUpdate, so no
 * GroupChannel cast is made here.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastRecord(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onChannelUpdate(listOf(channel))
    }
}
