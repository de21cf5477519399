/*
 * Updates each given user from the channel member with the same user id, skipping absent ones, and
 * returns the same list.
 */
package app.message

import chat.channel.GroupChannel
import app.member.User
import kotlin.jvm.functions.Function1

internal class ChannelRefresher(private val users: List<User>) : Function1<GroupChannel, List<User>> {
    override fun invoke(groupChannel: GroupChannel): List<User> =
        users.onEach {
            groupChannel.getMember(it.userId)?.also { member -> it.updateMember(member) }
        }
}
