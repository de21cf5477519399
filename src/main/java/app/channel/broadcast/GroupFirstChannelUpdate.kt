/*
 * Updates, inside a group channel, the member whose user id matches the event sender, using the
 * event's online flag.
 */
package app.channel.broadcast

import chat.channel.GroupChannel
import event.MemberEvent
import kotlin.jvm.internal.Lambda
import protocol.ChannelEvent

internal class GroupFirstChannelUpdate(
    private val event: ChannelEvent
) : Lambda<Unit?>(1), (GroupChannel) -> Unit? {

    // 이벤트의 사용자에 해당하는 멤버의 상태를 갱신
    override fun invoke(groupChannel: GroupChannel): Unit? {
        // Yields null and changes nothing when no such member exists; the cast requires the event
        // to be a MemberEvent.
        return groupChannel.getMember((event as MemberEvent).sender.userId)
            ?.run {
                this.isOnline = event.isOnline
                this.isFavorite = event.isOnline }
    }

}
