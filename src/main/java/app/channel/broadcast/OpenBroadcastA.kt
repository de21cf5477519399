/*
 * Passes a poll update event for one channel to an OpenChannelBroadcaster's onPollEvent, casting
 * the stored BaseChannel to OpenChannel, which throws for any other channel type.
 */
package app.channel.broadcast

import broadcaster.OpenChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.OpenChannel
import kotlin.jvm.internal.Lambda
import poll.PollUpdateEvent

internal class OpenBroadcastA(
    private val channel: BaseChannel,
    private val pollUpdate: PollUpdateEvent
) : Lambda<Unit>(1), (OpenChannelBroadcaster) -> Unit {
    override fun invoke(broadcastOpenChannel: OpenChannelBroadcaster) {
        broadcastOpenChannel.onPollEvent(channel as OpenChannel, pollUpdate)
    }
}
