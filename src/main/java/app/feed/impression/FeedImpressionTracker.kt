/*
 * Tracks, as a scroll listener, which feed positions have been on screen and whether the adapter's
 * first header row is visible. Each time scrolling goes idle, it passes header visibility to the
 * adapter's setActive and widens a stored first/last position range. resetAndUpdate clears that
 * state and recomputes both from the current layout.
 */
package app.feed.impression

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import logging.Logger
import play.section.SectionAdapter
import play.section.SectionItem

internal class FeedImpressionTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: SectionAdapter<SectionItem>?,
    private val impressionListener: ExposureListener
) : RecyclerView.OnScrollListener() {

    private var scrolling: Boolean = false
    /**
     * Holds the lowest first-complete and highest last-counted positions since the last reset; -1
     * means not yet set.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    private var trackedPositions = mutableListOf<Int>()

    // Share of the view's height that is on screen, in percent; 0 when no part is visible.
    private fun visiblePercentage(view: View): Double {
        val visibleArea = Rect()
        val isAnyPartVisible = view.getLocalVisibleRect(visibleArea)
        val percentage = (visibleArea.height().toDouble() / view.measuredHeight) * 100
        return if (!isAnyPartVisible) 0.0 else percentage
    }

    init {
        reset()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        trackedPositions.clear()
    }

    fun lastVisiblePosition(): Int {
        // When the layout reports NO_POSITION, no view is found and -1 is returned unchanged.
        var lastPosition = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(lastPosition)

        lastView?.run {
            val percentage = visiblePercentage(lastView)
            val percentageFormattedString = "%.2f".format(percentage)
            Logger.log("getFirstAndLastVisibleItemPositions lastView $lastPosition = $percentageFormattedString%")
            // The last item only counts when at least 30% of it is visible
            if (!(percentage >= 30)) {
                // For example, if the last row is at position 7 and only 25% of its height shows,
                // 6 is returned.
                lastPosition--
            }
        }
        return lastPosition
    }

    fun resetAndUpdate() {
        // Resetting first makes the range rebuild from only what is currently on screen.
        reset()
        updateVisibleRange()
        updatePlayerVisibility()
    }

    // Widens the range of positions seen since the last reset.
    fun updateVisibleRange() {
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // The start only moves lower: if the range starts at 4 and position 2 is now first, the
        // start becomes 2.
        firstCompletelyVisibleItemPosition.takeIf { it != RecyclerView.NO_POSITION && (it < visibleRange[0] || visibleRange[0] == -1) }?.let {
            visibleRange[0] = it
        }
        val lastVisibleItemPosition = lastVisiblePosition()
        // The end only moves higher, so a -1 from an empty layout never replaces a stored end.
        lastVisibleItemPosition.takeIf { it > visibleRange[1] }?.let {
            visibleRange[1] = it
        }
        val start = visibleRange[0]
        val end = visibleRange[1]
        Logger.log("Range: start=$start - end=$end")
    }

    fun updatePlayerVisibility() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lastVisiblePosition()

        val playerItemPosition = adapter?.indexOfFirstHeader() ?: -1
        // For example, with rows 3 to 8 visible and the header at 5, the adapter is set active;
        // without an adapter, setActive is skipped.
        val playerVisible = firstVisibleItemPosition <= playerItemPosition && playerItemPosition <= lastVisibleItemPosition
        Logger.log("playerItemPosition :$playerItemPosition")
        adapter?.setActive(playerVisible)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Both dragging and settling count as scrolling, so updates run only once motion stops.
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        if (!scrolling) {
            updatePlayerVisibility()
            updateVisibleRange()
        }

    }

    private val itemIdKey = "item_id"
    private val assetTypeKey = "assetType"

    companion object
}
