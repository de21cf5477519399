/*
 * Parses a received SYEV payload into channel information, using the chat context.
 */
package app.command

import app.channel.broadcast.ChannelInfo
import app.channel.broadcast.ChannelStatus
import app.chat.ChatContext
import protocol.CommandType

internal class ChannelEventCommand(context: ChatContext, payload: String)
    : BaseCommand2(CommandType.SYEV, payload) {
    val channelInfo: ChannelInfo = ChannelInfo(context, payloadJson)

    /**
     * Only a deleted status marks the channel as no longer alive.
     */
    override fun isChannelAlive(): Boolean = channelInfo.status != ChannelStatus.CHANNEL_DELETED
}
