/*
 * Tracks which rows of a purchase-history list have been on screen and reports each newly seen row
 * once as a "tvod" impression. Scroll callbacks set a scrolling flag. When the list goes idle, the
 * listener measures a visible range from the first completely visible row to the last row that is
 * visible enough. reportVisibility then turns every unreported position in that range into
 * ImpressionData and sends it to the ExposureListener with a page number. Reported positions are
 * remembered until reset, which refresh and reportVisibility(doLog = true) both call.
 */
package exposure2

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.PurchaseHistoryItem
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.room.summary.PurchaseHistoryAdapter
import com.telvilia.mobile.play.R
import logging.Logger
import kotlin.math.ceil

class ExposureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: PurchaseHistoryAdapter?,
    private val exposeListener: ExposureListener
) : RecyclerView.OnScrollListener() {
    companion object {
        private const val EXPOSURE_TYPE_TVOD = "tvod"

        // 아이템이 75% 이상 화면에 노출되었을 때 노출된 것으로 판단
        private const val VISIBLE_RATIO = 75

        // 포스터 이미지가 있으면 100% 노출을 기준으로 판단
        private const val VISIBLE_RATIO_IMAGE_VIEW = 100
    }

    /**
     * True from any scroll callback until the list goes idle; while it is set, reportVisibility
     * only reports when forced.
     */
    private var scrolling: Boolean = false
    /**
     * Positions already reported since the last reset, so a position is reported at most once per
     * reset.
     */
    private val exposedPositions = mutableListOf<Int>()

    /**
     * Inclusive first and last positions counted as exposed; -1 means not measured yet, and then
     * buildExposureItems returns nothing.
     */
    private var visibleRange: Array<Int> = arrayOf(-1, -1)

    init {
        reset()
    }

    /**
     * Returns null when there is no adapter, and an empty list when the range is unmeasured or its
     * end is past the list size. Rows whose item or id is null are neither reported nor marked, so
     * they can be reported on a later pass.
     */
    private fun buildExposureItems(): List<ImpressionData>? {
        val currentList: List<PurchaseHistoryItem?> = adapter?.currentList ?: return null
        val result = mutableListOf<ImpressionData>()

        if (visibleRange[0] < 0 || visibleRange[1] >= currentList.size) return result

        (visibleRange[0]..visibleRange[1]).forEach {
            if (!exposedPositions.contains(it)) {
                val item = currentList[it]
                if (item?.id != null) {
                    result.add(ImpressionData(impressedTitleId = item.id.orEmpty(), assetType = EXPOSURE_TYPE_TVOD))
                    exposedPositions.add(it)
                }
            }
        }

        return result
    }

    /**
     * Starts at the last partly visible row and steps back one when too little of it shows. A row
     * with imagePoster needs the poster 100% visible; any other row needs 75% of itself. For
     * example, a last row at 14 with no poster and 60% showing gives 13. If no view is found, the
     * index is returned unchanged.
     */
    private fun getLastVisibleIndex(): Int {
        var lastIndex = layoutManager.findLastVisibleItemPosition()

        layoutManager.findViewByPosition(lastIndex)?.let { view ->
            val imageView = view.findViewById<ImageView>(R.id.imagePoster)
            val ratio = imageView?.let {
                calculateVisibleRatio(it)
            } ?: calculateVisibleRatio(view)

            Logger.log("getFirstAndLastVisibleItemPositions lastView $lastIndex = $ratio")

            val threshold = if (imageView != null) VISIBLE_RATIO_IMAGE_VIEW else VISIBLE_RATIO
            if (!(ratio >= threshold)) lastIndex--
        }

        return lastIndex
    }

    /**
     * Visible height as a percentage of measured height, for example 150 of 200 px gives 75.0; 0
     * when getLocalVisibleRect reports the view off screen.
     */
    private fun calculateVisibleRatio(view: View): Double {
        val rect = Rect()
        val onScreen = view.getLocalVisibleRect(rect)
        val ratio = rect.height().toDouble() / view.measuredHeight * 100
        return if (onScreen.not()) 0.0 else ratio
    }

    /**
     * A top row that is clipped at all is left out of the range; with no completely visible row
     * this is -1, so nothing is reported.
     */
    private fun getFirstVisibleIndex() = layoutManager.findFirstCompletelyVisibleItemPosition()

    private fun updateVisibleRange() {
        visibleRange[0] = getFirstVisibleIndex()
        visibleRange[1] = getLastVisibleIndex()
    }

    /**
     * Clears the flag, range and reported positions, so rows already reported can be reported
     * again.
     */
    fun reset() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    /**
     * Measures the range at once instead of waiting for a scroll to end; it reports immediately
     * only when force is set.
     */
    fun refresh(force: Boolean) {
        reset()

        updateVisibleRange()

        if (force) {
            reportVisibility(force = true)
        }
    }

    /**
     * Reports when forced or idle. With doLog, it flushes the listener if a scroll is in progress
     * and resets afterwards, so the next report starts fresh.
     */
    fun reportVisibility(force: Boolean = false, doLog: Boolean = false) {
        if (doLog && scrolling) {
            exposeListener.onVisibilityFlush()
        }

        if (force || !scrolling) {
            val firstIndex = visibleRange[0]
            val lastIndex = visibleRange[1]

            Logger.log("reportVisibilityRange $firstIndex -> $lastIndex")

            buildExposureItems()?.let {
                // An empty result means nothing new is visible, so the listener is not called.
                if (it.isEmpty()) return@let

                // For example, last index 25 with 10 attached children gives ceil(2.6) = 3.
                val pageIndex: Int = ceil((visibleRange[1] + 1).toDouble() / layoutManager.childCount).toInt()
                Logger.log("${it.size} || $pageIndex")
                // The computed page number is passed as impressionType.
                exposeListener.reportImpressions(
                    impressions = it,
                    impressionType = pageIndex,
                    source = ExposureSource(
                        from = RowType.COMMON_LIST
                    )
                )
            }
        }

        if (doLog) {
            reset()
        }
    }

    /**
     * Idle recomputes the range and reports it; dragging or settling only marks the list as
     * scrolling.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false

            visibleRange[0] = getFirstVisibleIndex()
            visibleRange[1] = getLastVisibleIndex()

            reportVisibility()
        } else {
            scrolling = true
        }

        super.onScrollStateChanged(recyclerView, newState)
    }

    /**
     * Every scroll step marks scrolling, so reporting waits for the next idle state.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        scrolling = true
    }
}
