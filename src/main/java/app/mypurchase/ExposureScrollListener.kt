/*
 * Tracks which purchase-history rows have become visible and reports each one once as an
 * impression. Scroll callbacks mark the list as scrolling. When scrolling settles to idle, the
 * visible range is recomputed from the layout manager. reportVisibility then collects ids for
 * positions not yet reported and hands them to the exposure listener. The reported positions and
 * the visible range are shared state cleared by reset, which refresh and a flushing report also
 * call, so positions can be reported again after that.
 */
package app.mypurchase

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import app.purchasehistory.PurchaseHistoryAdapter
import com.telvilia.mobile.play.R
import java.util.ArrayList
import kotlin.math.ceil

class ExposureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: PurchaseHistoryAdapter?,
    private val exposeListener: ExposureListener
) : RecyclerView.OnScrollListener() {

    /**
     * True from any scroll movement until the next idle state; while it is set, reports that are
     * not forced are skipped.
     */
    private var scrolling = false
    /**
     * Positions already reported since the last reset, so a position does not produce a second
     * impression.
     */
    private val exposedPositions = ArrayList<Int>()

    // Index 0: first visible
    // Index 1: last visible
    private var visibleRange = arrayOf(-1, -1)

    companion object {
        private const val FULLY_VISIBLE_WITH_THUMBNAIL = 100
        private const val FULLY_VISIBLE_TEXT_ONLY = 75
    }

    init {
        reset()
    }

    /**
     * Returns null when there is no adapter or list, otherwise impressions for unreported
     * positions in the visible range. An item with a null id is neither reported nor marked, so it
     * is tried again next time. An unset range of -1, or a last index beyond the list size, yields
     * an empty list.
     */
    private fun collectExposedItems(): List<ImpressionData>? {
        val items = adapter?.currentList ?: return null
        val impressionList = ArrayList<ImpressionData>()
        if (visibleRange[0] >= 0 && visibleRange[1] < items.size) {
            for (i in visibleRange[0]..visibleRange[1]) {
                if (!exposedPositions.contains(i)) {
                    items[i]?.id?.let { id: String ->
                        impressionList.add(ImpressionData(impressedTitleId = id, assetType = "tvod"))
                        exposedPositions.add(i)
                    }
                }
            }
        }
        return impressionList
    }

    /**
     * Starts from the last partly visible position and steps back one when that row is below its
     * threshold: 100 percent of the poster when a poster view exists, otherwise 75 percent of the
     * row. For example, a text-only row at position 9 that is 60 percent visible gives 8. With no
     * visible position there is no view, and the value is returned unchanged.
     */
    private fun findLastVisibleItem(): Int {
        var lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(lastVisiblePosition)
        lastView?.let {
            val posterView = lastView.findViewById<ImageView>(R.id.imagePoster)
            val percentVisibility = if (posterView != null) {
                visiblePercent(posterView)
            } else {
                visiblePercent(lastView)
            }
            val refHeight =
                if (posterView != null) FULLY_VISIBLE_WITH_THUMBNAIL else FULLY_VISIBLE_TEXT_ONLY
            Logger.debug("getFirstAndLastVisibleItemPositions lastView $lastVisiblePosition = $percentVisibility")
            if (!(percentVisibility >= refHeight)) {
                lastVisiblePosition--
            }
        }
        return lastVisiblePosition
    }

    /**
     * Share of the view's measured height inside its local visible rect, or 0 when no part is
     * visible; a 300-pixel view showing 150 pixels gives 50.0.
     */
    private fun visiblePercent(view: View): Double {
        val scrollBounds = Rect()
        val isVisible = view.getLocalVisibleRect(scrollBounds)
        val imageShown = scrollBounds.height()
        val percentOfVisible = imageShown.toDouble() / view.measuredHeight * 100
        return if (!isVisible) 0.0 else percentOfVisible
    }

    private fun updateVisibleRange() {
        visibleRange[0] = firstVisiblePosition()
        visibleRange[1] = findLastVisibleItem()
    }

    /**
     * Clears the scroll flag, the visible range and the reported positions, so the next report may
     * send impressions again.
     */
    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Recomputes the range from the current layout and, when asked, reports at once even if a
     * scroll is in progress.
     */
    fun refresh(report: Boolean) {
        reset()
        updateVisibleRange()
        if (report) {
            reportVisibility(true)
        }
    }

    /**
     * force reports even mid-scroll; flush notifies the listener first only while scrolling, then
     * resets all state after reporting.
     */
    fun reportVisibility(force: Boolean = false, flush: Boolean = false) {
        if (flush && scrolling) {
            exposeListener.onVisibilityFlush()
        }

        if (force || !scrolling) {
            val start = visibleRange[0]
            val end = visibleRange[1]
            Logger.debug("reportVisibilityRange $start -> $end")
            collectExposedItems()?.let { impressionList: List<ImpressionData> ->
                if (impressionList.isNotEmpty()) {
                    // For example, a last visible position of 9 with 4 children gives ceil(2.5) =
                    // 3.
                    val totalInRow = ceil((visibleRange[1] + 1).toDouble() / layoutManager.childCount).toInt()
                    Logger.debug("${impressionList.size} || $totalInRow")
                    exposeListener.reportImpressions(
                        impressionList,
                        totalInRow,
                        ExposureSource(RowType.COMMON_LIST)
                    )
                }
            }
        }

        if (flush) {
            reset()
        }
    }

    /**
     * Only the idle state refreshes the range and reports; every other state counts as scrolling.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            visibleRange[0] = firstVisiblePosition()
            visibleRange[1] = findLastVisibleItem()
            reportVisibility()
        } else {
            scrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    /**
     * Counts only a completely visible first row, so a partly cut-off top row is excluded from the
     * range.
     */
    private fun firstVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }
}
