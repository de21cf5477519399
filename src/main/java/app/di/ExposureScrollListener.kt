/*
 * Tracks which rows of a RewardsAdapter list have appeared on screen and reports each newly seen
 * row once through an ExposureListener. Scroll callbacks set hasScrolled, and when scrolling
 * settles to idle the listener records the first completely visible position and the last mostly
 * visible position. reportExposure then turns every position in that range not yet recorded into
 * ImpressionData. exposedPositions is the dedup memory shared by these steps, and only reset
 * clears it; refresh and flush-mode reportExposure call reset. Before the list is laid out, the
 * positions are -1 and nothing is reported.
 */
package app.di

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import logging.Logger
import kotlin.math.ceil

class ExposureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: RewardsAdapter,
    private val exposeListener: ExposureListener,
) : RecyclerView.OnScrollListener() {

    private var hasScrolled = false
    /**
     * Positions already reported since the last reset; contains scans the whole list.
     */
    private val exposedPositions = mutableListOf<Int>()
    /**
     * Inclusive first and last index; -1 means unknown and blocks reporting.
     */
    private var visibleRange = arrayOf(-1, -1)

    init {
        reset()
    }

    private fun collectExposureEvents(): List<ImpressionData> {
        val list = adapter.items
        val events = mutableListOf<ImpressionData>()
        // Returns nothing when no item is completely visible, or when the last index is past the
        // list, e.g. after items were removed; a range like 3..2 also yields an empty loop.
        if (visibleRange[0] < 0 || visibleRange[1] >= list.size) {
            return events
        }
        for (position in visibleRange[0].rangeTo(visibleRange[1])) {
            if (!exposedPositions.contains(position)) {
                // A null gameState gives an empty title id rather than skipping the row.
                val item = list[position]
                val newItemEvent = ImpressionData(
                    impressedTitleId = item.luckydraw.gameState?.id ?: "",
                    assetType = "event"
                )
                events.add(newItemEvent)
                // Recording the position here means it is reported at most once until reset.
                exposedPositions.add(position)
            }
        }
        return events
    }

    // 在滚动停止时, 最后一个item是否有超过60%可见, 若没有, 用倒数第二个item来估算
    private fun findLastVisibleIndex(): Int {
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(lastIndex)
        // With no view for the position, e.g. -1, the row counts as fully visible and lastIndex is
        // kept.
        var visibility = 100.0
        if (lastView != null) {
            visibility = visiblePercent(lastView)
        }
        // Example: lastIndex 7 with 45% visible returns 6, while 61% returns 7.
        return if (visibility > 60) {
            lastIndex
        } else {
            lastIndex - 1
        }
    }

    private fun visiblePercent(view: View): Double {
        val rec = Rect()
        val visible = view.getLocalVisibleRect(rec)
        val visibleHeight = rec.height()
        // Example: 150 of 300 measured pixels visible gives 50.0.
        val percent = (visibleHeight / view.measuredHeight.toDouble()) * 100.0
        // getLocalVisibleRect returns false when the view is fully clipped, so it counts as 0%.
        return if (visible) {
            percent
        } else {
            0.0
        }
    }

    // 记录可视区域的第一个item位置和最后一个item位置
    private fun updateVisibleRange() {
        visibleRange[0] = findFirstVisibleIndex()
        visibleRange[1] = findLastVisibleIndex()
    }

    // 清空已曝光记录和可视区域
    fun reset() {
        hasScrolled = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Clearing the memory first makes every currently visible row report again.
     */
    fun refresh(executeImmediate: Boolean) {
        reset()
        updateVisibleRange()
        if (executeImmediate) {
            reportExposure(executeImmediate = true)
        }
    }

    fun reportExposure(executeImmediate: Boolean = false, executeFlush: Boolean = false) {
        // onVisibilityFlush is only sent when a scroll is still in progress.
        if (executeFlush && (hasScrolled)) {
            exposeListener.onVisibilityFlush()
        }
        // 当滚动停止时, 或者手动强制触发时, 可以进行曝光事件上报
        if (executeImmediate || !hasScrolled) {
            val (visibleStart, visibleEnd) = visibleRange
            Logger.log("reportVisibilityRange $visibleStart -> $visibleEnd")
            val events = collectExposureEvents()
            if (events.isNotEmpty()) {
                // Example: last visible index 5 and 3 attached children give ceil(6 / 3) = 2.
                val index = ceil((visibleRange[1] + 1) / layoutManager.childCount.toDouble()).toInt()
                Logger.log("${events.size} || $index")
                exposeListener.reportImpressions(
                    events, index, ExposureSource(RowType.COMMON_LIST)
                )
            }
        }
        if (executeFlush) {
            // After a flush, rows already seen are reported again on the next report.
            reset()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Cleared before reportExposure so the idle report is not treated as mid-scroll.
            hasScrolled = false
            visibleRange[0] = findFirstVisibleIndex()
            visibleRange[1] = findLastVisibleIndex()
            reportExposure(executeImmediate = true)
        } else {
            hasScrolled = true
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Any movement marks scrolling until the next idle state.
        hasScrolled = true
    }

    private fun findFirstVisibleIndex(): Int {
        // A partly clipped top row is excluded from the range.
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    companion object {
    }
}
