/*
 * Tracks which rows of a vertical list have been seen and reports each newly seen row once to an
 * ExposureListener. Scroll callbacks keep a scrolling flag; each time the list settles, they widen
 * visibleRange, the span of positions counted as seen. reportVisibility then turns the unseen
 * positions in that span into ImpressionData and sends them with an index. impressedPositions is
 * shared state that keeps a position from being sent twice until reset clears it. Callers seed the
 * range with resetAndUpdate, let scrolling widen it, and call reportVisibility to send, including
 * on detach.
 */
package impression

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import app.schedule.filter.EventScheduleAdapter
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import kotlin.math.ceil

class ExposureScrollTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: EventScheduleAdapter?,
    private val exposeListener: ExposureListener
) : RecyclerView.OnScrollListener() {

    /**
     * Positions already sent since the last reset; collectImpressions checks this list, so a
     * position goes out at most once per reset.
     */
    private val impressedPositions = mutableListOf<Int>()
    /**
     * Inclusive first and last seen positions, with -1 meaning unknown; nothing is collected while
     * the first slot is -1.
     */
    private var visibleRange = arrayOf(-1, -1)
    /**
     * True from any scroll callback until the list goes idle; while true, reportVisibility sends
     * only when forced.
     */
    private var scrolling = false

    init {
        reset()
    }

    /**
     * Returns null when there is no adapter or event list. Only MyListItemWrapper rows in range
     * are counted, other rows stay unrecorded, and a wrapper with a null playContent makes the !!
     * throw.
     */
    private fun collectImpressions(): List<ImpressionData>? {
        val contentList = adapter?.events ?: return null
        val impressions = mutableListOf<ImpressionData>()
        if (visibleRange[0] in 0..(contentList.size)) {
            if (visibleRange[1] in visibleRange[0] until contentList.size) {
                for (position in visibleRange[0]..visibleRange[1]) {
                    if (!impressedPositions.contains(position) && contentList[position] is ReminderMyListButton.MyListItemWrapper) {
                        val id = (contentList[position] as ReminderMyListButton.MyListItemWrapper).playContent!!.backgroundId
                        impressions.add(ImpressionData(id))
                        // Recording the position here is what keeps the next call from sending the
                        // same item again.
                        impressedPositions.add(position)
                    }
                }
            }
        }

        Logger.log("Count: ${impressedPositions.size} - ${impressions.size}")
        return impressions
    }

    private fun getFirstVisiblePosition(): Int =
        layoutManager.findFirstCompletelyVisibleItemPosition()

    /**
     * Steps back one position when the last partly visible row shows less than 75 percent of its
     * height; for example, 140 of 200 px is 70 percent, so position 9 becomes 8.
     */
    private fun getLastVisiblePosition(): Int {
        var lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(lastVisiblePosition)
        if (lastView != null) {
            val visible = lastView.visiblePercent()
            Logger.log("getFirstAndLastVisibleItemPositions lastView $lastVisiblePosition = $visible")
            // The negated >= also treats a NaN percent as under the threshold; 0 visible px over a
            // measured height of 0 gives NaN.
            if (!(visible >= 75.0)) {
                lastVisiblePosition -= 1
            }
        }
        return lastVisiblePosition
    }

    /**
     * Gives the share of the measured height inside the local visible rect, or 0 when
     * getLocalVisibleRect reports the view as not visible.
     */
    private fun View.visiblePercent(): Double {
        val localVisibleRect = Rect()
        val isVisible = getLocalVisibleRect(localVisibleRect)
        val percent = localVisibleRect.height().toDouble() / measuredHeight * 100

        return if (!isVisible) {
            0.0
        } else {
            percent
        }
    }


    private fun updateVisibleRange() {
        visibleRange[0] = getFirstVisiblePosition()
        visibleRange[1] = getLastVisiblePosition()
    }

    /**
     * Reads nothing from the layout, so the range stays -1 until something updates it.
     */
    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        impressedPositions.clear()
    }

    /**
     * Reading the current range right after the reset gives the idle handler a real start position
     * to widen from.
     */
    fun resetAndUpdate() {
        reset()
        updateVisibleRange()
    }

    //============================================================================//
    //                                Exposure                                    //
    //============================================================================//

    fun reportVisibility(forced: Boolean = false, isViewDetachFromWindow: Boolean = false) {

        // If the view detaches mid-scroll, the listener flushes first; the report below then runs
        // only when forced, because scrolling is still true.
        if (isViewDetachFromWindow && scrolling) {
            exposeListener.onVisibilityFlush()
        }

        if (forced || !scrolling) {
            Logger.log("reportVisibilityRange ${visibleRange[0]} -> ${visibleRange[1]}")
            val impressions = collectImpressions()

            if (!impressions.isNullOrEmpty()) {
                // Example: last position 7 with 3 children attached gives ceil(8 / 3) = 3.
                val index = ceil((visibleRange[1] + 1).toDouble() / layoutManager.childCount).toInt()
                Logger.log("reportVisibilityRange IMPRESS = ${impressions.size} || $index")
                exposeListener.reportImpressions(
                    impressions,
                    index,
                    ExposureSource(RowType.COMMON_LIST)
                )
            }
        }

        // Reset after reporting, so a later attach starts with no seen positions.
        if (isViewDetachFromWindow) {
            reset()
        }
    }

    //============================================================================//
    //                            OnScrollListener                                //
    //============================================================================//

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // At idle the range only grows: a lower first or a higher last position replaces the
        // stored one. After a plain reset the first slot stays -1, because no position is below
        // -1.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false

            getFirstVisiblePosition().let {
                if (it < visibleRange[0]) visibleRange[0] = it
            }
            getLastVisiblePosition().let {
                if (it > visibleRange[1]) visibleRange[1] = it
            }

        } else {
            scrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }
}
