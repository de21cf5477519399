/*
 * Reports carousel items to an exposure listener once they have been seen, acting as a scroll
 * listener on a grid RecyclerView. When scrolling goes idle, the visible position range is taken
 * from the layout manager, and the last column group is dropped when the last view is less than 75
 * percent visible by width. reportVisibility then turns positions not yet in reportedPositions
 * into ImpressionData and passes them on. That set survives across idle reports until reset, which
 * refresh and a flush both call. The scrolling flag, raised by any scroll movement, blocks reports
 * unless they are forced.
 */
package exposure

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import search.feed.CardListAdapter
import logging.Logger

class CarouselExposureTracker(private val layoutManager: GridLayoutManager, private val adapter: CardListAdapter?, private val exposeListener: ExposureListener?) : RecyclerView.OnScrollListener() {

    /**
     * Inclusive first and last adapter positions; -1 means no range yet, so buildImpressions
     * produces nothing.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    private var scrolling = false
    /**
     * Positions already reported since the last reset, so a position is sent at most once per
     * cycle.
     */
    private val reportedPositions = ArrayList<Int>()

    init {
        reset()
    }

    /**
     * Returns null with no adapter, and an empty list when the range is unset or its end lies past
     * the item list.
     */
    private fun buildImpressions(): List<ImpressionData>? {
        val items = adapter?.items ?: return null

        val impressData = ArrayList<ImpressionData>()
        if (visibleRange[0] >= 0 && visibleRange[1] < items.size)
            for (idx in visibleRange[0]..visibleRange[1]) {
                if (reportedPositions.contains(idx)) continue
                val (content) = items[idx]
                impressData.add(ImpressionData(content.backgroundId))
                reportedPositions.add(idx)
            }
        return impressData
    }

    private fun lastVisiblePosition(): Int {
        // If the last view is under the threshold, the position steps back to the end of the
        // previous column group.
        var lastPos = layoutManager.findLastVisibleItemPosition()

        val lastView = layoutManager.findViewByPosition(lastPos)
        if (lastView != null) {
            val lastVisibility = visibleWidthRatio(lastView)

            Logger.debugLog("getLastVisibleItemPosition lastView $lastPos = $lastVisibility")
            if (lastVisibility < VISIBLE_THRESHOLD)
                lastPos -= columnOffset(lastPos)
        }

        return lastPos
    }

    /**
     * Maps a position to how far back the previous group ends; with spanCount 3, positions 6, 7
     * and 8 give 1, 2 and 3, so each lands on 5.
     */
    private fun columnOffset(position: Int): Int {
        val columnCount = layoutManager.spanCount
        val columnIndex = (position + 1) % columnCount % columnCount
        return if (columnIndex != 0) columnIndex else columnCount
    }

    /**
     * Returns the visible share of the view's measured width as a percentage, or 0 when
     * getLocalVisibleRect reports it hidden.
     */
    private fun visibleWidthRatio(view: View): Double {
        val visibleRect = Rect()
        val isVisible = view.getLocalVisibleRect(visibleRect)
        val visibleW: Int = visibleRect.width()
        val visibleWidth = (visibleW.toDouble() / view.measuredWidth) * 100
        return if (!isVisible) 0.0 else visibleWidth
    }

    private fun firstVisiblePosition(): Int {
        return layoutManager.findFirstVisibleItemPosition()
    }

    private fun updateVisibleRange() {
        visibleRange[0] = firstVisiblePosition()
        visibleRange[1] = lastVisiblePosition()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        reportedPositions.clear()
    }

    fun refresh() {
        reset()
        updateVisibleRange()

        // reset has already emptied reportedPositions, so everything now in range is reported
        // again.
        reportVisibility(force = true, flush = false)
    }

    /**
     * flush alerts the listener only during a scroll, and afterwards resets, so the next report
     * starts from an empty set.
     */
    fun reportVisibility(force: Boolean = false, flush: Boolean = false) {
        if (flush && scrolling) {
            exposeListener?.onVisibilityFlush()
        }

        if (force || !scrolling) {
            val first = visibleRange[0]
            val last = visibleRange[1]
            Logger.debugLog("reportVisibilityRange $first -> $last")

            val displayedImpressions = buildImpressions()
                if (!displayedImpressions.isNullOrEmpty()) { //only impress on change
                Logger.debugLog("reportVisibilityRange IMPRESS = ${displayedImpressions.size}")
                // The row index is always passed as 1 for this carousel.
                exposeListener?.reportImpressions(
                    displayedImpressions,
                    1,
                    ExposureSource(RowType.CAROUSEL_LIST))
            }
        }

        if (flush) reset()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // At idle the whole range is replaced with the current one before reporting.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            visibleRange[0] = firstVisiblePosition()
            visibleRange[1] = lastVisiblePosition()
            reportVisibility()
        } else {
            scrolling = true;
        }

        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true;
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 75
    }
}
