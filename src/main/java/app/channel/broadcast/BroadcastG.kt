/*
 * Holds one channel and, when applied to a Broadcaster, calls markAllRead on it with that channel.
 */
package app.channel.broadcast

import broadcaster.Broadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class BroadcastG(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (Broadcaster) -> Unit {
    override fun invoke(broadcast: Broadcaster) {
        broadcast.markAllRead(channel)
    }
}
