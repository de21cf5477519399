package app.message.datasource

import chat.channel.BaseChannel
import chat.channel.GroupChannel
import common.ListenerRegistry
import channel.query.ChannelOrder

/**
 * ChatStore registers a listener here to clear message collections when a channel changes.
 */
interface ChannelDataSource : ListenerRegistry<ChannelListener> {
    /**
     * Returns the group channels.
     */
    fun getChannels(): List<GroupChannel>

    /**
     * Returns all channels.
     */
    fun getAllChannels(): List<BaseChannel>

    /**
     * Check if the channel exists.
     *
     * @param channelUrl The URL of the channel to check.
     */
    fun hasChannel(channelUrl: String): Boolean

    /**
     * Gets a channel with channel url.
     *
     * @param channelUrl The URL of the channel to retrieve.
     */
    fun getChannel(channelUrl: String): BaseChannel?

    /**
     * Gets a channel for the given order.
     */
    fun getChannelForOrder(order: ChannelOrder): GroupChannel?

    /**
     * @return `true` if channel sync is complete, `false` otherwise.
     */
    val isSyncComplete: Boolean

    fun upsertChannel(channel: BaseChannel, insertToDb: Boolean = true): BaseChannel

    fun upsertChannels(channels: List<BaseChannel>, insertToDb: Boolean = true): List<BaseChannel>

    fun isOpened()

    /**
     * Deletes the channels with the given urls.
     */
    fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean = false): Int

    /**
     * ChatStore calls this to drop the channels' messages, and uses deleteChannels to remove the
     * channels themselves.
     */
    fun purgeChannels(channelUrls: List<String>)

    fun clearChannelCache()
}
