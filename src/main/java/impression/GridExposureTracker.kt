/*
 * Tracks which cells of a grid have been seen and reports each newly seen cell once to an
 * ExposureListener, together with the 1-based row of the last seen cell. Each time scrolling goes
 * idle, visibleRange is replaced with the current first and last positions, and a report follows
 * at once. onVisibilityChanged resets and then force-reports when the grid becomes visible. Items
 * come from adapter, or from newAdapter when adapter gives none. impressedPositions keeps repeats
 * out until reset clears it.
 */
package impression

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import app.schedule.filter.FacetFilterAdapter
import app.schedule.filter.FacetFilterViewAdapter
import com.karumi.dexter.R

class GridExposureTracker(
    private val layoutManager: GridLayoutManager,
    private val adapter: FacetFilterAdapter?,
    private val newAdapter: FacetFilterViewAdapter?,
    private val exposeListener: ExposureListener
) : RecyclerView.OnScrollListener() {

    private var scrolling = false
    /**
     * Positions already sent since the last reset; reset clears it so the same cells can be
     * reported again.
     */
    private val impressedPositions = mutableListOf<Int>()
    private var visibleRange = arrayOf(-1, -1)


    init {
        reset()
    }

    private fun collectImpressions(): List<ImpressionData>? {
        // Returns null when neither adapter yields a list. Every unseen position in range is sent,
        // whatever its item type.
        val contentList = adapter?.getItems() ?: newAdapter?.getItems() ?: return null
        val impressions = mutableListOf<ImpressionData>()

        if (visibleRange[0] in 0..(contentList.size)) {
            if (visibleRange[1] in visibleRange[0] until contentList.size) {
                for (position in visibleRange[0]..visibleRange[1]) {
                    if (!impressedPositions.contains(position)) {
                        val id = contentList[position].id
                        impressions.add(ImpressionData(id))
                        impressedPositions.add(position)
                    }
                }
            }
        }

        return impressions
    }

    /**
     * [5]
     *  [6]____________________________
     *  [7] -  -  -  -  -  -  -   -   -    3 <- last
     *  [8] -  -  -  -  -  -  -   -   -
     *  [9] -  -  - [X] -  -  - [D] -  -
     */
    private fun getLastVisiblePosition(): Int {
        // If the last view is under 100 percent visible, the number of cells in its row up to and
        // including it is subtracted. One more is subtracted whenever the view is found at all.
        var lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(lastVisiblePosition)
        if (lastView != null) {
            // Visibility is measured on the inner container when the cell layout has one, and
            // otherwise on the whole cell view.
            val container: LinearLayout? = lastView.findViewById(R.id.container)

            val visible = if (container != null) {
                container.visiblePercent()
            } else {
                lastView.visiblePercent()
            }

            Logger.log("getFirstAndLastVisibleItemPositions lastView $lastVisiblePosition = $visible")
            if (!(visible >= 100.0)) {
                val lastViewRow = rowOffset(lastVisiblePosition)
                lastVisiblePosition -= lastViewRow
            }
            lastVisiblePosition -= 1
        }
        return lastVisiblePosition
    }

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

    /**
     * [X] [ ] [ ]
     * [ ] [ ] [D]
     * [ ]
     */
    private fun rowOffset(position: Int): Int {
        val spanCount = spanCount()
        // Gives the 1-based place of the position within its row. With 3 spans, position 4 gives 5
        // % 3 = 2, and position 5 gives 0, which becomes 3.
        val remain = (position + 1) % spanCount % spanCount
        return if (remain != 0) remain else spanCount
    }

    private fun updateVisibleRange() {
        visibleRange[0] = getFirstVisiblePosition()
        visibleRange[1] = getLastVisiblePosition()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        impressedPositions.clear()
    }


    //============================================================================//
    //                                Exposure                                    //
    //============================================================================//

    fun onVisibilityChanged(isVisible: Boolean = true) {
        // Order matters: the reset makes the forced report treat every visible cell as new, and
        // the range must be read before reporting.
        reset()
        updateVisibleRange()
        if (isVisible) {
            reportVisibility(forced = true)
        }
    }

    fun reportVisibility(forced: Boolean = false, isViewDetachFromWindow: Boolean = false) {

        // A detach while scrolling flushes the listener first; the report below then runs only
        // when forced.
        if (isViewDetachFromWindow && scrolling) {
            exposeListener.onVisibilityFlush()
        }

        if (forced || !scrolling) {
            Logger.log("reportVisibilityRange ${visibleRange[0]} -> ${visibleRange[1]}")
            val impressions = collectImpressions()

            if (!impressions.isNullOrEmpty()) {
                // Turns the last seen position into a 1-based row: position 7 with 3 spans gives 7
                // / 3 + 1 = 3.
                val index = visibleRange[1] / spanCount() + 1
                Logger.log("reportVisibilityRange IMPRESS = ${impressions.size} || $index")
                exposeListener.reportImpressions(
                    impressions,
                    index,
                    ExposureSource(RowType.COMMON_LIST)
                )
            }
        }

        if (isViewDetachFromWindow) {
            // Cleared after reporting, so a later attach starts with no seen positions.
            reset()
        }
    }

    //============================================================================//
    //                            OnScrollListener                                //
    //============================================================================//

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            // The range is replaced rather than widened; positions already sent are filtered out
            // again by collectImpressions.
            visibleRange[0] = getFirstVisiblePosition()
            visibleRange[1] = getLastVisiblePosition()
            reportVisibility()
        } else {
            scrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Any movement marks the grid as scrolling, even if no state change arrives first.
        scrolling = true
    }

    private fun getFirstVisiblePosition(): Int =
        layoutManager.findFirstCompletelyVisibleItemPosition()

    private fun spanCount(): Int = layoutManager.spanCount

}
