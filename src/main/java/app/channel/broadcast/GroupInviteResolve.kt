/*
 * Applies one invite to a group channel and returns the member record that now stands for the
 * invited user.
 */
package app.channel.broadcast

import app.member.Member
import app.member.MemberState
import chat.channel.GroupChannel
import chat.channel.HiddenState
import kotlin.jvm.internal.Lambda

internal class GroupInviteResolve(
    private val member: Member,
    private val manager: ChannelManager,
    private val invite: InviteEvent
) : Lambda<Member>(1), (GroupChannel) -> Member {

    override fun invoke(groupChannel: GroupChannel): Member {
        val userId = member.userId
        val currentUser = manager.settings.currentUser
        // The invited user is the current user.
        if (currentUser?.userId == userId) {
            groupChannel.setHiddenState(HiddenState.UNHIDDEN)
            // A JOINED user keeps that state; any other state of the current user becomes INVITED.
            if (groupChannel.myMemberState !== MemberState.JOINED) {
                groupChannel.setMyMemberState(MemberState.INVITED)
            }
            // A null invitedAt leaves the stored invite time unchanged.
            invite.invitedAt?.let { groupChannel.setInvitedAt(it.toLong()) }
        }
        var updatedMember: Member? = null
        // Super channels never get the member added here, even when it is absent.
        if (!groupChannel.hasMember(userId) && !groupChannel.isSuper) {
            // If member does not exist, add it.
            groupChannel.addMember(member, invite.timestamp)
        } else {

            // If member exists and its state is NONE, mark it as invited.
        groupChannel.getMember(userId)?.apply {

            updatedMember = if (state == MemberState.NONE) this else null
            updatedMember?.state = MemberState.INVITED

        }
        }
        // Returns the channel's own member object when one exists, otherwise the member passed in,
        // for example for a super channel that never held this user.
        updatedMember = groupChannel.getMember(userId) ?: member
        return updatedMember
    }
}
