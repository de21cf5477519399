/*
 * Reports each fully visible clip to the exposure listener once as the list scrolls. A caller
 * hands a Rect to refresh or onScrolled, and updateVisibleRange turns it into the first and last
 * fully visible adapter positions in visibleRange. collectImpressions then turns positions in that
 * range that are not yet in exposedPositions into ImpressionData, and reportVisibility sends them
 * with a row number. reset, which refresh calls first, empties exposedPositions so that visible
 * clips are reported again.
 */
package exposure3

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.model.MediaItem2
import com.telvilia.mobile.video.features.contentdetail.epoxy.ClipEpoxyController
import logging.Logger

class ClipImpressionTracker(
    private val layoutManager: LinearLayoutManager,
    private val epoxyController: ClipEpoxyController?,
    private val exposeListener: ExposureListener
) {

    private var visibleRange: Array<Int> = arrayOf(-1, -1)
    private val exposedPositions = mutableListOf<Int>()

    init {
        reset()
    }

    private fun collectImpressions(): MutableList<ImpressionData>? {
        // The controller's data is read as a list of MediaItem2. No controller or no data gives
        // null and no report, and a range starting at -1 or ending past the list gives an empty
        // result.
        val items = epoxyController?.currentData as List<MediaItem2>? ?: return null
        val result = mutableListOf<ImpressionData>()
        if (visibleRange[0] < 0 || visibleRange[1] >= items.size) return result

        // iterate visible items
        for (i in visibleRange[0]..visibleRange[1]) {

            if (i in exposedPositions) continue

            // A null item is skipped without being marked, so later calls check it again.
            val content = items[i] ?: continue

            result.add(
                ImpressionData(
                    impressedTitleId = content.backgroundId

                )
            )

            exposedPositions.add(i)
        }

        return result
    }


    /**
     * The span count of a GridLayoutManager; a plain LinearLayoutManager counts as a single span.
     */
    private val spanCount: Int
        get() = (layoutManager as? GridLayoutManager)?.spanCount ?: 1

    /**
     * Starts at the first partly visible position and walks forward. getLocalVisibleRect writes
     * the view's visible part into scrollBounds, and a view counts only when that part is as tall
     * as the view.
     */
    private fun findFirstVisiblePosition(scrollBounds: Rect): Int {
        val count = epoxyController?.currentData?.size ?: 0
        for (index in layoutManager.findFirstVisibleItemPosition()..count) {
            val view = layoutManager.findViewByPosition(index)
            if (view?.getLocalVisibleRect(scrollBounds) == true
                &&
                scrollBounds.height() >= view.measuredHeight
            ) {
                return index
            }
        }
        return -1
    }

    private fun findLastVisiblePosition(scrollBounds: Rect): Int {
        for (i in layoutManager.findLastVisibleItemPosition() downTo 0) {
            val view = layoutManager.findViewByPosition(i)
            if (view?.getLocalVisibleRect(scrollBounds) == true
                &&
                scrollBounds.height() >= view.measuredHeight
            ) {
                return i
            }
        }
        return -1
    }

    private fun updateVisibleRange(rect: Rect) {
        visibleRange[0] = findFirstVisiblePosition(rect)
        visibleRange[1] = findLastVisiblePosition(rect)
    }

    private fun reportVisibility() {
        val (start, end) = visibleRange
        Logger.log("reportVisibilityRange $start -> $end")
        val impressions = collectImpressions() ?: return
        if (impressions.isNotEmpty()) {
            // For example, last position 7 in a three span grid gives 7 / 3 + 1 = 3.
            val row = visibleRange[1] / (spanCount) + 1
            Logger.log("reportVisibilityRange IMPRESS = ${impressions.size} || $row")
            exposeListener.reportImpressions(impressions, row, ExposureSource(RowType.COMMON_LIST))
        }
    }

    fun reset() {
        visibleRange = arrayOf(-1, -1)
        exposedPositions.clear()
    }

    fun refresh(scrollBounds: Rect) {
        reset()
        updateVisibleRange(scrollBounds)
        reportVisibility()
    }

    fun onScrolled(scrollBounds: Rect) {
        updateVisibleRange(scrollBounds)
        reportVisibility()
    }

}
