/*
 * Works as a scroll listener on an upcoming-trailer list. It keeps a scrolling flag and a visible
 * range that only ever widens. Each time scrolling goes idle, it selects the most visible row and
 * widens the range. flush turns the unreported positions inside the range into impressions with a
 * page number, then reset clears the range and the reported set and reseeds them from the rows on
 * screen. The init block does the first seeding.
 */
package app.visibility

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.upcoming.feed.UpcomingTrailerAdapter
import java.util.Locale
import kotlin.math.ceil
import logging.Logger

/**
 * Collects the range of upcoming rows seen since the last reset, selects the row most in view when
 * scrolling stops (its trailer plays), and reports the seen rows' content on flush.
 */
class VisibilityRangeTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: UpcomingTrailerAdapter?,
    private val exposureListener: ExposureListener,
) : RecyclerView.OnScrollListener() {

    /**
     * Set by any onScrolled call and cleared only when the scroll state returns to idle.
     */
    private var scrolling = false
    /**
     * A value of -1 means no row has been recorded yet. Index 0 only moves down and index 1 only
     * moves up until the next reset.
     */
    private var visibleRange = arrayOf(-1, -1)

    /** Positions already reported since the last reset. */
    private val reportedPositions = arrayListOf<Int>()

    init {
        // Seeds the range with the rows visible when the tracker is created.
        reset()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        reportedPositions.clear()
        // Because reset reseeds from the screen, the next range starts with the rows currently in
        // view rather than staying empty.
        updateVisibleRange()
    }

    /**
     * Reports the rows seen since the last reset that were not reported yet, stopping a scroll in
     * progress first, then starts a new range.
     */
    fun flush() {
        if (scrolling) {
            // The listener is told when a flush happens while a scroll is still in progress.
            exposureListener.onVisibilityFlush()
        }
        updateVisibleRange()
        val visibleEnd = visibleRange[1]
        Logger.log("Visibility Range ${visibleRange[0]} -> $visibleEnd")
        val impressions = buildImpressionList()
        if (!impressions.isNullOrEmpty()) {
            val childCount = layoutManager.childCount.coerceAtLeast(1)
            // The page number is the range end divided by the number of laid-out children, rounded
            // up. For example, an end of 7 with 3 children gives ceil(2.33) = 3. With no children
            // the divisor becomes 1.
            val pageNumber = ceil(visibleEnd.toDouble().div(childCount)).toInt()
            exposureListener.reportImpressions(
                impressions,
                pageNumber,
                ExposureSource(from = RowType.COMMON_LIST),
            )
        }
        // Reset clears reportedPositions too, so rows in the next range are reported again.
        reset()
    }

    private fun buildImpressionList(): List<ImpressionData>? {
        // Returns null when there is no adapter or no list, and flush then reports nothing.
        val itemCount = adapter?.currentList?.size ?: return null
        val result = mutableListOf<ImpressionData>()
        val start = visibleRange[0]
        val end = visibleRange[1]
        // Returns an empty result when no row was ever completely visible (start is -1) or when
        // the range end is past the current list size, for example after the list shrank.
        if (start < 0 || end >= itemCount) return result
        for (position in start..end) {
            if (reportedPositions.contains(position)) continue
            // A row without content is skipped and not marked as reported, so a later flush can
            // still report it.
            val content = adapter?.getItemAt(position)?.content ?: continue
            result.add(
                ImpressionData(
                    impressedTitleId = content.backgroundId,
                    assetType = content.kind.lowercase(Locale.ROOT),
                )
            )
            reportedPositions.add(position)
        }
        return result
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling both count as scrolling. Only the idle state selects a row and
        // widens the range.
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        if (!scrolling) {
            selectMostVisiblePosition()
            updateVisibleRange()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    /**
     * The first completely visible row, else the taller of two partly visible rows, else the last
     * visible row.
     */
    private fun selectMostVisiblePosition() {
        var position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == -1) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // When exactly two rows are partly visible, the one with more visible height wins. For
            // example, 300 px against 500 px picks the last row, and a tie picks the first. In
            // every other case the last visible position is chosen, which is -1 when nothing is
            // visible.
            position = if (last - first == 1) {
                val firstRect = Rect()
                layoutManager.findViewByPosition(first)?.getLocalVisibleRect(firstRect)
                val lastRect = Rect()
                layoutManager.findViewByPosition(last)?.getLocalVisibleRect(lastRect)
                if (firstRect.height() < lastRect.height()) last else first
            } else {
                last
            }
        }
        adapter?.selectPosition(position)
    }

    private fun updateVisibleRange() {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        // The start only moves when some row is completely visible and that row lies above the
        // current start, or when no start has been recorded yet.
        if (first != -1 && (first < visibleRange[0] || visibleRange[0] == -1)) {
            visibleRange[0] = first
        }
        val last = findLastVisiblePosition()
        if (last > visibleRange[1]) {
            visibleRange[1] = last
        }
    }

    /** The last row counts only when at least 75% of it is visible. */
    private fun findLastVisiblePosition(): Int {
        var position = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(position)
        // A last row that is only 60% visible is dropped for the row before it. When the position
        // is -1, there is no view, so -1 is returned unchanged.
        if (lastView != null && getVisiblePercentage(lastView) < 75) {
            position--
        }
        return position
    }

    private fun getVisiblePercentage(view: View): Double {
        val rect = Rect()
        // Returns 0 when the view has no visible part on screen, and also when its measured height
        // is 0, which avoids dividing by zero.
        if (!view.getLocalVisibleRect(rect) || view.measuredHeight == 0) return 0.0
        return rect.height().toDouble() / view.measuredHeight * 100
    }
}
