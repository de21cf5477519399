/*
 * Wraps a GroupChannel built from the same channel JSON and hands off creation time, name, URL,
 * JSON parsing and serialization to it, so these values are read from and written to the wrapped
 * channel.
 */
package chat.channel

import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonObject
import messagesync.MessageSender

public class FeedChannel internal constructor(
    context: ChatContext,
    channelManager: ChannelManager,
    messageManager: MessageSender,
    channelJson: JsonObject
) : BaseChannel(context, messageManager, channelManager, channelJson) {

    /**
     * Created once in the constructor; fromJson later refreshes this same instance instead of
     * replacing it.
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

    override fun fromJson(channelJson: JsonObject) {
        groupChannel.fromJson(channelJson)
    }

    /**
     * Synchronized on this feed, so concurrent toJson calls on it run one at a time.
     */
    @Synchronized
    override fun toJson(channelJson: JsonObject): JsonObject {
        groupChannel.toJson(channelJson)
        channelJson.A("channel_type", ChannelType.FEED.value)

        return channelJson
    }

    override fun updateCreatedAt(value: Long) {
        // Writes through to the wrapped channel, so getCreatedAt returns the new value at once.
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
