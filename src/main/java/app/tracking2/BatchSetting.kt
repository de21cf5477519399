/*
 * Batching limits, with defaults of 10 events per batch, 500 ms latency and 1000 queued events.
 */
package app.tracking2

data class BatchSetting(
    val maximumBatchSize: Int = 10,
    val maximumLatencyMillis: Long = 500L,
    val maximumBatchQueueSize: Int = 1000
)
