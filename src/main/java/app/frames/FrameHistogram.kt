package app.frames

import android.util.SparseIntArray

/**
 * Histograms of frame durations: key = milliseconds per frame, value = number of frames.
 */
object FrameHistogram {
    /**
     * Adds every bucket of source to the same bucket of target.
     */
    fun record(target: SparseIntArray, source: SparseIntArray) {
        for (i in 0 until source.size()) {
            val key = source.keyAt(i)
            target.put(key, target.get(key) + source.valueAt(i))
        }
    }
}
