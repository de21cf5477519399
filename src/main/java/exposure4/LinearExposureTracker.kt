/*
 * Collects impressions of quick link items in a horizontal or vertical list as a scroll listener.
 * On scroll idle or refresh it captures the range from the first completely visible position to
 * the last visible one, trimmed when the last item is not shown enough, and sends one
 * ImpressionData per unreported item in that range. reportedPositions and the scrolling flag keep
 * an item from being reported twice before reset and hold unforced reports while the list moves.
 * The span count comes from the layout manager, so a GridLayoutManager trims and counts rows by
 * its spans.
 */
package exposure4

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.QuickLinkAdapter
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import com.telvilia.mobile.play.R
import logging.Logger

/**
 * Brief : 리스트 아이템 노출 수집 유틸 클래스
 */
class LinearExposureTracker(private val layoutManager: LinearLayoutManager
                      , private val adapter: QuickLinkAdapter?
                      , private val exposeListener: ExposureListener):  RecyclerView.OnScrollListener() {

    private var scrolling = false
    /**
     * Cleared only by reset; until then every position in it is skipped by collectImpressions.
     */
    private val reportedPositions: MutableList<Int> = mutableListOf()
    /**
     * Holds first and last positions; -1 marks an unset range, which yields no impressions.
     */
    private var visibleRange = arrayOf(-1, -1)
    // todo : 다중 ROW 를 가지는 [GridLayoutManager] 로 레이아웃 사용할 때 active span count 계산

    init {
        reset()
    }

    /**
     * Returns null without an adapter and an empty list when the range is unset or ends past the
     * list, in which case nothing in it is reported. Null items are skipped but not marked, so
     * they stay reportable. Each impression carries the item's linkId.
     */
    private fun collectImpressions() : List<ImpressionData>? {
        val items = adapter?.currentList ?: return null

        val result = mutableListOf<ImpressionData>()
        val start = visibleRange[0]
        val end = visibleRange[1]
        if (start < 0) return result
        if (end >= items.size) return result
        for (i in (start)..(end)) {
            if (reportedPositions.contains(i)) continue

            val item = items[i] ?: continue
            result.add(ImpressionData(item.linkId))
            reportedPositions.add(i)
        }
        return result
    }

    private fun findLastVisiblePosition(): Int {
        var lastItemPosition = layoutManager.findLastVisibleItemPosition()

        val lastView = layoutManager.findViewByPosition(lastItemPosition)
        lastView?.let { view ->
            val posterView = view.findViewById<ImageView>(R.id.imagePoster)
            // Uses the poster image when the item has one, else the whole item view.
            val percent = posterView?.let { getVisiblePercent(it) } ?: getVisiblePercent(view)
            Logger.debug("getFirstAndLastVisibleItemPositions lastView $lastItemPosition = $percent")
            // Requires 100 percent for a poster and 75 percent otherwise. With a plain
            // LinearLayoutManager the span count is 1, so a last position of 4 that fails becomes
            // 3.
            if(!(percent >= if (posterView != null) 100 else 75)) {
                lastItemPosition -= getSpanRemainder(lastItemPosition)
            }
        }

        return lastItemPosition
    }

    private fun getSpanRemainder(lastItem: Int): Int {
        val adapterItemCount = getSpanCount()
        // With span count 1 every position gives remainder 0, mapped to 1, so trimming always
        // removes exactly one item.
        val remainder = (lastItem + 1) % adapterItemCount % adapterItemCount
        return if (remainder == 0) adapterItemCount else remainder
    }


    /**
     * Yields 0 when getLocalVisibleRect says the view is not visible at all, otherwise the visible
     * share of the measured height as a percentage, e.g. 60 of 120 px gives 50.0.
     */
    private fun getVisiblePercent(view: View): Double {
        val outRect =  Rect()
        val visible = view.getLocalVisibleRect(outRect)

        val actualVisibleHeight = outRect.height()
        val realHeight = view.measuredHeight

        val percent = actualVisibleHeight / realHeight.toDouble() * 100

        return  if (!visible) 0.0 else percent
    }

    private fun updateVisibleRange() {
        visibleRange[0] = findFirstVisiblePosition()
        visibleRange[1] = findLastVisiblePosition()
    }

    // ===================================
    // EXPOSURE API
    // ===================================

    /**
     * Brief : List 초기화
     */
    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)

        reportedPositions.clear()
    }

    /**
     * Brief : List 갱신
     */
    fun refresh() {
        reset()
        updateVisibleRange()
        reportVisibility(true)
    }

    /**
     * Brief : 현재 뷰포트 기준 스크롤 완료상태면 노출 처리
     * @param force : 강제 리포트
     * @param flushImmediately : 즉시 flush 후 초기화 여부
     */
    fun reportVisibility(force: Boolean = false, flushImmediately: Boolean = false) {
        // A flush is requested only while a scroll is in progress.
        if (flushImmediately && scrolling) exposeListener.onVisibilityFlush()

        if (force || !scrolling) {
            val start = visibleRange[0]
            val end = visibleRange[1]
            Logger.debug("reportVisibilityRange $start -> $end")

            val impresses = collectImpressions()
            if (!impresses.isNullOrEmpty()) {
                // One-based row of the last visible position: with span count 1, position 4 gives
                // row 5.
                val row = (visibleRange[1] / getSpanCount()) + 1
                Logger.debug("reportVisibilityRange IMPRESS = ${impresses.size} || $row")

                exposeListener.reportImpressions(impresses,
                        row,
                        ExposureSource(from = RowType.COMMON_LIST)
                        )
            }
        }

        // Clears state after reporting, so the same items can be reported again.
        if (flushImmediately) reset()
    }

    /**
     * Brief : 스크롤 변화 상태 수신
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state recomputes the range and reports; other states just mark scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            visibleRange[0] = findFirstVisiblePosition()
            visibleRange[1] = findLastVisiblePosition()

            reportVisibility()
        } else {
            scrolling = true
        }

        super.onScrollStateChanged(recyclerView, newState)
    }

    /**
     * Brief : 스크롤 변화 상태 포착 시작 신호 통지
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    /**
     * Returns -1 when no item is completely visible, which makes collectImpressions report
     * nothing.
     */
    private fun findFirstVisiblePosition() = layoutManager.findFirstCompletelyVisibleItemPosition()

    /**
     * Uses the span count of a GridLayoutManager. A plain LinearLayoutManager counts as a
     * single span.
     */
    private fun getSpanCount() : Int = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
}
