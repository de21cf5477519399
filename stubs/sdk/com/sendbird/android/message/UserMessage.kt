// Stand-in for the Sendbird Chat SDK (com.sendbird.android.message): a text message sent by a user.
package com.sendbird.android.message

import com.sendbird.android.channel.ChannelType
import com.sendbird.android.user.Sender

class UserMessage internal constructor(
    messageId: Long,
    channelUrl: String,
    channelType: ChannelType,
    message: String,
    sender: Sender?,
    customType: String,
    createdAt: Long,
) : BaseMessage(messageId, channelUrl, channelType, message, sender, customType, createdAt) {
    override val type: String
        get() = TYPE

    internal companion object {
        const val TYPE = "MESG"
    }
}
