/*
 * Tells a GroupChannelBroadcaster that one channel was updated; the stored BaseChannel must be a
 * GroupChannel or the cast throws when invoked.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastY(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onChannelUpdated(channel as GroupChannel)
    }
}
