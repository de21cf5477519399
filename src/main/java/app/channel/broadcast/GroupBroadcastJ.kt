/*
 * Reports that one member's state changed in a group channel by calling onMemberStateChanged on
 * the given GroupChannelBroadcaster, casting the stored BaseChannel to GroupChannel first.
 */
package app.channel.broadcast

import app.member.Member
import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastJ(
    private val channel: BaseChannel,
    private val member: Member
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onMemberStateChanged(channel as GroupChannel, member)
    }
}
