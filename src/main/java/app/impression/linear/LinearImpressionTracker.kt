/*
 * Records which rows of a vertical list have been on screen and reports them as impressions, while
 * also telling the adapter which row to select. When scrolling stops, onScrollStateChanged first
 * picks the row to select and then widens a shared visibleRange; reportImpressions turns that
 * range into ImpressionData with an asset type and a page number. The range is cleared only by
 * reset or refresh, so it keeps growing across reports.
 */
package app.impression.linear

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import highlight.list.StreamlineAdapter
import java.util.Locale
import kotlin.math.ceil

class LinearImpressionTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: StreamlineAdapter?,
    private val impressionListener: ExposureListener,
) : RecyclerView.OnScrollListener() {

    private var scrolling = false
    /**
     * Inclusive adapter positions, -1 meaning unset; updateVisibleRange only lowers the start or
     * raises the end.
     */
    private var visibleRange = arrayOf(-1, -1)
    private val visiblePositions = arrayListOf<Int>()

    init {
        reset()
    }

    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        visiblePositions.clear()
    }

    fun refresh() {
        reset()
        updateVisibleRange()
    }

    /**
     * Null without an adapter, empty when the range is unset or runs past the list; items with
     * null content add nothing.
     */
    private fun buildImpressionList(): List<ImpressionData>? {
        val currentList = adapter?.currentList ?: return null
        return mutableListOf<ImpressionData>().apply {
            if (visibleRange[0] >= 0 && visibleRange[1] < currentList.size) {
                for (visibleIndex in visibleRange[0]..visibleRange[1]) {
                    if (!visiblePositions.contains(visibleIndex)) {
                        adapter?.getItemAt(visibleIndex)?.also {
                            val impressionData = it.content?.let {
                                ImpressionData(
                                    impressedTitleId = it.backgroundId,
                                    assetType = it.kind.lowercase(Locale.ROOT),
                                )
                            }
                            impressionData?.let {
                                add(impressionData)
                            }
                        }
                    }
                }
            }
        }.also {
            Logger.log("Count: ${visiblePositions.size} - ${it.size}")
        }
    }

    /**
     * forceTracking only adds a flush; impressions go out only when not scrolling. Nothing is
     * cleared here, so a second call reports the same positions unless reset or refresh runs in
     * between.
     */
    fun reportImpressions(forceTracking: Boolean = false) {
        if (forceTracking || scrolling) {
            impressionListener.onVisibilityFlush()
        }

        if (!scrolling) {
            val visibleStart = visibleRange[0]
            val visibleEnd = visibleRange[1]
            Logger.log("Impression Range $visibleStart -> $visibleEnd")
            val impressions = buildImpressionList()
            if (!impressions.isNullOrEmpty()) {
                // Divides the last position by the number of attached child views and rounds up:
                // visibleEnd 7 with 4 children gives ceil(1.75) = 2.
                val pageNumber = ceil(visibleEnd.toDouble().div(layoutManager.childCount)).toInt()
                impressionListener.reportImpressions(
                    impressions,
                    pageNumber,
                    ExposureSource(from = RowType.COMMON_LIST),
                )
            }
        }
    }

    fun findLastVisiblePosition(): Int {
        var position = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(position)
        if (lastView != null) {
            val visiblePercentage = getVisiblePercentage(lastView)
            val visiblePercentageStr = String.format("%.2f", visiblePercentage)
            Logger.log(
                "getLastVisibleItemPosition lastView $position = ${visiblePercentageStr}%"
            )
            //if row is partial do not use it for calculations
            if (!(visiblePercentage >= 75)) {
                position--
            }
        }
        return position
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Selection runs before the range update, and both happen only once the list is idle.
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        if (!scrolling) {
            reportVisiblePosition()
            updateVisibleRange()
        }
    }

    private fun reportVisiblePosition() {
        var pos = layoutManager.findFirstCompletelyVisibleItemPosition()
        Logger.log("Fully Visible Index:$pos")
        // With no row fully shown and exactly two adjacent rows partly visible, the one with more
        // visible height wins, a tie keeping the first (300 against 500 pixels picks the second);
        // otherwise the last visible position is used, which is -1 when nothing is shown.
        if (pos == -1) {
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            val secondPos = layoutManager.findLastVisibleItemPosition()
            val isOnlyTwoPartialVisible: Boolean = secondPos - firstPos == 1

            if (isOnlyTwoPartialVisible) {
                val firstRect = Rect()
                // A missing view leaves its rect empty, so it counts as zero height.
                layoutManager.findViewByPosition(firstPos)?.getLocalVisibleRect(firstRect)
                val firstHeight = firstRect.height()

                val secondRect = Rect()
                layoutManager.findViewByPosition(secondPos)?.getLocalVisibleRect(secondRect)
                val secondHeight = secondRect.height()
                Logger.log("Index:${firstPos}-Height:${firstHeight}  -  Index:${secondPos}-Height${secondHeight}")
                pos = firstPos
                if (firstHeight < secondHeight) {
                    pos = secondPos
                }
            } else {
                pos = secondPos
            }
        }
        adapter?.selectItem(pos)
    }

    private fun updateVisibleRange() {
        layoutManager.findFirstCompletelyVisibleItemPosition().let { pos ->
            if (pos < visibleRange[0] || visibleRange[0] == -1) {
                visibleRange[0] = pos
            }
        }
        findLastVisiblePosition().let { pos ->
            if (pos > visibleRange[1]) {
                visibleRange[1] = pos
            }
        }
        Logger.log("Range: start=${visibleRange[0]} - end=${visibleRange[1]}")
    }

    private fun getVisiblePercentage(view: View): Double {
        val rect = Rect()
        val isVisible = view.getLocalVisibleRect(rect)
        // The ratio is computed first, but a view wholly clipped by its parent still reports 0.
        val intersectHeight = rect.height().toDouble() / view.measuredHeight * 100
        return if (isVisible) {
            intersectHeight
        } else {
            0.0
        }
    }

    companion object

}
