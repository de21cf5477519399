/*
 * Updates the sender from its group channel member entry; returns null if not a member, else
 * updateMember's result.
 */
package app.message

import chat.channel.GroupChannel
import app.member.Sender
import kotlin.jvm.functions.Function1

internal class ReadStatusUpdater(private val sender: Sender) : Function1<GroupChannel, Boolean?> {
    override fun invoke(groupChannel: GroupChannel): Boolean? =
        groupChannel.getMember(sender.userId)?.let {
            sender.updateMember(it)
        }
}
