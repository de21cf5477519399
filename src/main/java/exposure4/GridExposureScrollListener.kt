/*
 * Reports search-result impressions for a RecyclerView that may be a grid. Unlike the single-list
 * listener, reaching the idle state only widens an accumulated visibleRange and sends nothing. A
 * caller must invoke reportVisibility, which sends every unreported result in the range with its
 * backgroundId and kind, and then resets all state. refreshExposure rereads the current range
 * without reporting. The span count comes from the layout manager at each use, so a plain linear
 * layout behaves as one column.
 */
package exposure4

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.search2.SearchResultModelView
import com.telvilia.mobile.play.R
import search.feed.SearchResultAdapter
import logging.Logger

class GridExposureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: SearchResultAdapter?,
    private val exposeListener: ExposureListener,
) : RecyclerView.OnScrollListener() {

    companion object {

    }

    private val exposedPositions = mutableListOf<Int>()
    private var scrolling = false
    private var visibleRange: Array<Int> = arrayOf(-1, -1)

    /**
     * The span count of a GridLayoutManager; a plain LinearLayoutManager counts as a single span.
     */
    private val spanCount: Int get() = (layoutManager as? GridLayoutManager)?.spanCount ?: 1

    init {
        reset()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Discards any accumulated range and starts it from what is on screen now; nothing is sent
     * until reportVisibility runs.
     */
    fun refreshExposure(isMultiImpress: Boolean) {
        reset()
        updateVisibleRange()
    }

    /**
     * Every call ends in reset, so the accumulated range and the record of sent positions start
     * over after each report. With a plain LinearLayoutManager spanCount is 1, so a last position
     * of 9 gives page 10.
     */
    fun reportVisibility(force: Boolean = false, updateRange: Boolean = false) {
        if (updateRange && scrolling) {
            exposeListener.onVisibilityFlush()
        }
        if (force || !scrolling) {
            Logger.log("reportVisibilityRange " + visibleRange[0] + " -> " + visibleRange[1])
            collectExposedItems()?.let { items ->
                if (items.isNotEmpty()) {
                    val page = visibleRange[1] / spanCount + 1
                    Logger.log("reportVisibilityRange IMPRESS = " + items.size + " || " + page)
                    exposeListener.reportImpressions(items, page, ExposureSource(RowType.COMMON_LIST))
                }
            }
        }
        reset()
    }

    /**
     * Stopping at 0..5 and later at 4..11 leaves 0..11, so items scrolled past between reports are
     * still sent. While the range is -1, the first idle state takes both ends.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            val first = getFirstVisiblePosition()
            if (visibleRange[0] < 0 || first < visibleRange[0]) {
                visibleRange[0] = first
            }
            val last = computeLastVisiblePosition()
            if (last > visibleRange[1]) {
                visibleRange[1] = last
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

    private fun getFirstVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * The last item counts only if its poster image is fully shown, or its view is at least 75%
     * shown when there is no poster. Otherwise the range ends at the previous row: with 2 spans, a
     * cut-off lastPos 5 gives 5 - 2 = 3.
     */
    private fun computeLastVisiblePosition(): Int {
        val lastPos = layoutManager.findLastVisibleItemPosition()
        layoutManager.findViewByPosition(lastPos)?.let { lastView ->
            val img = lastView.findViewById<ImageView>(R.id.imagePoster)
            val ratio = img?.let { getVisibleRatio(it) } ?: getVisibleRatio(lastView)
            Logger.log("getFirstAndLastVisibleItemPositions lastView $lastPos = $ratio")

            // A last row that is not visible enough is left out of the range
            if (ratio >= if (img != null) 100 else 75) {
                return lastPos
            }
            return (lastPos - getRowEndOffset(lastPos))
        }
        return lastPos
    }

    /**
     * Gives 1..spanCount; with 2 spans, positions 4 and 5 give 1 and 2, both landing on position
     * 3.
     */
    private fun getRowEndOffset(position: Int): Int {
        return ((position+1) % spanCount % spanCount).let { if(it != 0) it else spanCount }
    }

    /**
     * Visible height as a percentage of the measured height; 0 when the view is entirely clipped.
     */
    private fun getVisibleRatio(view: View): Double {
        val rect = Rect()
        return if(view.getLocalVisibleRect(rect)) {
            (rect.height().toDouble() / view.measuredHeight) * 100
        } else {
            0.0
        }
    }

    /**
     * Returns null without an adapter list, and an empty list when the range starts at -1 or runs
     * past the data. Otherwise each unsent, non-null result in the inclusive range is added and
     * marked as sent.
     */
    private fun collectExposedItems(): List<ImpressionData>? {
        val data = adapter?.currentList ?: return null
        val items = mutableListOf<ImpressionData>()
        if (visibleRange[0] < 0 || visibleRange[1] >= data.size) return items
        var i = visibleRange[0]
        val last = visibleRange[1]
        while (i <= last) {
            if (!exposedPositions.contains(i)) {
                val model: SearchResultModelView? = data[i]
                if (model != null) {
                    val bgid: String = model.searchContent.backgroundId
                    val kind: String = model.searchContent.kind
                    items.add(ImpressionData(bgid, kind))
                    exposedPositions.add(i)
                }
            }
            i++
        }
        return items
    }

    private fun updateVisibleRange() {
        visibleRange[0] = getFirstVisiblePosition()
        visibleRange[1] = computeLastVisiblePosition()
    }
}
