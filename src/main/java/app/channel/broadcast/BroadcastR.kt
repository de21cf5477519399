/*
 * Holds a channel and, when invoked with a Broadcaster, tells it to drop that channel through
 * removeChannel.
 */
package app.channel.broadcast

import broadcaster.Broadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class BroadcastR(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (Broadcaster) -> Unit {
    override fun invoke(broadcast: Broadcaster) {
        broadcast.removeChannel(channel)
    }
}
