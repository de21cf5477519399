/*
 * Scroll listener that decides which list items count as seen and reports each one once. Scroll
 * callbacks set isScrolling. When scrolling goes idle, updateVisibleRange stores the first fully
 * visible position and the last sufficiently visible one. reportVisibility then turns positions in
 * that range that have not been reported yet into ImpressionData and sends them to the
 * ExposureListener. visibleItems keeps the reported positions until reset, which refresh and a
 * detached report call.
 */
package app.expose

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.contentdetail.epoxy.RecoTitleEpoxyController

import logging.Logger

import app.model.Content

class ImpressionTracker(
    private val layoutManager: LinearLayoutManager,
    private val epoxyController: RecoTitleEpoxyController?,
    private val exposeListener: ExposureListener
): RecyclerView.OnScrollListener() {
    private var isScrolling = false
    /**
     * Positions already reported; a position is skipped here until reset clears the list.
     */
    private val visibleItems = mutableListOf<Int>()
    private var visibleRange = arrayOf(-1, -1)
    init {
        reset()
    }

    /**
     * Returns null when the controller or its data is missing or empty; otherwise returns new
     * impressions for the stored range, which may be empty when the range is unset (-1). Example:
     * with 5 items and range 4..6, positions 4, 0 and 1 are used. Any of them already in
     * visibleItems are skipped, and the rest are recorded.
     */
    private fun buildImpressions(): List<ImpressionData>? {
        val items = (epoxyController?.currentData as List<Content>?) ?: return null
        if (items.isEmpty()) return null
        val builtImpressions = mutableListOf<ImpressionData>()
        if (visibleRange[0] >= 0 && visibleRange[1] >= 0) {
            for (i in visibleRange[0]..visibleRange[1]) {
                // positions past the end wrap around to the start of the data
                val pos = if (i >= items.size) i % items.size else i
                if (!visibleItems.contains(pos)) {
                    val item = items[pos]
                    builtImpressions.add(ImpressionData(item.backgroundId))
                    visibleItems.add(pos)
                }
            }
        }
        return builtImpressions
    }

    private fun findFirstVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Starts from the last partly visible position and steps back one if that item is not shown
     * enough. An item with an imagePoster view needs its poster at 100 percent; any other item
     * needs at least 95 percent. Example: a poster at 80 percent turns position 7 into 6.
     */
    private fun findLastVisiblePosition(): Int {
        val rPair = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(rPair)
        lastView?.let {
            val poster = it.findViewById<ImageView>(R.id.imagePoster)
            val needFullCoverage = poster != null
            val lastVisibleRatio = poster?.computeVisibleRatio() ?: it.computeVisibleRatio()
            Logger.log("getFirstAndLastVisibleItemPositions lastView $rPair = $lastVisibleRatio")
            if (!(lastVisibleRatio >= if (needFullCoverage) 100 else 95)) {
                return rPair - 1
            }
        }
        return rPair
    }

    /**
     * Percentage of the measured width that is visible, using only the horizontal extent of the
     * local visible rect; 0 when not visible at all. Example: 380 of 400 pixels gives 95.0.
     */
    private fun View.computeVisibleRatio(): Double {
        val drawingRect = Rect()
        val visible = getLocalVisibleRect(drawingRect)
        val width = drawingRect.width().toDouble() / measuredWidth * 100
        return if (visible) width else 0.0
    }

    private fun updateVisibleRange() {
        visibleRange[0] = findFirstVisiblePosition()
        visibleRange[1] = findLastVisiblePosition()
    }

    fun reset() {
        isScrolling = false
        visibleRange = arrayOf(-1, -1)
        visibleItems.clear()
    }

    fun refresh(reportCurrent: Boolean) {
        reset()
        updateVisibleRange()
        if (reportCurrent) {
            reportVisibility(force = true)
        }
    }

    /**
     * force bypasses the isScrolling check but does not re-measure the range. isDetached first
     * flushes the listener if a scroll was in progress, then reports, then resets so later reports
     * start fresh.
     */
    fun reportVisibility(force: Boolean = false, isDetached: Boolean = false) {
        if (isDetached && isScrolling) {
            exposeListener.onVisibilityFlush()
        }
        if (force || !isScrolling) {
            val (lastFirst, lastLast) = visibleRange
            Logger.log("reportVisibilityRange $lastFirst -> $lastLast")
            buildImpressions()
                ?.takeIf { it.isNotEmpty() }
                ?.let { impressions ->
                    Logger.log("reportVisibilityRange IMPRESS = ${impressions.size} || 1")
                    exposeListener.reportImpressions(
                        impressions,
                        1,
                        ExposureSource(RowType.CAROUSEL_LIST)
                    )
                }
        }
        if (isDetached) {
            reset()
        }
    }

    /**
     * Idle is the only state that measures and reports; every other state just marks the list as
     * scrolling.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false
            updateVisibleRange()
            reportVisibility()
        } else {
            isScrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dx != 0 || dy != 0) {
            isScrolling = true
        }
    }

}
