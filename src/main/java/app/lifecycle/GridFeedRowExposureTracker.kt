/*
 * Grid variant of the row tracker. It takes the visible range from a GridLayoutManager without
 * normalization and counts a partly visible first item. When the last item is less than 75%
 * visible, the range drops back to the end of the previous grid row. setGridLayoutManager must be
 * called, since the base layoutManager is not consulted here.
 */
package app.lifecycle

import androidx.recyclerview.widget.GridLayoutManager
import app.expose.ExposureListener
import logging.Logger
import app.model.FeedSection

class GridFeedRowExposureTracker(
    feedRow: FeedSection?,
    exposeListener: ExposureListener?,
    lifeCycleListenerRegister: LifecycleListenerRegister?
) : FeedRowExposureTracker(feedRow, exposeListener, lifeCycleListenerRegister) {
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Returns the 1-based column of a position; with spanCount 3, position 4 gives 5 % 3 = 2 and
     * position 5 gives 0, which becomes 3.
     */
    private fun getSpanIndex(position: Int): Int {
        val count = gridLayoutManager?.spanCount ?: return 0
        val remainder = ((position + 1) % count) % count
        return if (remainder != 0) remainder else count
    }

    override fun getFirstVisiblePosition(): Int {
        return gridLayoutManager?.findFirstVisibleItemPosition() ?: -1
    }

    override fun getLastVisiblePosition(): Int {
        var lastPosition = gridLayoutManager?.findLastVisibleItemPosition() ?: -1
        // filter second half of last row item
        val lastView = gridLayoutManager?.findViewByPosition(lastPosition)
        if (lastView != null) {
            val percent = getVisiblePercent(lastView)
            Logger.log("getLastVisibleItemPosition lastView $lastPosition = $percent")
            if (percent >= 75) {
            } else {
                // With 3 spans, a last item 5 under 75% visible becomes 5 - 3 = 2, the end of the
                // row above.
                lastPosition -= getSpanIndex(lastPosition)
            }
        }

        return lastPosition
    }

    fun setGridLayoutManager(layoutManager: GridLayoutManager) {
        gridLayoutManager = layoutManager
    }
}
