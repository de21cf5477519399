/*
 * Records which grid cells have been on screen and reports them as impressions through an
 * ExposureListener. As a scroll listener it flags scrolling on any movement, and each time
 * scrolling settles it widens a shared visibleRange to cover the first completely visible item and
 * the last item of the last fully shown row. reportVisibilityRange turns that range into
 * ImpressionData and a page number, then resets it, so ranges add up only between reports. refresh
 * replaces the range with the current layout without waiting for a scroll.
 */
package app.impression.grid

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import com.telvilia.mobile.play.R
import onboarding.titles.TitleAdapter

class GridImpressionTracker(
    private val layoutManager: GridLayoutManager,
    private val adapter: TitleAdapter?,
    private val impressionListener: ExposureListener,
) : RecyclerView.OnScrollListener() {

    private var scrolling = false
    /**
     * Inclusive first and last adapter positions, with -1 meaning unset; reset swaps in a new
     * array while the other methods change it in place.
     */
    private var visibleRange = arrayOf(-1, -1)

    init {
        reset()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
    }

    fun refresh() {
        reset()
        updateVisibleRange()
    }

    /**
     * Returns null without an adapter, and an empty list when the range is unset or its end lies
     * past the current list; null items are skipped.
     */
    private fun buildImpressionList(): List<ImpressionData>? {
        val currentList = adapter?.currentList ?: return null
        return mutableListOf<ImpressionData>().apply {
            if (visibleRange[0] >= 0 && visibleRange[1] < currentList.size) {
                for (visibleIndex in visibleRange[0]..visibleRange[1]) {
                    val item = currentList[visibleIndex]
                    item?.also {
                        val impressionData = ImpressionData(
                            impressedTitleId = it.content.backgroundId
                        )
                        add(impressionData)
                    }
                }
            }
        }
    }

    /**
     * report only decides whether a flush is requested while scrolling; forceTracking lets
     * impressions be sent even mid-scroll.
     */
    fun reportVisibilityRange(forceTracking: Boolean = false, report: Boolean = false) {
        if (report && scrolling) {
            impressionListener.onVisibilityFlush()
        }

        if (forceTracking || !scrolling) {
            val visibleStart = visibleRange[0]
            val visibleEnd = visibleRange[1]
            Logger.log("reportVisibilityRange $visibleStart -> $visibleEnd")
            val impressionList = buildImpressionList()
            if (!impressionList.isNullOrEmpty()) {
                // Pages count rows of spanCount items: with 3 spans and visibleEnd 7, 7 / 3 + 1
                // gives page 3.
                val pageNumber = (visibleEnd / spanCount) + 1
                Logger.log("reportVisibilityRange IMPRESS = ${impressionList.size} || $pageNumber")
                impressionListener.reportImpressions(
                    impressionList,
                    pageNumber,
                    ExposureSource(from = RowType.COMMON_LIST),
                )
            }
        }

        // Runs whether or not anything was sent, so the next report covers only positions seen
        // after this call.
        reset()
    }

    private fun updateVisibleRange() {
        visibleRange[0] = findFirstVisiblePosition()
        visibleRange[1] = findLastVisiblePosition()
    }

    private fun getVisiblePercentage(view: View): Double {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        val intersectHeight = rect.height().toDouble()
        // Share of the measured height on screen, 0 to 100: 150 visible pixels of a 200-pixel view
        // give 75.0, and a view wholly outside its parent gives 0.
        return if (isVisible) 100 * (intersectHeight / view.measuredHeight) else 0.0
    }

    private fun findFirstVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    private fun getSpanOffset(position: Int): Int {
        val span = spanCount
        // Distance back to the last item of the previous row when each item takes one span: with 3
        // spans, positions 6, 7 and 8 give 1, 2 and 3, all landing on 5.
        val offset = (position + 1) % span % span
        return if (offset == 0) span else offset
    }

    private val spanCount: Int
        get() {
            return layoutManager.spanCount
        }

    private fun findLastVisiblePosition(): Int {
        var position = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(position)
        if (lastView != null) {
            val poster = lastView.findViewById<ImageView>(R.id.imagePoster)
            var visiblePercentage = if (poster != null) {
                getVisiblePercentage(poster)
            } else {
                getVisiblePercentage(lastView)
            }
            Logger.log("getFirstAndLastVisibleItemPositions lastView $position = $visiblePercentage")
            //if row is partial do not use it for calculations
            if (!(visiblePercentage >= (if (poster != null) 100 else 75))) {
                position -= getSpanOffset(position)
            }
        }
        return position
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            findFirstVisiblePosition().let {
                // An unset start takes any position; the end begins at -1, so the first idle stop
                // always sets it.
                if (visibleRange[0] < 0 || it < visibleRange[0]) {
                    visibleRange[0] = it
                }
            }
            findLastVisiblePosition().let {
                if (it > visibleRange[1]) {
                    visibleRange[1] = it
                }
            }
        } else {
            scrolling = true
        }

        super.onScrollStateChanged(recyclerView, newState)
    }

    companion object

}
