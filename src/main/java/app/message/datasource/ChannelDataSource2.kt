/*
 * Keeps channels in a concurrent in-memory map keyed by channel URL and mirrors persistable ones
 * into the local channel table through the DAO reached by withDao. Writes go through
 * upsertChannels2, which always updates the map and only then, when local caching is on and the
 * caller asks for it, upserts to the DB; the other upsert and reset paths funnel into it. Message
 * chunk resets notify ChannelListeners through the broadcaster, which also backs this class's
 * listener registration. Every read comes from memory; the map starts empty and loadAll fills it
 * from the DB.
 */
package app.message.datasource

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import channel.query.ChannelOrder
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import chat.channel.withGroupChannel
import app.chat.ChatContext
import event.Broadcaster
import event.ListenerRegistry
import logging.Logger
import store.local.ChannelDao
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

internal class ChannelDataSource2(context: ChatContext, db: Database2, private val broadcaster: Broadcaster<ChannelListener> = Broadcaster(false))
    : CmgLoggingRepository<ChannelDao>(context, db), ChannelDataSource, ListenerRegistry<ChannelListener> by broadcaster {

    /**
     * Keyed by BaseChannel.url, so a second channel with the same URL replaces the first. Holds
     * every channel type, and getChannels filters it down to group channels.
     */
    private val channelMap = ConcurrentHashMap<String, BaseChannel>()

    @AnyThread
    override fun getChannels(): List<GroupChannel> {
        // Builds a new list on each call, so callers cannot change the map through it.
        val results = ArrayList<GroupChannel>()
        channelMap.values.forEach { if (it is GroupChannel) results.add(it) }
        return results
    }

    /**
     * Sorts every cached group channel just to pick the first one, so the cost grows with the size
     * of the cache.
     */
    @WorkerThread
    override fun getChannelForOrder(order: ChannelOrder): GroupChannel? {
        // Null when no group channel is cached.
        return getChannels().sortedWith { x, y -> GroupChannel.Companion.compare(x, y, order, order.channelSortOrder) }.firstOrNull()
    }

    @WorkerThread
    override fun deleteChannels2(channelUrls: List<String>, keepMemCache: Boolean): Int {
        Logger.debug(">> ChannelDataSource::deleteChannels() channel urls=$channelUrls, keepMemCache=$keepMemCache")

        // Collects URLs only for channels found in memory. With keepMemCache the entry is only
        // looked up; otherwise it is removed and its message chunk reset. A URL that is not in the
        // map never reaches the DAO: deleting ["a","b"] with only "a" cached deletes just "a" from
        // the DB.
        val groupChannelUrls = ArrayList<String>().apply {
            channelUrls.forEach { channelUrl ->
                (if (keepMemCache) getChannel(channelUrl) else removeChannel(channelUrl))?.url?.let { add(it) }
            }
        }

        // Returns 0 without touching the DB when none of the URLs were cached.
        return if (groupChannelUrls.isNotEmpty()) {
            withDao(0, false) { it.deleteChannels(groupChannelUrls) }
        } else 0
    }

    /**
     * Returns the removed channel, or null if the URL was absent, which is how deleteChannels2
     * decides which URLs to delete.
     */
    private fun removeChannel(channelUrl: String) = channelMap.remove(channelUrl)?.apply { withGroupChannel(this) { it.resetMessageChunk() } }

    override fun hasChannel(channelUrl: String) = if (channelUrl.isEmpty()) false else channelMap.containsKey(channelUrl)

    @AnyThread
    override fun clearCache() {
        Logger.debug(">> ChannelDataSource::clearCache()")
        // Only empties memory; DB rows stay until clearDb runs.
        channelMap.clear()
    }

    @AnyThread
    fun cacheChannel(channel: BaseChannel) {
        Logger.debug("channel: ${channel.url}")
        channelMap[channel.url] = channel
    }

    @WorkerThread
    override fun clearDb(): Boolean {
        Logger.debug(">> ChannelDataSource::clearDb()")
        // Runs before the DAO clear: it notifies listeners and re-upserts every cached channel.
        // The channels then stay in memory after the table is cleared.
        resetAllMessageChunk2()
        return withDao(true, true) {
            it.clear()
            true
        }
    }

    @WorkerThread
    fun resetAllMessageChunk2() {
        Logger.debug(">> ChannelDataSource::resetAllMessageChunk()")
        channelMap.values.toList().apply {
            // Iterates over a snapshot list, so the same channels are notified, reset and
            // upserted. Unlike resetMessageChunk, listeners hear about every cached channel here,
            // before its chunk is reset.
            forEach { channel ->
                broadcaster.broadcast { onChannelChanged(channel) }
                withGroupChannel(channel) { groupChannel -> groupChannel.resetMessageChunk() }
            }
            upsertChannels2(this)
        }
    }

    @WorkerThread
    override fun upsertChannels2(channels: List<BaseChannel>, insertToDb: Boolean): List<BaseChannel> {
        Logger.debug(">> ChannelDataSource::upsertChannels() ${channels.size}")
        // Every channel is cached in memory, including the ones filtered out below.
        channels.forEach { channel -> cacheChannel(channel) }

        val supportedChannels = channels.filter { it.isPersistable() }
        Logger.debug("supported channels: ${supportedChannels.map { it.url }}")
        // The DAO is skipped when local cache is off, when no channel is persistable, or when
        // insertToDb is false.
        if (context.isUseLocalCache && supportedChannels.isNotEmpty() && insertToDb) {
            withDao(true) { it.upsertChannels(supportedChannels) }
        }

        return channels
    }

    @WorkerThread
    override fun resetMessageChunk(channelUrls: List<String>) {
        Logger.debug(">> ChannelDataSource::resetMessageChunk(). channels size: ${channelUrls.size}")

        // URLs with no cached channel are silently dropped, so only in-memory channels are reset.
        val channels = channelUrls.mapNotNull { getChannelMap()[it] }
        // The broadcast sits inside the withGroupChannel block together with the chunk reset,
        // rather than firing for each channel first as in resetAllMessageChunk2.
        channels.forEach { channel ->
            withGroupChannel(channel) { groupChannel ->
                broadcaster.broadcast { onChannelChanged(channel) }
                groupChannel.resetMessageChunk()
            }
        }
        // Upserts all the channels that were found, not only those the block acted on.
        upsertChannels2(channels)
    }

    @WorkerThread
    override fun upsertChannel2(channel: BaseChannel, insertToDb: Boolean): BaseChannel {
        Logger.debug(">> ChannelDataSource::upsertChannel(), channel url: ${channel.url}, type: ${channel.channelType}, insert: $insertToDb, chann: ${channel.toDebugString()}")
        upsertChannels2(listOf(channel), insertToDb)
        return channel
    }

    @WorkerThread
    override fun loadAll() {
        Logger.debug(">> ChannelDataSource::loadAll()")
        // Adds DB rows on top of what is already cached without clearing first; a row whose URL is
        // cached replaces the in-memory object.
        withDao(null) { dao ->
            dao.fetchAll().forEach { channel ->
                cacheChannel(channel)
            }

            Logger.debug("load all channel finished()")
            null
        }
    }

    @AnyThread
    override fun getChannel(channelUrl: String) = channelMap[channelUrl]

    override val context: ChatContext = context
    override val db2: Database2 = db
    /**
     * Read through db2 on each access, so it may be null, as DefaultDatabase's getDao is before
     * open2.
     */
    override val dao2: ChannelDao?
        get() = db2.let { it.getDao() }
    /**
     * Returns the live map rather than a copy, so later cache changes show through it.
     */
    fun getChannelMap(): Map<String,BaseChannel> {
        return channelMap
    }

    @AnyThread
    override fun getCachedChannels(): List<BaseChannel> = channelMap.values.toList()
}
