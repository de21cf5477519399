package buffer.pool

import java.util.concurrent.atomic.AtomicReference

/**
 * Pooled segments' limits add up per bucket, so each bucket holds at most 64 KiB, which is eight
 * segments of 8192.
 */
object SegmentPool {
    private val maxSize = 64 * 1024

    /**
     * Sentinel that take() swaps in while it works on a bucket; recycle() and other take() calls
     * back off when they see it.
     */
    private val emptySegment: DownloadUiHelper = DownloadUiHelper(ByteArray(0), 0, 0, shared = false, owner = false)
    private val bucketCount: Int =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    private val buckets = Array(bucketCount) { AtomicReference<DownloadUiHelper?>() }

    private fun currentBucket(): AtomicReference<DownloadUiHelper?> {
        val index = Thread.currentThread().id and (bucketCount - 1L)
        return buckets[index.toInt()]
    }

    @JvmStatic
    fun recycle(segment: DownloadUiHelper) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val bucket = currentBucket()
        val next = bucket.get()
        if (next === emptySegment) return // A take() is currently in progress.
        val byteCount = next?.limit ?: 0
        if (byteCount >= maxSize) return // Pool is full.

        // The new head's limit is the bucket's running byte total; for example, a third segment
        // gets 16384 + 8192 = 24576.
        segment.next = next
        segment.pos = 0
        segment.limit = byteCount + 8192

        // If the swap fails, the segment is left for the garbage collector instead of retrying.
        if (!bucket.compareAndSet(next, segment)) {
            segment.next = null // We failed to recycle this segment.
        }
    }

    @JvmStatic
    fun take(): DownloadUiHelper {
        val bucket = currentBucket()
        val first = bucket.getAndSet(emptySegment)
        when {
            first === emptySegment -> {
                // Another take() is in progress on this bucket.
                return DownloadUiHelper()
            }
            first == null -> {
                // The pool is empty; release the bucket.
                bucket.set(null)
                return DownloadUiHelper() // Pool is empty.
            }
        }

        // Restores the bucket, which releases the sentinel; limit is cleared because it held the
        // pool total, not data.
        bucket.set(first.next)
        first.next = null
        first.limit = 0
        return first
    }
}
