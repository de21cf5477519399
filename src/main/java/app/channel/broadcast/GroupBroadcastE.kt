/*
 * Forwards a poll vote event for one channel to a GroupChannelBroadcaster's onPollVoted; invoking
 * it with a channel that is not a GroupChannel throws ClassCastException at the cast.
 */
package app.channel.broadcast

import broadcaster.GroupChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import kotlin.jvm.internal.Lambda
import poll.PollVoteEvent

internal class GroupBroadcastE(
    private val channel: BaseChannel,
    private val pollVote: PollVoteEvent
) : Lambda<Unit>(1), (GroupChannelBroadcaster) -> Unit {
    override fun invoke(broadcastGroupChannel: GroupChannelBroadcaster) {
        broadcastGroupChannel.onPollVoted(channel as GroupChannel, pollVote)
    }
}
