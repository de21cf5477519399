/*
 * Collects the adapter positions that have been on screen and reports them as impressions to an
 * ExposureListener. As a RecyclerView scroll listener, it widens a stored start–end range each
 * time scrolling stops. sendImpressions is called by the owner, not from here: it turns each
 * position in that range into ImpressionData and reports the batch with a screenful count. The
 * range only grows until reset, so positions from several scroll stops are reported together.
 */
package app.impression2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content3.ContentTypes
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.model.MediaItem2
import app.player.list.PlayContentAdapter
import logging.Logger

class ImpressionScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: PlayContentAdapter?,
    private val impressionListener: ExposureListener
) : RecyclerView.OnScrollListener() {

    private var isScrolling = false
    private val exposedPositions = mutableListOf<Int>()
    /**
     * Holds [start, end] of positions seen since the last reset, with -1 meaning unset;
     * updateRange only lowers the start and raises the end.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)

    private val itemIdKey = "item_id"
    private val assetTypeKey = "assetType"

    init {
        reset()
    }

    /**
     * Returns null when the adapter or its items are null. Each position in the range that is not
     * in exposedPositions and has a non-null item gives one entry, typed title for VOD kinds and
     * event otherwise. An unset range, or one ending past the list, gives an empty list: range
     * 2..5 over four items builds nothing.
     */
    private fun buildImpressions(): MutableList<ImpressionData>? {
        val list: List<MediaItem2?> = adapter?.items ?: return null

        val impressions = mutableListOf<ImpressionData>()

        if (visibleRange[0] >= 0 && visibleRange[1] < list.size) {
            for (pos in visibleRange[0]..visibleRange[1]) {
                if (!exposedPositions.contains(pos)) {
                    val item = adapter?.items?.get(pos)
                    item?.let {
                        val impressionData = ImpressionData(
                            it.backgroundId,
                            if (ContentTypes.isVodType(it.kind)) "title" else "event"
                        )
                        impressions.add(impressionData)
                    }
                }
            }
        }
        Logger.log("Count: ${exposedPositions.size} - ${impressions.size}")
        return impressions
    }

    /**
     * Gives the share of the measured width on screen as 0 to 100; a visible rect 300 of 400
     * pixels wide scores 75.0, and an off-screen view scores 0.
     */
    private fun visiblePercent(view: View): Double {
        val rect = Rect()
        val visible = view.getLocalVisibleRect(rect)
        val total: Double = rect.width() / view.measuredWidth.toDouble() * 100
        return if (visible) total else 0.0
    }

    fun reset() {
        isScrolling = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Takes the last partly visible position and steps back one unless at least 75% of its view's
     * width shows; with no view for that position it is returned unchanged.
     */
    fun getLastVisibleItemPosition(): Int {
        var lastPosition = layoutManager.findLastVisibleItemPosition()
        layoutManager.findViewByPosition(lastPosition)?.let {
            val percent = visiblePercent(it)
            val percentText = String.format("%.2f", percent)
            Logger.log("getFirstAndLastVisibleItemPositions lastView ${lastPosition} = ${percentText}%")
            // Negating the comparison also counts a NaN percent, from a zero measured width, as
            // too little; last position 7 at 60% becomes 6.
            if (!(percent >= 75.0)) {
                lastPosition -= 1
            }
        }
        return lastPosition
    }

    fun resetAndRefresh() {
        reset()
        updateRange()
    }

    fun updateRange() {
        // A result of -1, when no item is fully visible, is below any set start and replaces it,
        // so buildImpressions then builds nothing until reset.
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val newStart = if (first < visibleRange[0] || visibleRange[0] == -1) first else null
        if (newStart != null) {
            visibleRange[0] = newStart
        }
        val last = getLastVisibleItemPosition()
        val newEnd = if (last > visibleRange[1]) last else null
        if (newEnd != null) {
            visibleRange[1] = newEnd
        }

        Logger.log("Range: start=${visibleRange[0]} - end=${visibleRange[1]}")
    }

    /**
     * Flushes when forced or mid-scroll, but builds and reports only while idle, so a forced call
     * during a scroll flushes without reporting.
     */
    fun sendImpressions(force: Boolean = false) {
        if (force || isScrolling) {
            impressionListener.onVisibilityFlush()
        }
        if (!isScrolling) {
            Logger.log("Impression Range ${visibleRange[0]} -> ${visibleRange[1]}")
            val impressions = buildImpressions()
            if (impressions != null && impressions.isNotEmpty()) {
                // The number of screenfuls reached. For example, end 9 with 4 children gives
                // ceil(2.5) = 3.
                val exposureLevel =
                    Math.ceil(
                        (visibleRange[1] + 1).toDouble() / layoutManager.childCount
                    ).toInt()
                val exposureSource =
                    ExposureSource(RowType.COMMON_LIST)
                impressionListener.reportImpressions(
                    impressions,
                    exposureLevel,
                    exposureSource
                )
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Dragging and settling both count as scrolling; reaching idle widens the range but does
        // not report it.
        isScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)

        if (!isScrolling) {
            updateRange()
        }
    }
}
