package chat.channel

import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.m_2
import messagesync.MessageSender

public class FeedChannel internal constructor(
    context: ChatContext,
    channelManager: ChannelManager,
    messageManager: MessageSender,
    channelJson: m_2
) : BaseChannel(context, messageManager, channelManager, channelJson) {

    /**
     * Wraps a GroupChannel built from the same JSON; the name, url and createdAt getters and
     * updaters all go through it.
     */
    val groupChannel: GroupChannel = GroupChannel(context, channelManager, messageManager, channelJson)

    override fun getCreatedAt(): Long = groupChannel.createdAt
    override fun getName(): String = groupChannel.name
    override fun getUrl(): String = groupChannel.url

    override fun toDebugString(): String {
        return "FeedChannel(groupChannel=${groupChannel.toDebugString()} ${super.toDebugString()}"
    }

    override fun toString(): String {
        return "FeedChannel(groupChannel=${groupChannel}) ${super.toString()}"
    }

    /**
     * Only groupChannel is refreshed here; fields held by the base stay as they were.
     */
    override fun fromJson(channelJson: m_2) {
        groupChannel.fromJson(channelJson)
    }

    /**
     * channel_type is written after the group fields, so FEED replaces any value they wrote.
     */
    @Synchronized
    override fun toJson(channelJson: m_2): m_2 {
        groupChannel.toJson(channelJson)
        channelJson.A("channel_type", ChannelType.FEED.value)

        return channelJson
    }

    override fun updateCreatedAt(value: Long) {
        groupChannel.createdAt = value
    }

    override fun updateName(value: String) {
        groupChannel.name = value
    }

    override fun updateUrl(value: String) {
        groupChannel.url = value
    }

    internal companion object
}
