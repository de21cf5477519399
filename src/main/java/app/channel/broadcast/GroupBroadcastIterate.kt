/*
 * Announces each member in a list as added to one group channel, calling onMemberAdded once per
 * member in list order.
 */
package app.channel.broadcast

import app.member.Member
import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastIterate(
    private val members: List<Member>,
    private val channel: BaseChannel
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        // With an empty list nothing is called and the cast never runs.
        for (member in members) {
            broadcastGroupChannel.onMemberAdded(channel as GroupChannel, member)
        }
    }
}
