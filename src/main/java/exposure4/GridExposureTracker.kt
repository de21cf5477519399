/*
 * Acts as a grid scroll listener that reports item impressions: when scrolling settles, or on
 * refresh, it records the first and last visible positions and sends one ImpressionData for each
 * item in that range not yet reported. reportedPositions stops a position from being reported
 * twice until reset clears it, and the scrolling flag, set by any scroll movement and cleared on
 * idle, holds back unforced reports in between. When the last item is not fully shown, the last
 * position is pulled back to the end of the previous row of spanCount items.
 */
package exposure4

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryContentAdapter
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.layoutmanager.SpannedRatioGridLayoutManager
import logging.Logger

/**
 * Brief : 리스트 아이템 노출 수집 유틸 클래스
 */
class GridExposureTracker(private val layoutManager: SpannedRatioGridLayoutManager
                      , private val adapter: CategoryContentAdapter?
                      , private val exposeListener: ExposureListener
                      , private val spanCount: Int)
    :  RecyclerView.OnScrollListener() {

    private var scrolling = false
    /**
     * Cleared only by reset, so a position reported once is skipped by every later report until
     * then.
     */
    private val reportedPositions: MutableList<Int> = mutableListOf()
    /**
     * Holds first and last positions; -1 means no range yet, which collectImpressions treats as
     * nothing to report.
     */
    private var visibleRange = arrayOf(-1, -1)

    init {
        reset()
    }

    /**
     * Returns null without an adapter, and an empty list when the range is unset or its end lies
     * past the current list; the whole range is skipped then, not trimmed. Null items are skipped
     * without being marked, so they can be reported once present.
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
            result.add(ImpressionData(item.backgroundId))
            reportedPositions.add(i)
        }
        return result
    }

    private fun findLastVisiblePosition(): Int {
        var lastItemPosition = layoutManager.lastVisiblePosition()

        val lastView = layoutManager.findViewByPosition(lastItemPosition)
        lastView?.let { view ->
            val posterView = view.findViewById<ImageView>(R.id.imagePoster)
            // Measures the poster image when the item has one, otherwise the whole item view.
            val percent = posterView?.let { getVisiblePercent(it) } ?: getVisiblePercent(view)
            Logger.debug("getFirstAndLastVisibleItemPositions lastView $lastItemPosition = $percent")
            // The threshold is 100 percent for a poster and 75 percent otherwise. Example with
            // spanCount 3: a last position of 7 that fails it becomes 5, the end of the row
            // before.
            if(!(percent >= if (posterView != null) 100 else 75)) {
                lastItemPosition -= getSpanRemainder(lastItemPosition)
            }
        }

        return lastItemPosition
    }

    private fun getSpanRemainder(lastItem: Int): Int {
        val adapterItemCount = spanCount
        // Example with spanCount 3: position 7 gives 8 % 3 = 2, position 8 gives 0, which maps to
        // 3; both then land on 5.
        val remainder = (lastItem + 1) % adapterItemCount % adapterItemCount
        return if (remainder == 0) adapterItemCount else remainder
    }


    /**
     * Returns 0 when getLocalVisibleRect reports the view wholly hidden, otherwise visible height
     * over measured height as a percentage, e.g. 150 of 200 px gives 75.0.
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
        // The listener is told to flush only when a scroll was in progress.
        if (flushImmediately && scrolling) exposeListener.onVisibilityFlush()

        if (force || !scrolling) {
            val start = visibleRange[0]
            val end = visibleRange[1]
            Logger.debug("reportVisibilityRange $start -> $end")

            val impresses = collectImpressions()
            if (!impresses.isNullOrEmpty()) {
                // One-based row of the last visible position, e.g. position 7 with spanCount 3
                // gives 7 / 3 + 1 = 3.
                val row = (visibleRange[1] / spanCount) + 1
                Logger.debug("reportVisibilityRange IMPRESS = ${impresses.size} || $row")

                exposeListener.reportImpressions(impresses,
                        row,
                        ExposureSource(from = RowType.COMMON_LIST)
                        )
            }
        }

        // Clearing afterwards lets the same items be reported again by the next report.
        if (flushImmediately) reset()
    }

    /**
     * Brief : 스크롤 변화 상태 수신
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Idle is the only state that recomputes the range and reports; every other state just
        // marks scrolling.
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

    private fun findFirstVisiblePosition() = layoutManager.firstVisiblePosition()

}
