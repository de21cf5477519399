package app.channel.broadcast

import app.member.User
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda

/**
 * Copies a user's data and blockedByMe flag onto that user's member in a group channel, then
 * records the channel in a shared set.
 */
internal class GroupMarkAndAdd(
    private val user: User,
    private val blockedByMe: Boolean,
    private val updated: MutableSet<BaseChannel>,
    private val channel: BaseChannel
) : Lambda<Boolean?>(1), (GroupChannel) -> Boolean? {
    override fun invoke(groupChannel: GroupChannel): Boolean? {
        val member = groupChannel.getMember(user.userId)
        // Member 자체를 업데이트하는 부분
        return member?.apply {
            this@apply.updateUser(user)
            this@apply.isBlockedByMe = blockedByMe
        }?.let { updated.add(channel) }
    }
}
