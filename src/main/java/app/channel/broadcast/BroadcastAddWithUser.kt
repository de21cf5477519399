/*
 * Captures a channel and a message so that, when run against a Broadcaster, it forwards both to
 * addWithUser on it.
 */
package app.channel.broadcast

import app.message.BaseMessage
import broadcaster.Broadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class BroadcastAddWithUser(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : Lambda<Unit>(1), (Broadcaster) -> Unit {
    override fun invoke(broadcast: Broadcaster) {
        broadcast.addWithUser(channel, message)
    }
}
