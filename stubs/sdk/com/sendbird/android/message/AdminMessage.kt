// Stand-in for the Sendbird Chat SDK (com.sendbird.android.message): a message the server sends in
// a channel, with no sender.
package com.sendbird.android.message

import com.sendbird.android.channel.ChannelType

class AdminMessage internal constructor(
    messageId: Long,
    channelUrl: String,
    channelType: ChannelType,
    message: String,
    customType: String,
    createdAt: Long,
) : BaseMessage(messageId, channelUrl, channelType, message, null, customType, createdAt) {
    override val type: String
        get() = TYPE

    internal companion object {
        const val TYPE = "ADMM"
    }
}
