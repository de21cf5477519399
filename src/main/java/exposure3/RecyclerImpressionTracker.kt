/*
 * Reports each fully visible episode once to the exposure listener, reading items from the
 * adapter's episodes list. updateVisibleRange finds the first and last fully visible adapter
 * positions among attached children. collectImpressions turns unreported positions in that range
 * into ImpressionData keyed by backgroundId, and reportVisibility sends them with a row derived
 * from the child count. exposedPositions keeps these reports unique until reset or refresh clears
 * it.
 */
package exposure3

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import episodes.EpisodeAdapter
import logging.Logger
import kotlin.math.ceil

class RecyclerImpressionTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: EpisodeAdapter?,
    private val exposeListener: ExposureListener
) {

    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    private val exposedPositions = mutableListOf<Int>()

    init {
        reset()
    }

    private fun collectImpressions(): MutableList<ImpressionData>? {
        val items = adapter?.episodes ?: return null
        val result = mutableListOf<ImpressionData>()
        // A -1 start, meaning no fully visible child, or an end past the list gives an empty
        // result.
        if (visibleRange[0] < 0 || visibleRange[1] >= items.size) return result

        // iterate visible items
        for (i in visibleRange[0]..visibleRange[1]) {

            // Marks are kept by position, not by item, so they stay on a position even if the
            // episodes list changes, until reset.
            if (i in exposedPositions) continue

            val content = items[i]

            result.add(
                ImpressionData(

                    impressedTitleId = content.backgroundId

                )
            )

            exposedPositions.add(i)
        }

        return result
    }

    private fun findFirstVisiblePosition(scrollBounds: Rect): Int {
        // Returns the adapter position of the first attached child whose visible part, written
        // into scrollBounds, is as tall as the view.
        for (index in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(index)
            if (view?.getLocalVisibleRect(scrollBounds) == true
                &&
                scrollBounds.height() >= view.measuredHeight
            )
                return layoutManager.getPosition(view)
        }
        return -1
    }

    private fun findLastVisiblePosition(scrollBounds: Rect): Int {
        for (i in layoutManager.childCount - 1 downTo 0) {
            val view = layoutManager.getChildAt(i)
            if (view?.getLocalVisibleRect(scrollBounds) == true
                &&
                scrollBounds.height() >= view.measuredHeight
            )
                return layoutManager.getPosition(view)
        }
        return -1
    }

    private fun updateVisibleRange(rect: Rect) {
        visibleRange[0] = findFirstVisiblePosition(rect)
        visibleRange[1] = findLastVisiblePosition(rect)
    }

    private fun reportVisibility() {
        val (start, end) = visibleRange
        Logger.log("reportVisibilityRange $start -> $end")
        val impressions = collectImpressions() ?: return
        // Impressions exist only when some child passed the visibility test, so childCount below
        // is at least one.
        if (impressions.isNotEmpty()) {
            // The count of items up to the last visible position is divided by the child count and
            // rounded up. For example, position 5 with 3 children gives 6 / 3 = 2.
            val row = ceil((visibleRange[1] + 1).toDouble() / layoutManager.childCount).toInt()
            Logger.log("reportVisibilityRange IMPRESS = ${impressions.size} || $row")
            exposeListener.reportImpressions(impressions, row, ExposureSource(RowType.COMMON_LIST))
        }
    }

    fun reset() {
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    fun refresh(scrollBounds: Rect) {
        // Clearing first means every fully visible episode is reported again.
        reset()
        updateVisibleRange(scrollBounds)
        reportVisibility()
    }

    fun onScrolled(scrollBounds: Rect) {
        updateVisibleRange(scrollBounds)
        reportVisibility()
    }

}
