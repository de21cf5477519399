/*
 * Runs per-channel message sync on a pool of worker threads that pull runners from one shared
 * blocking queue. enqueue routes new sync params to the channel's running runner, else its queued
 * runner, else a new runner offered to the queue. While a worker runs a runner, that runner is
 * recorded in the runners map, and listeners hear when it starts and finishes. startMessageSync,
 * also reached through clearCache and ensureWorkersAlive, replaces the executor whenever the
 * worker count changes. refresh disposes every runner, empties the queue and shuts the executor
 * down.
 */
package messagesync

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelManager
import app.chat.ChatContext
import app.coupon2.isAvailable
import broadcast.Broadcaster
import broadcast.ListenerRegistry
import chat.channel.GroupChannel
import chat.channel.withGroupChannel
import com.sendbird.android.exception.SendbirdException
import executor.ExecutorFactory
import logging.LogCategory
import logging.Logger
import sync.MessageChangeLogsResult
import sync.MessageSyncParams
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

/**
 * Listener registration is delegated to messageSyncLifeCycleBroadcaster, so listeners added
 * through this class receive the runner start and finish broadcasts from runWorker.
 */
internal class MessageSyncManager(
    private val context: ChatContext,
    private val channelManager: ChannelManager,
    @get:VisibleForTesting
    val messageSyncLifeCycleBroadcaster: Broadcaster<MessageSyncListener> = Broadcaster(true)
) : MessageCacheListener, ListenerRegistry<MessageSyncManager.MessageSyncListener> by messageSyncLifeCycleBroadcaster {

    interface ChannelSyncCallback<T> {
        fun onResult(channel: T, result: MessageChangeLogsResult)

        fun onError(channel: T, e: SendbirdException)
    }

    interface MessageSyncListener {
        fun onRunnerStarted(index: Int, runner: MessageSyncRunner)

        fun onRunnerFinished(index: Int, runner: MessageSyncRunner, e: Exception?)
    }

    companion object {
        var defaultWorkerCount: Int = 100
            get() = field
            private set
        /**
         * Lives in the companion object, so it is shared by every instance; while true,
         * ensureWorkersAlive does nothing and startMessageSync only refreshes.
         */
        private var stopped = false
    }

    val queue: BlockingQueue<MessageSyncRunner> = LinkedBlockingDeque()
    /**
     * Keyed by channel URL; holds only runners a worker has taken from queue and not yet finished.
     */
    val runners: MutableMap<String, MessageSyncRunner> = ConcurrentHashMap()
    /**
     * Holds the worker count last requested from startMessageSync; refresh resets it to 0 so the
     * next start builds a new executor instead of returning early.
     */
    private val activeWorkers = AtomicInteger(0)
    private var executor: ExecutorService? = null
    /**
     * Handed to every runner that enqueue creates.
     */
    var callback: ChannelSyncCallback<GroupChannel>? = null
        private set

    @WorkerThread
    private fun runWorker(index: Int, service: ExecutorService) {
        Logger.log(LogCategory.MESSAGE_SYNC, "running worker#$index.")

        while (service.isAvailable && context.isUseLocalCache) {
            var exception: SendbirdException? = null
            var runner: MessageSyncRunner? = null
            Logger.log(LogCategory.MESSAGE_SYNC, "worker#$index waiting...")
            try {
                // Blocks until a runner is available; shutdownNow interrupts this wait, so runner
                // stays null and no finish event is broadcast.
                runner = queue.take()
                Logger.log(LogCategory.MESSAGE_SYNC, "worker#$index take $runner, remaining queueSize: ${queue.size}")
                // Registering under the instance lock means a synchronized enqueue sees either the
                // queued or the running runner for this channel.
                synchronized(this) {
                    runners[runner.channelUrl] = runner
                    messageSyncLifeCycleBroadcaster.broadcast { it.onRunnerStarted(index, runner) }
                }
                Logger.log(LogCategory.MESSAGE_SYNC, "worker#$index run SyncRunner $runner")
                runner.run()
                Logger.log(LogCategory.MESSAGE_SYNC, "worker#$index run done for $runner")
            } catch (e: Exception) {
                Logger.log(LogCategory.MESSAGE_SYNC, "worker#$index interrupted $runner")
                // Wrapped and reported to onRunnerFinished; it stays null when the runner
                // completes normally.
                exception = SendbirdException(e)
            } finally {
                runner?.let { finishedRunner ->
                    synchronized(this) {
                        // The two-argument remove deletes the entry only if it still maps to this
                        // runner, so a newer runner for the same URL is not evicted.
                        runners.remove(finishedRunner.channelUrl, finishedRunner)
                        messageSyncLifeCycleBroadcaster.broadcast { it.onRunnerFinished(index, finishedRunner, exception) }
                    }
                }
            }
        }
        Logger.log(LogCategory.MESSAGE_SYNC, "finished worker#$index")
    }

    @Synchronized
    private fun ensureWorkersAlive() {
        if (!context.isUseLocalCache || stopped) {
            return
        }

        if (executor?.isAvailable != true) {
            Logger.log(LogCategory.MESSAGE_SYNC, "restarting sync")
            clearCache()
        }
    }

    @AnyThread
    override fun clearCache() {
        // Caps the worker count at 4: a maxApiCall of 10 gives 4 workers, and a maxApiCall of 2
        // gives 2.
        startMessageSync(Math.min(context.eventQueue.maxApiCall, 4))
    }

    @AnyThread
    @Synchronized
    fun disposeChannel(channelUrl: String) {
        Logger.log(LogCategory.MESSAGE_SYNC, "dispose $channelUrl")
        // The matches are copied first, so each one can be disposed before it is removed from the
        // live queue.
        val removed = queue.filter { it.channelUrl == channelUrl }
        removed.forEach { it.dispose() }
        queue.removeAll(removed)

        // A running runner is disposed and dropped here; its worker's later remove(url, runner)
        // then finds nothing to remove.
        runners.remove(channelUrl)?.dispose()
    }

    @AnyThread
    @Synchronized
    override fun refresh() {
        Logger.log(LogCategory.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync")
        activeWorkers.set(0)

        runners.values.forEach { it.dispose() }
        runners.clear()

        queue.clear()

        // Interrupts workers blocked in queue.take so they leave their loops.
        executor?.shutdownNow()
        executor = null
    }

    @AnyThread
    override fun removeMessages(channelUrls: Collection<String>) {
        if (channelUrls.isEmpty()) return

        Logger.log(LogCategory.MESSAGE_SYNC, "dispose ${channelUrls.size} channels")
        channelUrls.forEach { disposeChannel(it) }
    }

    @AnyThread
    @Synchronized
    fun enqueue(params: MessageSyncParams) {
        // A null result from withGroupChannel counts as not super.
        val isSuperChannel = withGroupChannel(params.channel) { groupChannel -> groupChannel.isSuper } ?: false

        if (!context.isUseLocalCache || !params.channel.isSyncRequired || isSuperChannel) {
            return
        }

        Logger.log(LogCategory.MESSAGE_SYNC, "MessageSyncManager:run=$params")
        // May restart the workers before the params are queued.
        ensureWorkersAlive()

        val channelUrl = params.channel.url
        val runner = runners[channelUrl]
        if (runner == null) {
            val queuedRunner = queue.firstOrNull { it.channelUrl == channelUrl }
            if (queuedRunner != null) {
                Logger.log(LogCategory.MESSAGE_SYNC, "adding to queued runner=$queuedRunner")
                queuedRunner.add(params)
            } else {
                val newRunner = MessageSyncRunner(context, channelManager, params.channel)
                newRunner.setListener(callback)

                Logger.log(LogCategory.MESSAGE_SYNC, "adding to new runner.")
                newRunner.add(params)
                queue.offer(newRunner)
            }
        } else {
            Logger.log(LogCategory.MESSAGE_SYNC, "adding to running runner=$runner")
            runner.add(params)
        }
    }

    @AnyThread
    @Synchronized
    fun startMessageSync(maxApiCall: Int) {
        Logger.log(LogCategory.MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall")
        if (!context.isUseLocalCache || stopped) {
            refresh()
            return
        }
        if (context.isLoggedOut) {
            Logger.log(LogCategory.MESSAGE_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            refresh()
            return
        }
        if (channelManager.channelCacheManager.isReducingDbSize.get()) {
            Logger.log(LogCategory.MESSAGE_SYNC, "reducing db size. will start when done")
            refresh()
            return
        }

        // The new count is stored before the checks: if 4 was stored and 4 is requested, nothing
        // changes; after a refresh stored 0, a request for 4 rebuilds the pool.
        val currentWorkerCount = activeWorkers.getAndSet(maxApiCall)
        if (currentWorkerCount == maxApiCall) {
            Logger.log(LogCategory.MESSAGE_SYNC, "same number of workers")
            return
        }
        // A zero or negative count stops sync entirely, and refresh resets the stored count to 0.
        if (maxApiCall <= 0) {
            refresh()
            return
        }

        // params still pending in running runners are re-enqueued on the new workers
        val prevQueue = ArrayList<MessageSyncParams>()
        runners.values.forEach { prevQueue.addAll(it.queue) }
        runners.clear()
        // Runners still in queue are kept and will be taken by the new workers; only running
        // runners are dropped.
        executor?.shutdownNow()

        val service: ExecutorService = ExecutorFactory.createExecutor(maxApiCall, "msm-mse")
        // Each worker gets an index from 0 to maxApiCall - 1, which appears in its log lines and
        // listener events.
        repeat(maxApiCall) { index -> service.submit { runWorker(index, service) } }

        executor = service

        // Re-enqueuing merges these params into queued runners or creates new ones; the lock is
        // reentrant, so calling the synchronized enqueue here is allowed.
        prevQueue.forEach { enqueue(it) }
    }
}
