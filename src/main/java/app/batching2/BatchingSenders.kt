package app.batching2

import app.network2.RequestSender
import app.scheduler2.EventScheduler
import app.tracking2.AppLogger
import app.tracking2.BatchSetting
import app.tracking2.EnrichedEvent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Puts a batching scheduler in front of a RequestSender.
 */
internal interface BatchingSenders {
    fun wrap(sender: RequestSender, setting: BatchSetting): EventScheduler

    /**
     * Queues events and sends them in batches of at most maximumBatchSize: a full batch goes out at
     * once, a partial one maximumLatencyMillis after its first event was queued. At most
     * maximumBatchQueueSize events wait; when the queue is full the oldest is dropped.
     */
    object Default : BatchingSenders {
        override fun wrap(sender: RequestSender, setting: BatchSetting): EventScheduler =
            BatchingEventScheduler(sender, setting)
    }
}

private class BatchingEventScheduler(
    private val sender: RequestSender,
    private val setting: BatchSetting
) : EventScheduler {
    private val queue = ArrayDeque<EnrichedEvent>()
    private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "event-batching").apply { isDaemon = true }
    }
    private var pendingFlush: ScheduledFuture<*>? = null

    override fun schedule(event: EnrichedEvent) {
        synchronized(queue) {
            if (queue.size >= setting.maximumBatchQueueSize) {
                AppLogger.debug("batch queue full, dropping the oldest event")
                queue.removeFirst()
            }
            queue.addLast(event)
            if (queue.size >= setting.maximumBatchSize) {
                pendingFlush?.cancel(false)
                pendingFlush = null
                executor.execute { flush() }
            } else if (pendingFlush == null) {
                pendingFlush = executor.schedule({ flush() }, setting.maximumLatencyMillis, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun flush() {
        while (true) {
            val batch = synchronized(queue) {
                pendingFlush = null
                val size = minOf(queue.size, setting.maximumBatchSize)
                List(size) { queue.removeFirst() }
            }
            if (batch.isEmpty()) return
            AppLogger.debug("sending ${batch.size} event(s)")
            sender.sendEvents(batch)
        }
    }
}
