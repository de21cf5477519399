/*
 * Copies a user's data and blockingMe flag onto that user's member in a group channel, then adds
 * the stored channel to the caller's set.
 */
package app.channel.broadcast

import app.member.User
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

internal class GroupMarkMutedAndAdd(
    private val user: User,
    private val blockingMe: Boolean,
    private val updated: MutableSet<BaseChannel>,
    private val channel: BaseChannel
) : Lambda<Boolean?>(1), (GroupChannel) -> Boolean? {
    override fun invoke(groupChannel: GroupChannel): Boolean? {
        val member = groupChannel.getMember(user.userId)
        // No member means a null result and no change to the set; a repeated add returns false.
        return member?.apply {
            updateUser(user)
            isBlockingMe = blockingMe
        }?.let { updated.add(channel) }
    }
}
