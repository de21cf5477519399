/*
 * Gathers impressions for the models of a search feed controller laid out in a grid, measuring
 * visibility by height. When scrolling goes idle, the stored range can only widen: the first bound
 * moves down and the last bound moves up. reportVisibility walks that range, taking rail models'
 * seen items from their own scroll listeners and portrait cards' content directly. It sends them
 * with a row index derived from the last position, then always resets. No set of reported
 * positions is kept, and refresh only recomputes the range, so a caller must call reportVisibility
 * to send anything.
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
import app.poster.PortraitCardViewModel
import com.telvilia.mobile.video.features.search.epoxy.SearchFeedController
import feed.search.rail.SearchRailModel
import logging.Logger

class CommonListExposureTracker(private val layoutManager: GridLayoutManager, private val feedController: SearchFeedController?, private val exposureListener: ExposureListener) : RecyclerView.OnScrollListener() {

    /**
     * Inclusive first and last model positions; -1 marks an unset bound.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    private var scrolling = false

    init {
        reset()
    }

    /**
     * Returns null without an adapter and an empty list for an unset range. A rail model can add
     * several items, and models of any other type add none.
     */
    fun buildImpressions(): List<ImpressionData>? {
        val items = feedController?.adapter?.copyOfModels ?: return null

        val impressData = ArrayList<ImpressionData>()

        if (visibleRange[0] >= 0 && visibleRange[1] < items.size) {
            for (idx in visibleRange[0]..visibleRange[1]) {
                val model = items[idx]

                if (model is SearchRailModel) {
                    val railImpressions = model.scrollListener.collectSeenItems()
                    if (railImpressions != null) {
                        impressData.addAll(railImpressions)
                    }
                } else if (model is PortraitCardViewModel) {
                    val content = model.playContent
                    if (content != null) {
                        impressData.add(ImpressionData(content.backgroundId, content.kind))
                    }
                }
            }
        }

        return impressData
    }

    private fun spanCount(): Int {
        return layoutManager.spanCount
    }

    private fun firstVisiblePosition(): Int {
        // The first bound needs a completely visible item, while the last bound accepts a partly
        // visible one.
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Steps back by one position, not a whole row. For example, a last item at 60 percent height,
     * position 11, gives 10.
     */
    private fun lastFullyVisiblePosition(): Int {
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // we will calculate if partially visible row (%100->%75) is visible...
        val lastView = layoutManager.findViewByPosition(lastVisible)
        return if (lastView != null && visibleHeightRatio(lastView) <= VISIBLE_THRESHOLD)
            lastVisible - 1
        else lastVisible
    }

    /**
     * Returns the visible share of the measured height as a percentage, or 0 when the view is
     * hidden.
     */
    private fun visibleHeightRatio(view: View): Double {
        val visibleRect = Rect()
        val isVisible = view.getLocalVisibleRect(visibleRect)
        val visibleH: Int = visibleRect.height()
        val visibleWidth = (visibleH.toDouble() / view.measuredHeight) * 100
        return if (!isVisible) 0.0 else visibleWidth
    }

    private fun updateVisibleRange() {
        visibleRange[0] = firstVisiblePosition()
        visibleRange[1] = lastFullyVisiblePosition()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
    }

    /**
     * Sets the range from the current layout without sending anything.
     */
    fun refresh() {
        reset()
        updateVisibleRange()
    }

    fun reportVisibility(force: Boolean = false, flush: Boolean = false) {
        // The listener hears a flush only while a scroll is in progress.
        if (flush && scrolling) {
            exposureListener.onVisibilityFlush()
        }

        // While scrolling and not forced, nothing is built. The range is still cleared below.
        if (force || !scrolling) {
            val displayedImpressions = buildImpressions()
            if (!displayedImpressions.isNullOrEmpty()) {
                val last = visibleRange[1]
                // This is the one-based row of the last position. With last 7 and spanCount 3, it
                // is 7 / 3 + 1 = 3.
                val rowIndex = (last / spanCount()) + 1
                Logger.debugLog("reportVisibilityRange IMPRESS = ${displayedImpressions.size} || $rowIndex")

                val impressionIds = displayedImpressions.joinToString(",") { it.impressedTitleId }
                displayedImpressions.joinToString(",") { it.assetType.lowercase() }
                Logger.debugLog("Impression ids: $impressionIds")
                exposureListener.reportImpressions(
                    displayedImpressions,
                    rowIndex,
                    ExposureSource(RowType.COMMON_LIST))
            }
        }

        // Runs on every call, whether or not anything was sent, so each report consumes the
        // accumulated range.
        reset()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            val firstFV = firstVisiblePosition()
            // A bound moves only outward, so later idle events can widen the range but never
            // narrow it.
            if (firstFV < visibleRange[0]) {
                visibleRange[0] = firstFV
            }

            val lastFV = lastFullyVisiblePosition()
            if (lastFV > visibleRange[1]) {
                visibleRange[1] = lastFV
            }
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
