/*
 * Runs the queued sync params of one channel one at a time on a private executor, while a
 * separate, short-lived executor runs the channel's message change logs sync alongside. Callers
 * add params with add, then call run from a worker thread, which starts the change logs sync and
 * blocks until the queue is empty. The queue and runningSync are guarded by the runner's own lock,
 * which add, dispose and the drain loop share. The change logs token lives in an AtomicReference
 * that the token provider reads and resets and handleChangeLogs updates. dispose clears the queue,
 * stops the change logs sync, disposes the current sync and shuts the executor down.
 */
package messagesync

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import changelogs.ChangeLogsTokenProvider
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import chat.channel.withGroupChannel
import app.chat.ChatContext
import com.sendbird.android.exception.SendbirdException
import concurrency.ExecutorFactory
import logging.LogCategory
import logging.Logger
import app.channel.broadcast.ChannelManager
import params.ChangeLogsParams
import sync.ChangeLogsSync
import sync.ConstructorSyncParams
import sync.CreateMessageChunkSync
import sync.DisposeSyncParams
import sync.ExtendMessageChunkSync
import sync.FetchSyncParams
import sync.MessageChangeLogsResult
import sync.MessageSync
import sync.MessageSyncParams
import sync.SyncParamsType
import app.core2.Either
import app.coupon2.isAvailable
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs the queued message sync jobs and the message change logs sync of one channel.
 */
internal class MessageSyncRunner(
    private val context: ChatContext,
    private val channelManager: ChannelManager,
    private val channel: BaseChannel
) {
    val channelUrl: String get() = channel.url

    /**
     * The sync most recently built by the drain loop, or null when its params yielded nothing to
     * run; dispose disposes it.
     */
    private var runningSync: MessageSync? = null
    /**
     * Starts empty; handleChangeLogs stores each non-empty token and resetToken sets it back to
     * empty.
     */
    private val changelogToken = AtomicReference("")
    private val executor = ExecutorFactory.createExecutor("msw-we")

    /**
     * Sync params waiting to be run, in the order they were added.
     */
    val paramsQueue = mutableListOf<MessageSyncParams>()

    /**
     * Notified of change logs results and errors of a group channel.
     */
    var listener: MessageSyncManager.ChannelSyncCallback<GroupChannel>? = null

    private val changeLogsSync = ChangeLogsSync(
        context = context,
        channelManager = channelManager,
        logFlag = ChangeLogsParams.create(),
        channel = channel,
        listener = object : ChangeLogsTokenProvider {
            // The base timestamp is the oldest timestamp of the group channel's message chunk when
            // one exists, otherwise context.cacheExpiry.
            override fun getChangeLogsBaseTs(): Long? {
                val chunk = channel.withGroupChannel {
                    messageChunk
                }
                Logger.debugWithCategory(LogCategory.MESSAGE_SYNC, "chunk: $chunk")
                if (chunk != null) {
                    return chunk.oldestTs
                }

                Logger.debugWithCategory(LogCategory.MESSAGE_SYNC, "changelogBaseTs=${context.cacheExpiry}")
                return context.cacheExpiry
            }

            override fun resetToken() {
                changelogToken.set("")
            }

            override fun getToken(): String {
                return changelogToken.get()
            }
        }
    )

    @AnyThread
    @Synchronized
    fun add(params: MessageSyncParams) {
        Logger.debug("add($params). current count: ${paramsQueue.size}")
        paramsQueue += params
    }

    /**
     * Holding the lock keeps this from interleaving with the drain loop's assignment of
     * runningSync. Clearing the queue first makes the loop stop after its current item.
     * shutdownNow also makes the loop dispose any sync it builds afterwards.
     */
    @AnyThread
    @Synchronized
    fun dispose() {
        Logger.debug("dispose(). runningMessageSync=${runningSync}")
        paramsQueue.clear()
        stopChangeLogsSync()
        runningSync?.dispose()
        executor.shutdownNow()
    }

    /**
     * Returns without work on an empty queue or an unavailable executor. Otherwise it blocks on
     * the Future until drainParamsQueue finishes, so a failure inside the loop surfaces here as
     * the Future's ExecutionException.
     */
    @WorkerThread
    @Throws(Exception::class)
    fun run() {
        Logger.info("run($channelUrl). sync count: ${paramsQueue.size}")
        if (paramsQueue.isEmpty()) return
        if (!executor.isAvailable) return

        startChangeLogsSync()

        executor.submit { drainParamsQueue() }.get()
        Logger.debug("MessageSyncRunner run($channelUrl) done.")
    }

    private fun drainParamsQueue() {
        while (true) {
            // Removal happens under the lock, so params added while draining are still picked up;
            // the loop ends once the queue is empty.
            val param = synchronized(this) { paramsQueue.removeFirstOrNull() } ?: break
            Logger.debug("sync params: $param")
            param.component1()
            // Each builder may return null, meaning these params need no sync run.
            val messageSync = when (param.component2()) {
                SyncParamsType.CONSTRUCTOR -> backSyncFromConstructor(param)
                SyncParamsType.FETCH -> backSyncFromFetch(param)
                SyncParamsType.DISPOSE -> backSyncFromDispose(param)
            }
            // If dispose shut the executor down between building and storing the sync, it is
            // disposed here before it runs.
            synchronized(this) {
                runningSync = messageSync
                if (executor.isShutdown) messageSync?.dispose()
            }
            Logger.debug("runningMessageSync=${messageSync}")
            // Runs the field, which the block above just set to messageSync.
            runningSync?.run(callback = null)
        }
    }

    /**
     * Only ConstructorSyncParams build a sync. Nothing is built if a chunk exists and startingTs
     * is not after its latestTs. For example, with latestTs 1000, a startingTs of 900 gives null,
     * while 1200 creates a chunk from 1200 extended by the next and previous counts.
     */
    private fun backSyncFromConstructor(params: MessageSyncParams): MessageSync? {
        val chunk = channel.withGroupChannel { messageChunk }
        Logger.debug("backSyncFromConstructor. params: $params, chunk: $chunk")
        if (params !is ConstructorSyncParams) return null

        if (chunk != null && params.startingTs <= chunk.latestTs) {
            Logger.debug("run($channelUrl) unhandled. triggered from constructor. messageChunk: $chunk, startingTs: ${params.startingTs}")
            return null
        }

        Logger.debug("run($channelUrl) Doesn't have chunk ($chunk) or ${params.startingTs} later than ${chunk?.latestTs}")
        return CreateMessageChunkSync(
            context = context,
            channelManager = channelManager,
            channel = channel,
            createFrom = params.startingTs,
            extendNext = Either.Left(params.nextCount),
            extendPrev = Either.Left(params.prevCount)
        )
    }

    /**
     * With no chunk, only ConstructorSyncParams create one. With a chunk, only DisposeSyncParams
     * extend it, to endTs forward and startTs backward. Here the bounds are timestamps
     * (Either.Right) rather than counts (Either.Left). Every other combination returns null.
     */
    private fun backSyncFromDispose(params: MessageSyncParams): MessageSync? {
        val chunk = channel.withGroupChannel { messageChunk }
        Logger.debug("backSyncFromDispose. params: $params, chunk: $chunk")

        if (chunk == null) {
            if (params is ConstructorSyncParams) {
                Logger.debug("run($channelUrl) Doesn't have chunk. create new chunk from ${params.startingTs}")
                return CreateMessageChunkSync(
                    context = context,
                    channelManager = channelManager,
                    channel = channel,
                    createFrom = params.startingTs,
                    extendNext = Either.Left(params.nextCount),
                    extendPrev = Either.Left(params.prevCount)
                )
            }
        } else {
            if (params is DisposeSyncParams) {
                Logger.debug("run($channelUrl) Extend chunk. [${params.startTs}, ${params.endTs}]")
                return ExtendMessageChunkSync(
                    context = context,
                    channelManager = channelManager,
                    channel = channel,
                    extendNext = Either.Right(params.endTs),
                    extendPrev = Either.Right(params.startTs)
                )
            }
        }
        return null
    }

    /**
     * FetchSyncParams only store the fetched chunk on the group channel, upserting the channel
     * into the cache when cacheChunks reports true. This path always returns null, so no sync runs
     * for it.
     */
    private fun backSyncFromFetch(params: MessageSyncParams): MessageSync? {
        val chunk = channel.withGroupChannel { messageChunk }
        Logger.debug("backSyncFromFetch. params: $params, chunk: $chunk")

        if (params is FetchSyncParams) {
            Logger.debug("extending chunk from fetched list. chunk: ${params.messageChunk}")

            channel.withGroupChannel {
                val cached = cacheChunks(params.messageChunk)
                if (cached) {
                    channelManager.channelCacheManager.upsertChannel2(channel)
                }
            }
        }

        return null
    }


    /**
     * A fresh executor is made for each call. shutdown in finally lets the submitted task finish
     * while refusing further tasks. A failed submit is only logged.
     */
    @AnyThread
    private fun startChangeLogsSync() {
        Logger.debug("MessageSyncRunner:startChangeLogsSync($channelUrl)")
        val executor = ExecutorFactory.createExecutor("msm-clse")
        try {
            executor.submit {
                runChangeLogsSync()
            }
        } catch (e: Exception) {
            Logger.debug("submit changelogsSync for $channelUrl error: ${Logger.stackTraceString(e)}.")
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Only SendbirdException is caught, and it reaches the listener only when the channel is a
     * GroupChannel. Other exceptions end up in a Future that is never read.
     */
    private fun runChangeLogsSync() {
        try {
            changeLogsSync.run { handleChangeLogs(it) }
            Logger.debug("MessageChangeLogsSync done: $channelUrl")
        } catch (e: SendbirdException) {
            Logger.debug("MessageChangeLogsSync interrupted: $channelUrl, e: $e")
            if (channel.isGroup) {
                (channel as? GroupChannel)?.let {
                    listener?.onError(it, e)
                }
            }
        }
    }

    /**
     * An empty token is ignored, so a result without one keeps the last saved token for the next
     * request.
     */
    private fun handleChangeLogs(changeLogsResult: MessageChangeLogsResult) {
        Logger.debug("Changelogs onNext: $channelUrl, result: $changeLogsResult")
        if (changeLogsResult.token.isNotEmpty()) {
            changelogToken.set(changeLogsResult.token)
        }

        if (channel.isGroup) {
            (channel as? GroupChannel)?.let {
                listener?.onResult(it, changeLogsResult)
            }
        }
    }

    @AnyThread
    private fun stopChangeLogsSync() {
        Logger.debug(">> MessageSyncRunner::stopChangelogsSync()")
        changeLogsSync.dispose()
    }

    override fun toString(): String {
        return "MessageSyncRunner(channelUrl='$channelUrl', messageSyncParamsQueue=$paramsQueue, runningMessageSync=$runningSync, changeLogsSync=$changeLogsSync)"
    }
}
