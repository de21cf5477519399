/*
 * Reports impressions for list items that are fully on screen. Each scroll callback recomputes the
 * first and last fully visible positions into visibleRange. collectNewExposures then turns every
 * position in that range not yet in exposedPositions into an ImpressionData carrying the item's
 * name, and reportVisibility sends the batch to the ExposureListener. exposedPositions stops a
 * position from being reported twice; onScrollStopped clears it first, while onScrolled only adds
 * positions that have newly become fully visible.
 */
package video.similar.titles

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import app.similar.SimilarTitlesResponse.TitlesData
import kotlin.math.ceil

internal class ExposureTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: SimilarTitlesAdapter?,
    private val exposeListener: ExposureListener
) {
    /**
     * Holds the first and last fully visible positions; -1 means nothing has been computed or no
     * view qualified.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    private val exposedPositions: MutableList<Int>

    init {
        this.exposedPositions = arrayListOf<Int>()
        this.reset()
    }

    // Builds impressions for fully visible positions that were not reported yet.
    private fun collectNewExposures(): MutableList<ImpressionData>? {
        // Without an adapter this returns null, which reportVisibility handles the same way as an
        // empty batch.
        val dataList = adapter?.getCurrentList() ?: return null
        val newImpressions: MutableList<ImpressionData> = arrayListOf<ImpressionData>()

        // A start of -1, or an end at or beyond the list size, skips reporting; for example, a
        // range of (2, 5) over 4 items reports nothing.
        if (visibleRange.get(0) >= 0 && visibleRange.get(1) < dataList.size) {
            for (idx in visibleRange.get(0)..visibleRange.get(1)) {
                if (!exposedPositions.contains(idx)) {
                    val data: TitlesData? = dataList.get(idx)
                    if (data != null) {
                        newImpressions.add(ImpressionData(data.name))
                        // Recording the position keeps later scroll callbacks from reporting it
                        // again until reset clears the list.
                        exposedPositions.add(idx)
                    }
                }
            }
        }
        return newImpressions
    }

    private fun findFirstFullyVisiblePosition(scrollBounds: Rect): Int {
        val itemCount = if (adapter == null) 0 else adapter.getItemCount()

        for (i in layoutManager.findFirstVisibleItemPosition()..itemCount) {
            val view: View? = layoutManager.findViewByPosition(i)
            // getLocalVisibleRect fills scrollBounds with the view's visible part, and the view
            // counts only when that part is at least as tall as its measured height, meaning it is
            // not clipped vertically.
            if (view != null && view.getLocalVisibleRect(scrollBounds)
                && scrollBounds.height() >= view.getMeasuredHeight()
            ) {
                return i
            }
        }
        return -1
    }

    private fun findLastFullyVisiblePosition(scrollBounds: Rect): Int {
        // Scans backward from the last partly visible position to find the last one that is fully
        // shown.
        for (i in layoutManager.findLastVisibleItemPosition() downTo 0) {
            val view: View? = layoutManager.findViewByPosition(i)
            if (view != null && view.getLocalVisibleRect(scrollBounds)
                && scrollBounds.height() >= view.getMeasuredHeight()
            ) {
                return i
            }
        }
        return -1
    }

    private fun updateVisibleRange(scrollBounds: Rect) {
        visibleRange[0] = this.findFirstFullyVisiblePosition(scrollBounds)
        visibleRange[1] = this.findLastFullyVisiblePosition(scrollBounds)
    }

    private fun reportVisibility() {
        val start = visibleRange[0]
        val end = visibleRange[1]

        Logger.log("reportVisibilityRange " + start + " -> " + end)

        val newExposures = collectNewExposures()
        if (newExposures != null && !newExposures.isEmpty()) {
            // The row index is the last fully visible position divided by the child count, rounded
            // up; for example, last position 7 with 3 children gives ceil(2.33) = 3, and last
            // position 0 gives 0.
            val rowIndex = ceil(visibleRange[1]
                .toDouble() / layoutManager.getChildCount()).toInt()
            Logger.log(
                "reportVisibilityRange IMPRESS = " + newExposures.size + " || " + rowIndex
            )
            exposeListener.reportImpressions(
                newExposures,
                rowIndex,
                ExposureSource(RowType.COMMON_LIST)
            )
        }
    }

    /**
     * init also calls this before any scroll, so the tracker starts with no range and no exposed
     * positions.
     */
    fun reset() {
        visibleRange = arrayOf<Int>(-1, -1)
        exposedPositions.clear()
    }

    fun onScrollStopped(scrollBounds: Rect) {
        // Clearing first makes a stopped scroll report every fully visible item again, not only
        // the new ones.
        this.reset()
        this.updateVisibleRange(scrollBounds)
        this.reportVisibility()
    }

    fun onScrolled(scrollBounds: Rect) {
        this.updateVisibleRange(scrollBounds)
        this.reportVisibility()
    }
}
