/*
 * Captures a channel and a message and, applied to a Broadcaster, passes the pair to handleMessage
 * without changing either one.
 */
package app.channel.broadcast

import app.message.BaseMessage
import broadcaster.Broadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class BroadcastHandleB(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : Lambda<Unit>(1), (Broadcaster) -> Unit {
    override fun invoke(broadcast: Broadcaster) {
        broadcast.handleMessage(channel, message)
    }
}
