/*
 * Declares local channel storage: fetching all, counting by URL, deleting, plus clearing.
 */
package store.local

import chat.channel.BaseChannel

internal interface ChannelDao: Clearable {
    fun fetchAll(): List<BaseChannel>

    fun countChannels(channelUrls: List<String>): Int

    fun deleteChannels(channels: Collection<BaseChannel>): Boolean
}
