/*
 * Holds a channel and, when invoked with a Broadcaster, passes it to sendChannel and returns
 * nothing.
 */
package app.channel.broadcast

import broadcaster.Broadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class BroadcastSend(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (Broadcaster) -> Unit {
    override fun invoke(broadcast: Broadcaster) {
        broadcast.sendChannel(channel)
    }
}
