/*
 * Reports a stored participant count, a Long, for one channel to an OpenChannelBroadcaster's
 * onParticipantCountChanged after casting the channel to OpenChannel.
 */
package app.channel.broadcast

import broadcaster.OpenChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.OpenChannel
import kotlin.jvm.internal.Lambda

internal class OpenBroadcastZ(
    private val channel: BaseChannel,
    private val count: Long
) : Lambda<Unit>(1), (OpenChannelBroadcaster) -> Unit {
    override fun invoke(broadcastOpenChannel: OpenChannelBroadcaster) {
        broadcastOpenChannel.onParticipantCountChanged(channel as OpenChannel, count)
    }
}
