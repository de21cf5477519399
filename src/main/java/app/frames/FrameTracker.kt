/*
 * Sums frame counts for idle and scroll segments, plus rendering time totals, and folds them into
 * one report. Each segment list starts with an empty FrameData so reduce always has an element,
 * and reset restores that seed. Callers fill the histograms and trace times; buildReport passes
 * the trace times through and never reads the histograms.
 */
package app.frames

import android.util.SparseIntArray

class FrameTracker {
    val idleFrames = mutableListOf(FrameData())
    val scrollFrames = mutableListOf(FrameData())

    val totalHistogram = SparseIntArray()
    val scrollHistogram = SparseIntArray()
    val idleHistogram = SparseIntArray()

    var totalRenderingTime = 0L
    var idleRenderingTime = 0L
    var scrollRenderingTime = 0L

    var traceStartTime = 0L
    var traceEndTime = 0L

    /**
     * Re-adds the seed entry after clearing, because buildReport's reduce would throw on an empty
     * list.
     */
    fun reset() {
        idleFrames.clear()
        idleFrames.add(FrameData())
        scrollFrames.clear()
        scrollFrames.add(FrameData())
        totalHistogram.clear()
        scrollHistogram.clear()
        idleHistogram.clear()
        totalRenderingTime = 0
        idleRenderingTime = 0
        scrollRenderingTime = 0

        traceStartTime = 0
        traceEndTime = 0
    }

    fun buildReport(): FrameMetricReportData {
        val idle = idleFrames.reduce { acc, frameData ->
            acc + frameData
        }
        val scroll = scrollFrames.reduce { acc, frameData -> acc + frameData }
        val total = idle + scroll

        // An average needs more than one frame, so a single frame gives null. Integer division
        // truncates, so 1000 over 3 frames gives 333.
        val averageTotalRenderingTime = if (total.totalFrames > 1) {
            (totalRenderingTime / total.totalFrames).toInt()
        } else {
            null
        }
        val averageIdleRenderingTime = if (idle.totalFrames > 1) {
            (idleRenderingTime / idle.totalFrames).toInt()
        } else {
            null
        }
        val averageScrollRenderingTime = if (scroll.totalFrames > 1) {
            (scrollRenderingTime / scroll.totalFrames).toInt()
        } else {
            null
        }

        return FrameMetricReportData(
            idle,
            scroll,
            total,
            averageTotalRenderingTime,
            averageIdleRenderingTime,
            averageScrollRenderingTime,
            total.isSlow,
            idle.isSlow,
            scroll.isSlow,
            total.isFrozen,
            idle.isFrozen,
            scroll.isFrozen,
            traceStartTime,
            traceEndTime
        )
    }
}
