/*
 * Wraps the stored channel in a one-element list and hands it to an OpenChannelBroadcaster's
 * onOperatorsChanged, with no channel cast.
 */
package app.channel.broadcast

import broadcaster.OpenChannelBroadcaster
import chat.channel.BaseChannel
import kotlin.jvm.internal.Lambda

internal class OpenBroadcastY(
    private val channel: BaseChannel
) : Lambda<Unit>(1), (OpenChannelBroadcaster) -> Unit {
    override fun invoke(broadcastOpenChannel: OpenChannelBroadcaster) {
        broadcastOpenChannel.onOperatorsChanged(listOf(channel))
    }
}
