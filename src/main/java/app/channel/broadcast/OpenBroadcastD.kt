/*
 * Calls exitChannel on an OpenChannelBroadcaster with the stored user and the stored channel cast
 * to OpenChannel, reporting that user's exit.
 */
package app.channel.broadcast

import app.member.User
import broadcaster.OpenChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.OpenChannel
import kotlin.jvm.internal.Lambda

internal class OpenBroadcastD(
    private val channel: BaseChannel,
    private val user: User
) : Lambda<Unit>(1), (OpenChannelBroadcaster) -> Unit {
    override fun invoke(broadcastOpenChannel: OpenChannelBroadcaster) {
        broadcastOpenChannel.exitChannel(channel as OpenChannel, user)
    }
}
