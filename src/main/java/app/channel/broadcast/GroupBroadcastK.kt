/*
 * Reports a batch of invited members, together with a user passed alongside them, to a
 * GroupChannelBroadcaster through a single onMembersInvited call for the cast group channel.
 */
package app.channel.broadcast

import app.member.Member
import app.member.User
import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupBroadcastK(
    private val channel: BaseChannel,
    private val user: User,
    private val members: List<Member>
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onMembersInvited(channel as GroupChannel, user, members)
    }
}
