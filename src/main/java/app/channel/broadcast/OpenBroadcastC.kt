/*
 * Tells an OpenChannelBroadcaster that a user entered a channel, calling enterChannel with the
 * stored user and the channel cast to OpenChannel.
 */
package app.channel.broadcast

import app.member.User
import broadcaster.OpenChannelBroadcaster
import chat.channel.BaseChannel
import chat.channel.OpenChannel
import kotlin.jvm.internal.Lambda

internal class OpenBroadcastC(
    private val channel: BaseChannel,
    private val user: User
) : Lambda<Unit>(1), (OpenChannelBroadcaster) -> Unit {
    override fun invoke(broadcastOpenChannel: OpenChannelBroadcaster) {
        broadcastOpenChannel.enterChannel(channel as OpenChannel, user)
    }
}
