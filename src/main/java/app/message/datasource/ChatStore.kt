/*
 * Caches chat channels and their messages locally and keeps the database under a configured size.
 * ChatStore exposes the channel store, the message store and two sync components as one object
 * through Kotlin interface delegation. It overrides only the members that must act on more than
 * one of them: clearing caches, sync completion and channel deletion. A listener registered at
 * construction drops a channel's messages from the message collections whenever the channel store
 * reports a change. Size trimming runs on a worker thread and deletes succeeded messages channel
 * by channel, in comparator order, until the estimated size fits the limit.
 */
package app.message.datasource

import app.config.AccountManager
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.channel.cache.CachedChannelInfo
import app.channel.cache.ClearOrder
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import chat.channel.OpenChannel
import app.channel.broadcast.ChannelBroadcaster
import app.channel.broadcast.ChannelManager
import app.channel.broadcast.ChannelSyncManager
import app.channel.broadcast.SyncController
import app.chat.ChatContext
import logging.Logger
import app.message.BaseMessage
import app.message.SendingStatus
import messagesync.MessageCacheListener
import messagesync.MessageSyncManager
import sdk.ChatMain
import session.RequestQueue
import app.core2.SizeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The defaulted parameters build the stores, and ChannelSyncManager receives the same
 * channelDataSource instance that ChannelDataSource calls are delegated to, so both work on one
 * channel cache.
 */
class ChatStore private constructor(
    private val context: ChatContext,
    private val requestQueue: RequestQueue,
    private val channelManager: ChannelManager,
    private val database: Database2,
    private val internalBroadcaster: (ChannelBroadcaster.() -> Unit) -> Unit,
    @VisibleForTesting
    val messageDataSource: ChannelCacheDao = MessageDataSource(context, database),
    @VisibleForTesting
    private val channelDataSource: ChannelDataSource = ChannelDataSource2(context, database),
    @VisibleForTesting
    private val channelSyncManager: SyncController = ChannelSyncManager(context, channelManager, channelDataSource),
    @VisibleForTesting
    val messageSyncManager: MessageCacheListener = MessageSyncManager(context, channelManager),
) :
    ChannelCacheDao by messageDataSource,
    ChannelDataSource by channelDataSource,
    SyncController by channelSyncManager,
    MessageCacheListener by messageSyncManager {

    companion object {
        /**
         * Public entry point, because the constructor is private; it always uses the defaulted
         * stores and sync managers.
         */
        fun create(
            context: ChatContext,
            requestQueue: RequestQueue,
            channelManager: ChannelManager,
            db: Database2,
            internalBroadcaster: (ChannelBroadcaster.() -> Unit) -> Unit,
        ): ChatStore {
            return ChatStore(context, requestQueue, channelManager, db, internalBroadcaster)
        }
    }

    /**
     * Notified from reduceDbSizeIfExceedsMaxSize, once for each channel whose messages were
     * trimmed and then once when trimming ends, including after an early return.
     */
    interface ChannelDeletionListener {
        fun onChannelDeleted(channel: BaseChannel)
        fun onReduceFinished()
    }

    var deletionListener: ChannelDeletionListener? = null

    // Remove the messages of the channel from the message collections.
    private val channelListener = object : ChannelListener {
        override fun onChannelChanged(channel: BaseChannel) {
            Logger.debug("onBeforeResetMessageChunk ${channel.url}.")
            messageSyncManager.removeMessages(listOf(channel.url))
        }
    }

    /**
     * Must stay below channelListener, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        channelDataSource.addChannelListener(channelListener)
    }

    fun stopSyncManagers() {
        Logger.info("stopSyncManagers() called")
        stopSync()
        refresh()
    }

    /**
     * Stays true while a trim is running, and reduceDbSizeIfExceedsMaxSize returns at once while
     * it is set. The finally block clears it on every path.
     */
    val isReducing: AtomicBoolean = AtomicBoolean()

    /**
     * Converts the configured cache limit, counted in megabytes, into bytes so it can be compared
     * with the database size.
     */
    private val maxDbSizeBytes = SizeUnit.MEGABYTE.toByte(context.localCacheConfig.maxSize)
    /**
     * Default trim order, smallest first. Any pair that includes a non-group channel compares
     * equal. Group channels sort by messageCollectionLastAccessedAt ascending, so 100 comes before
     * 200. On a tie they sort by the last message's createdAt, and a channel with no last message
     * comes first.
     */
    private val deletionComparator: Comparator<CachedChannelInfo> = Comparator { info1, info2 ->
        if (!info1.channel.isGroup || !info2.channel.isGroup) {
            return@Comparator 0
        }
        val channel1 = info1.channel as GroupChannel
        val channel2 = info2.channel as GroupChannel
        when {
            channel1.messageCollectionLastAccessedAt != channel2.messageCollectionLastAccessedAt -> {
                channel1.messageCollectionLastAccessedAt
                    .compareTo(channel2.messageCollectionLastAccessedAt)
            }

            else -> {
                val createdAt1 = channel1.lastMessage?.createdAt
                val createdAt2 = channel2.lastMessage?.createdAt
                when {
                    createdAt1 != null && createdAt2 != null -> createdAt1.compareTo(createdAt2)
                    createdAt1 == null -> if (createdAt2 != null) -1 else 0
                    else -> 1
                }
            }
        }
    }

    @WorkerThread
    @Synchronized
    fun reduceDbSizeIfExceedsMaxSize() {
        var currentDbSize = DatabaseFiles.getDatabaseSize(context.applicationContext)
        Logger.debug("reduceDbSizeIfExceedsMaxSize. dbSize: $currentDbSize, maxDbSizeB: $maxDbSizeBytes, emptying: ${isReducing.get()}")
        // Skips the work while a trim is running or when the size is within the limit; a size
        // exactly equal to the limit does not trigger trimming.
        if (isReducing.get() || currentDbSize <= maxDbSizeBytes) {
            return
        }

        isReducing.set(true)

        val config = context.localCacheConfig
        Logger.debug("emptying the db. currentSize: $currentDbSize, maxSize set: ${config.maxSize}MB, order: ${config.clearOrder}")


        try {
            // CUSTOM falls back to the default comparator when no custom comparator is configured.
            val comparator = when (config.clearOrder) {
                ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT -> deletionComparator
                ClearOrder.CUSTOM -> config.customClearOrderComparator ?: deletionComparator
            }

            // A channel becomes a candidate only if it has at least one cached message with status
            // SUCCEEDED, because only those messages are deleted below. Each candidate carries
            // that count.
            val channels = getChannels()
                .map { channel ->
                    CachedChannelInfo(
                        channel, messageDataSource.countByStatus(
                            channel.url,
                            SendingStatus.SUCCEEDED
                        )
                    )
                }
                .filter { it.cachedMessageCount > 0 }
                .sortedWith(comparator)
                .toMutableList()

            Logger.debug("total channels: ${getChannels().size}, channels sorted to deletion: ${channels.size}")

            // Returning here still runs the finally block, so the listener call, the flag reset
            // and clearCache all happen.
            if (channels.isEmpty()) {
                return
            }

            val deletedChannels = mutableListOf<CachedChannelInfo>()
            // The estimate avoids re-reading the size after each channel. With 120 MB cached and a
            // 100 MB limit, deleting a channel worth 15 MB leaves 105 MB, so the loop moves on to
            // the next candidate.
            var estimatedReducedSize = currentDbSize
            while (estimatedReducedSize > maxDbSizeBytes && channels.isNotEmpty()) {
                val firstCandidate = channels.removeFirstOrNull() ?: continue
                Logger.debug("deleting messages in channel: ${firstCandidate.channel.url}. messageCount: ${firstCandidate.cachedMessageCount}")
                deletedChannels.add(firstCandidate)

                // Delete cache only with success status messages
                val deletedSize = deleteMessagesInChannels(listOf(firstCandidate.channel.url), SendingStatus.SUCCEEDED)

                // Re-read the size if there are any pending changes
                if (messageDataSource.hasPendingChanges) {
                    estimatedReducedSize =
                        ChatMain.getCacheSize(context.applicationContext)
                } else {
                    estimatedReducedSize -= deletedSize
                    Logger.debug("deletedSize: $deletedSize, estimatedReducedSize: $estimatedReducedSize")
                    // Clamped at zero, so a deletedSize larger than the estimate cannot leave a
                    // negative value.
                    if (estimatedReducedSize < 0L) estimatedReducedSize = 0L
                }
                Logger.debug("dbSize after deleting channel ${firstCandidate.channel.url}: $estimatedReducedSize")

                deletionListener?.onChannelDeleted(firstCandidate.channel)
            }

            // Re-read after the loop so the log shows the real size rather than the estimate.
            currentDbSize = ChatMain.getCacheSize(context.applicationContext)
            Logger.debug("dbSize after all deletion: $currentDbSize" +
                "B, deleted channels(${deletedChannels.size}): $deletedChannels")
        } finally {
            // Runs on every exit path, including the early return and exceptions.
            deletionListener?.onReduceFinished()
            isReducing.set(false)
            clearCache()
        }
    }

    /**
     * Writes the messages through the message store, broadcasts every upsert result inside a
     * single internalBroadcaster call, and returns the store's fully-filled flag.
     */
    fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): Boolean {
        val (isFullyFilled, upsertResults) = messageDataSource.upsertChannelMessages(channel, messages)
        internalBroadcaster {
            upsertResults.forEach { result ->
                broadcast(result)
            }
        }
        return isFullyFilled
    }

    /**
     * Clears the channel store, the message store and OpenChannel's shared cache together.
     */
    override fun clearChannelCache() {
        channelDataSource.clearChannelCache()
        messageDataSource.clearChannelCache()
        OpenChannel.clearCachedChannels()
    }

    /**
     * Reports true only when both the channel store and the message store report completion.
     */
    override val isSyncComplete: Boolean
        get() = channelDataSource.isSyncComplete && messageDataSource.isSyncComplete

    fun deleteChannel(channelUrl: String, keepMemCache: Boolean = false): Int {
        return deleteChannels(listOf(channelUrl), keepMemCache)
    }

    /**
     * Overrides the delegated version. Messages leave the collections and the purge runs before
     * the channel records are deleted, and the returned count comes from the channel store.
     */
    override fun deleteChannels(channelUrls: List<String>, keepMemCache: Boolean): Int {
        // When a channel deleted, remove all the messages from the message collection.
        messageSyncManager.removeMessages(channelUrls)

        deleteMessagesInChannels(channelUrls)

        return channelDataSource.deleteChannels(channelUrls, keepMemCache)
    }

    /**
     * The returned size is the second element of countMessagesByStatus for the given status, read
     * before the purge; a null status is passed through unchanged.
     */
    fun deleteMessagesInChannels(channelUrls: List<String>, sendingStatus: SendingStatus? = null): Long {
        val deletedSize = countMessagesByStatus(channelUrls, sendingStatus).second
        messageSyncManager.removeMessages(channelUrls)
        channelDataSource.purgeChannels(channelUrls)
        return deletedSize
    }

    /**
     * Opens the database through open2 with the given Android context and account manager.
     */
    fun registerDbObserver(context: Context, handler: AccountManager) {
        database.open2(context, handler)
    }

}
