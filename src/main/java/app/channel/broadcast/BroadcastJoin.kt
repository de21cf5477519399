/*
 * Captures a channel and a message; invoking it with a Broadcaster calls joinChannel with that
 * pair and returns Unit.
 */
package app.channel.broadcast

import app.message.BaseMessage
import broadcaster.Broadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class BroadcastJoin(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : Lambda<Unit>(1), (Broadcaster) -> Unit {
    override fun invoke(broadcast: Broadcaster) {
        broadcast.joinChannel(channel, message)
    }
}
