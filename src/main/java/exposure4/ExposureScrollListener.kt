/*
 * Reports item impressions for a RecyclerView list. When scrolling settles, it reads the first
 * fully visible position and the last sufficiently visible one, then sends each item in that range
 * that it has not reported yet to the ExposureListener, together with a page number. visibleRange
 * holds the current range, with -1 meaning none. exposedPositions holds the positions already
 * sent. The scrolling flag holds back reports that are not forced.
 */
package exposure4

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.ContentAdapter
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.model.LiveContent
import com.telvilia.mobile.play.R
import logging.Logger

class ExposureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: ContentAdapter?,
    private val exposeListener: ExposureListener,
    private val spanCount: Int,
) : RecyclerView.OnScrollListener() {
    companion object {

    }

    private val exposedPositions = mutableListOf<Int>()
    private var scrolling = false
    private var visibleRange: Array<Int> = arrayOf(-1, -1)

    init {
        reset()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Clearing first means every item in the newly read range is sent again, and force bypasses
     * the scrolling check.
     */
    fun refreshExposure() {
        reset()
        updateVisibleRange()
        reportVisibility(force = true, updateRange = false)
    }

    /**
     * With updateRange, a scroll in progress first gets a flush, and the state is reset
     * afterwards, so the next report covers the whole range again. Page is the 1-based row of the
     * last position, e.g. last 7 with spanCount 3 gives 7 / 3 + 1 = 3.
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
        if (updateRange) {
            reset()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            visibleRange[0] = getFirstVisiblePosition()
            visibleRange[1] = computeLastVisiblePosition()
            reportVisibility(force = false)
        } else {
            scrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    /**
     * RecyclerView also calls this with zero deltas after layout changes, so those calls also hold
     * back reports that are not forced until the next idle state.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    private fun getFirstVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * If the poster image, or the whole view when there is none, shows less than 100% (or 75%),
     * the range ends at the previous row: with spanCount 3, a cut-off lastPos 7 gives 7 - 2 = 5.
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
     * Gives 1..spanCount, the step back to the previous row's end when rows start at multiples of
     * spanCount: with spanCount 3, positions 6, 7 and 8 give 1, 2 and 3.
     */
    private fun getRowEndOffset(position: Int): Int {
        return ((position + 1) % spanCount % spanCount).let { if (it != 0) it else spanCount }
    }

    private fun getVisibleRatio(view: View): Double {
        val rect = Rect()
        return if (view.getLocalVisibleRect(rect)) {
            (rect.height().toDouble() / view.measuredHeight) * 100
        } else {
            0.0
        }
    }

    /**
     * Returns null without an adapter list. Returns an empty list when the first position is -1 or
     * the last is past the data. Otherwise it walks the range inclusively, skipping sent positions
     * and null entries.
     */
    private fun collectExposedItems(): List<ImpressionData>? {
        val data = adapter?.currentList ?: return null
        val items = mutableListOf<ImpressionData>()
        if (visibleRange[0] < 0 || visibleRange[1] >= data.size) return items
        var i = visibleRange[0]
        val last = visibleRange[1]
        while (i <= last) {
            if (!exposedPositions.contains(i)) {
                val content: LiveContent? = data[i]
                if (content != null) {
                    items.add(ImpressionData(content.backgroundId))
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
