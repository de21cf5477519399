/*
 * Finds which carousel-type rows of a vertical feed are on screen once scrolling stops. Every
 * scroll event marks the tracker as scrolling. An idle state clears that flag and recomputes the
 * visible range from the LinearLayoutManager: the first fully visible row through the last row
 * more than 75% shown. reportExposure then scans the FeedController's models in that range,
 * records the carousel positions and passes each one to the carousel listener. The scrolling flag
 * and visibleRange are shared between the scroll callbacks and reportExposure, and refresh runs
 * reset, recompute and report in that order.
 */
package app.lifecycle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.feed.rail.ContinueWatchRailModel
import app.feed.rail.FeedCollectionRailGroupModel
import app.feed.rail.FeedRailGroupModel
import app.feed.rail.GarneRelRailModel
import app.feed.rail.MultiRailGroupModel
import app.feed.rail.PromotionRailModel
import app.feed.rail.QuickLinkRailModel
import app.feed.rail.SpotlightCarouselModel
import com.telvilia.mobile.video.features.discover.epoxy.FeedController

class EpoxyCarouselExposureTracker(
    private val layoutManager: LinearLayoutManager,
    private val feedController: FeedController?,
    private val exposureListener: ExposureListener
) : RecyclerView.OnScrollListener() {

    companion object

    /**
     * Set by onScrolled and by any non-idle state; only an idle state or resetState clears it, and
     * while it is true reportExposure scans only when needReset is passed.
     */
    private var scrolling = false

    private var carouselListener: CarouselExposeListener? = null

    /**
     * Cleared and refilled on every scan, so it holds the latest visible carousel rows rather than
     * a growing history; getExposedPositions hands out this same mutable list.
     */
    private val exposedPositions = mutableListOf<Int>()

    /**
     * Inclusive [first, last] adapter positions; -1 means not yet computed.
     */
    private var visibleRange = arrayOf(-1, -1)

    init {
        resetState()
    }

    /**
     * Returns null when the controller or its adapter is absent, and an empty list when the range
     * is unusable; for example, range 2..4 with only model 3 a SpotlightCarouselModel gives [3].
     */
    private fun findCarouselPositions(): List<Int>? {
        val items = feedController?.adapter?.copyOfModels ?: return null
        val carouselPositions = mutableListOf<Int>()

        // When no row is fully visible but a last row exists, the scan starts at the first partly
        // visible row.
        if (visibleRange[0] < 0 && visibleRange[1] >= 0) {
            visibleRange[0] = layoutManager.findFirstVisibleItemPosition()
        }
        // Covers the reset state (-1, -1) and a last position beyond the current model count,
        // which would otherwise index past the list.
        if (visibleRange[0] < 0 || visibleRange[1] >= items.size) {
            return carouselPositions
        }
        for (index in visibleRange[0]..visibleRange[1]) {
            // Models of any other type are skipped, so non-carousel rows never reach the listener.
            when (items[index]) {
                is SpotlightCarouselModel,
                is MultiRailGroupModel,
                is FeedRailGroupModel,
                is ContinueWatchRailModel,
                is QuickLinkRailModel,
                is PromotionRailModel,
                is FeedCollectionRailGroupModel,
                is GarneRelRailModel -> {
                    carouselPositions.add(index)
                }
            }
        }

        return carouselPositions

    }

    private fun getFirstVisiblePosition(): Int {
        return layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * For example, a last row 80% visible is kept, while one 60% visible yields the row before it;
     * when no view is found, the raw position is returned.
     */
    private fun getLastVisiblePosition(): Int {
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // filter second half of last item
        val lastView = layoutManager.findViewByPosition(lastPosition)
        return if (lastView != null) {
            val percent = getVisibleHeightPercent(lastView)
            if (percent > 75) {
                lastPosition
            } else {
                lastPosition - 1
            }
        } else lastPosition
    }

    /**
     * Ratio of locally visible height to measured height; 300 of 400 pixels gives 75.0, which does
     * not pass the strict > 75 test above. Off-screen views give 0.0.
     */
    private fun getVisibleHeightPercent(view: View): Double {
        val rect = Rect()
        val visible = view.getLocalVisibleRect(rect)
        return if (visible) (rect.height().toDouble() / view.measuredHeight) * 100 else 0.0
    }

    private fun updateVisibleRange() {
        visibleRange[0] = getFirstVisiblePosition()
        visibleRange[1] = getLastVisiblePosition()
    }


    /**
     * Leaves exposedPositions untouched; only the next scan replaces it.
     */
    fun resetState() {
        scrolling = false
        visibleRange = arrayOf(-1, -1)
    }

    /**
     * resetState clears scrolling first, so the report below is not suppressed by an earlier
     * scroll.
     */
    fun refresh() {
        resetState()
        updateVisibleRange()
        reportExposure()
    }

    /**
     * With isLast during a scroll, the listener is flushed first; the state is reset afterwards,
     * so a later report needs a freshly computed range.
     */
    fun reportExposure(needReset: Boolean = false, isLast: Boolean = false) {
        if(isLast && scrolling) {
            exposureListener.onVisibilityFlush()
        }
        // needReset forces a rescan even mid-scroll using the last stored range, because
        // visibleRange is only recomputed on idle or refresh.
        if (needReset || !scrolling) {
            exposedPositions.clear()
            findCarouselPositions()?.let {
                it.forEach { index ->
                    exposedPositions.add(index)
                    carouselListener?.onItemExposed(index)
                }
            }
        }

        if (isLast) {
            resetState()
        }
    }

    /**
     * Recomputing here rather than in onScrolled means the range reflects only where scrolling
     * settled.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrolling = false
            visibleRange[0] = getFirstVisiblePosition()
            visibleRange[1] = getLastVisiblePosition()
            reportExposure()
        } else {
            scrolling = true
        }
        super.onScrollStateChanged(recyclerView, newState)

    }

    /**
     * Any onScrolled call, including one with zero deltas, suppresses reporting until the next
     * idle state.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrolling = true
    }

    fun getExposedPositions() = exposedPositions

    fun setCarouselExposeListener(carouselExposureListener: CarouselExposeListener) {
        carouselListener = carouselExposureListener
    }
}
