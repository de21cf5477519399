/*
 * Collects item impressions for a paged RecyclerView list. Scroll callbacks track whether the list
 * is moving, and when it settles the first fully visible and last sufficiently visible adapter
 * positions are stored in visibleRange. reportVisibility turns each loaded, not yet reported item
 * in that range into ImpressionData and passes the batch, with a page number, to the
 * ExposureListener. exposedPositions remembers what was already sent, so repeated idle events
 * report a position only once until reset, refresh or a flush clears the state.
 */
package exposure5

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content3.ContentTypes
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.model.ContentItem
import com.telvilia.mobile.play.R
import logging.Logger
import kotlin.math.ceil

/**
 * 노출 정보 수집 하는 ScrollListener
 */
class ExposureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: PagedListAdapter<ContentItem, RecyclerView.ViewHolder>?,
    private val exposeListener: ExposureListener) : RecyclerView.OnScrollListener() {
    /**
     * Set by any scroll movement or non-idle state and cleared only on idle; while it is true,
     * reports that are not forced are skipped.
     */
    private var isScrolling = false
    /**
     * Adapter positions already reported since the last reset; contains is a linear scan over this
     * list.
     */
    private val exposedPositions: MutableList<Int> = ArrayList()

    /**
     * Inclusive first and last adapter positions; -1 means not yet measured, which the range check
     * in buildExposeItems rejects.
     */
    private var visibleRange: Array<Int> = arrayOf<Int>(-1, -1)

    init {
        reset()
    }

    /**
     * Clears all tracking state, replacing visibleRange with a new array rather than refilling it.
     */
    fun reset() {
        isScrolling = false
        visibleRange = arrayOf<Int>(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Returns null when there is no adapter or current list, and an empty list when the range is
     * invalid or holds nothing new. For example, with range 3..6, already reported {3, 4} and
     * list[6] not loaded, only position 5 is added.
     */
    private fun buildExposeItems(): List<ImpressionData>? {
        adapter?.currentList?.let { list ->
            val items: MutableList<ImpressionData> = ArrayList()
            // The upper bound check keeps a stale range from indexing past a list that has shrunk.
            if (visibleRange[0] >= 0 && visibleRange[1] < list.size) {
                for (i in visibleRange[0]..visibleRange[1]) {
                    if (!exposedPositions.contains(i)) {
                        val item = list[i]
                        // Positions whose item is not loaded yet stay unreported
                        item?.let {
                            val metaId: String = item.id
                            // Live content types are tagged "event" and every other type "title".
                            val assetType = if (ContentTypes.isLiveType(item.contentType)) "event" else "title"
                            items.add(ImpressionData(metaId, assetType))
                            // A position is marked only after its item was added, so placeholders
                            // get another chance on a later report.
                            exposedPositions.add(i)
                        }
                    }
                }
            }
            return items
        }
        return null
    }

    private fun findFirstVisiblePosition(): Int {
        // Only completely visible rows count at the top, so a partly shown first row is not
        // reported.
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    private fun findLastVisiblePosition(): Int {
        // This position may be only partly visible; it is trimmed below.
        var lastPosition = layoutManager.findLastVisibleItemPosition()
        // When no view exists for the position, such as an empty list, the position is returned
        // unchanged.
        val lastView = layoutManager.findViewByPosition(lastPosition) ?: return lastPosition
        var bottomView: View? = null   // 포스터가 아닌 item view를 구분하기 위함
        // A poster image, when present, is measured instead of the whole row view.
        lastView.findViewById<ImageView>(R.id.imagePoster)?.let {
            bottomView = it
        }
        val percent = bottomView?.visiblePercent() ?: lastView.visiblePercent()
        Logger.log("getFirstAndLastVisibleItemPositions lastView $lastPosition = $percent")

        // A poster must be fully visible, while a row without one needs 75 percent. A row showing
        // 80 percent passes, but a poster at 90 percent moves the last position back by one.
        if (percent >= if (bottomView != null) 100 else 75) {
        } else {
            lastPosition--
        }
        return lastPosition
    }

    private fun View.visiblePercent(): Double {
        val rect = Rect()
        val result = getLocalVisibleRect(rect)
        // Visible height as a percentage of measured height, so 150 of 200 pixels gives 75.0; a
        // view with no visible rect counts as 0.
        val percent: Double = rect.height().toDouble() / measuredHeight * 100
        return if (result) percent else 0.0
    }

    private fun updateVisibleRange() {
        visibleRange[0] = findFirstVisiblePosition()
        val lastVisiblePosition = findLastVisiblePosition()
        visibleRange[1] = lastVisiblePosition
    }

    /**
     * Clears the reported history and measures the range again; reportNow forces a report even
     * while scrolling.
     */
    fun refresh(reportNow: Boolean) {
        reset()
        updateVisibleRange()
        if (reportNow) {
             reportVisibility(true)
        }
    }

    /**
     * force skips the scrolling check. flush notifies the listener only if scrolling, and resets
     * all state after any report.
     */
    fun reportVisibility(force: Boolean = false, flush: Boolean = false) {
        if (flush && isScrolling) {
            exposeListener.onVisibilityFlush()
        }
        if (force || !isScrolling) {
            val from = visibleRange[0]
            val to = visibleRange[1]
            Logger.log("reportVisibilityRange " + from + " -> " + to)
            val items = buildExposeItems()
            if (!items.isNullOrEmpty()) {
                // The page number is last position plus one over the number of laid-out children,
                // rounded up: last position 9 with 4 children gives ceil(10 / 4) = 3.
                val pageNum = ceil((1.0 * (visibleRange[1] + 1)) / layoutManager.childCount).toInt()
                Logger.log("${items.size} || $pageNum")
                exposeListener.reportImpressions(items, pageNum, ExposureSource(from = RowType.COMMON_LIST))
            }
        }
        if (flush) {
            reset()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state measures and reports; dragging and settling just mark the list as
        // scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false

            visibleRange[0] = findFirstVisiblePosition()
            visibleRange[1] = findLastVisiblePosition()
            reportVisibility()
        } else {
            isScrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        isScrolling = true
    }
}
