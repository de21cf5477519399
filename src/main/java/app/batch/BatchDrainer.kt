/*
 * Moves items from a blocking queue into a caller's collection until maxBatchSize are added or
 * maxLatency has passed since the first one arrived. The first item is awaited with take and no
 * time limit, and only then does the deadline start. Later items are polled with the remaining
 * time, and drainTo moves whatever is already queued without waiting. Returns the count added.
 */
package app.batch

import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

object BatchDrainer {
    @Throws(InterruptedException::class)
    fun <T> drainBatch(
        queue: BlockingQueue<T>,
        batch: MutableCollection<in T>,
        maxBatchSize: Int,
        maxLatency: Long,
        maxLatencyUnit: TimeUnit
    ): Int {
        // -1 means no deadline is set yet, so the next wait is the unbounded take.
        val startTime = -1L
        var deadline = startTime
        var count = 0
        val maxLatencyInNanos = maxLatencyUnit.toNanos(maxLatency)
        val currentThread = Thread.currentThread()

        do {
            if (currentThread.isInterrupted) {
                break
            }
            if (deadline == startTime) {
                batch.add(queue.take()) // blocking
                ++count
                deadline = Clock.now(TimeUnit.NANOSECONDS) + maxLatencyInNanos
            } else {
                // poll returns null once the deadline passes, which ends the batch early.
                val next = queue.poll(deadline - Clock.now(TimeUnit.NANOSECONDS), TimeUnit.NANOSECONDS) ?: break
                batch.add(next)
                ++count
            }
            // The bulk move is capped at the space left; for example, maxBatchSize 10 with 3
            // already added moves at most 7.
            count += queue.drainTo(batch, maxBatchSize - count)
        } while (count < maxBatchSize)

        return count
    }
}
