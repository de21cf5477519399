/*
 * Buffers events in a bounded queue and sends them in batches from one background thread. accept
 * only offers to the queue, so callers never block. create builds the batcher and starts the
 * worker, which fills each batch through BatchDrainer using batchSetting's size and latency limits
 * and hands it to RequestSender.sendEvents. A JVM shutdown hook calls shutdownNow, which
 * interrupts the worker. The worker then sends the rest of the queue once more and restores its
 * interrupt flag.
 */
package app.batch

import android.os.Process
import app.network2.RequestSender
import app.tracking2.AppLogger
import app.tracking2.EnrichedEvent
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class EventBatcher(
    httpRequestSender: RequestSender,
    batchSetting: app.tracking2.BatchSetting
) : EventFilter {

    private var executor: ExecutorService? = null
    private val queue: BlockingQueue<EnrichedEvent>
    private val httpSender: RequestSender
    private val worker: EventBatcher.Worker
    private val batchSize: Int
    private val maxLatency: Long

    override fun accept(event: EnrichedEvent): Boolean {
        // offer does not block; when the queue is full the event is dropped and false is returned.
        if (!queue.offer(event)) {
            AppLogger.debug("failed to queue item")
            return false
        }
        return true
    }

    fun start() {
        executor = Executors.newSingleThreadExecutor()
        if (executor != null) {
            executor?.execute(worker)
        }
        // Each call to start registers another shutdown hook, bound to the executor just created.
        addShutdownHook(shutdownExecutor = executor)
    }

    companion object {
        private fun addShutdownHook(shutdownExecutor: ExecutorService?) {
            Runtime.getRuntime().addShutdownHook(Thread { runShutdownHook(shutdownExecutor) })
        }

        fun create(httpRequestSender: RequestSender, batchSetting: app.tracking2.BatchSetting): EventFilter {
            val batcher = EventBatcher(httpRequestSender, batchSetting)
            batcher.start()
            return batcher
        }

        private fun runShutdownHook(executor: ExecutorService?) {
            AppLogger.debug("try shutdown hook")
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

            // shutdownNow interrupts the worker so that it sends whatever is still queued.
            executor?.shutdownNow()
        }
    }

    private inner class Worker : Runnable {
        override fun run() {
            val batch: MutableList<EnrichedEvent> = ArrayList()

            try {
                while (!Thread.currentThread().isInterrupted) {
                    // Blocks until at least one event arrives, then fills up to batchSize events
                    // or waits until maxLatency milliseconds pass.
                    BatchDrainer.drainBatch(queue, batch, batchSize, maxLatency, TimeUnit.MILLISECONDS)
                    httpSender.sendEvents(batch)
                    // The list is reused, so clearing it after each send keeps events from being
                    // sent twice.
                    batch.clear()
                }
            } catch (e: InterruptedException) {
                AppLogger.info("worker shutting down")

                try {
                    // Events already moved into batch before the interrupt stay in it and are sent
                    // together with everything left in the queue.
                    queue.drainTo(batch)
                    httpSender.sendEvents(batch)
                } finally {
                    // Catching InterruptedException clears the thread's interrupt status, and this
                    // call sets it again.
                    Thread.currentThread().interrupt()
                }
            } catch (e: Throwable) {
                // Any other failure, including one from sendEvents, ends the worker; the Runnable
                // is submitted only once, so later events stay queued.
                AppLogger.error(e, "unexpected termination of worker")
            }
        }
    }

    init {
        this.worker = Worker()
        this.httpSender = httpRequestSender
        // The queue's capacity comes from maximumBatchQueueSize, and ArrayBlockingQueue rejects a
        // capacity below 1.
        this.queue = ArrayBlockingQueue(batchSetting.maximumBatchQueueSize)
        this.batchSize = batchSetting.maximumBatchSize
        this.maxLatency = batchSetting.maximumLatencyMillis
    }
}
