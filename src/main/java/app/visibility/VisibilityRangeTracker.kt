package app.visibility

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.upcoming.feed.UpcomingTrailerAdapter

/**
 * Reports the upcoming items that are fully on screen once scrolling stops, each position once
 * until reset.
 */
class VisibilityRangeTracker(
    private val layoutManager: LinearLayoutManager,
    private val adapter: UpcomingTrailerAdapter,
    private val listener: ExposureListener
) : RecyclerView.OnScrollListener() {
    private val reported = mutableSetOf<Int>()
    private var scrolling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        if (!scrolling) {
            report()
        }
    }

    /**
     * Forgets what was reported, so the items on screen are reported again.
     */
    fun reset() {
        reported.clear()
        scrolling = false
    }

    /**
     * Reports what is on screen now, e.g. when the screen is left; a running scroll is stopped
     * first through the listener.
     */
    fun flush() {
        if (scrolling) {
            listener.onVisibilityFlush()
            scrolling = false
        }
        report()
    }

    private fun report() {
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        val items = adapter.currentList ?: return
        if (first < 0 || last < first) {
            return
        }
        val impressions = (first..minOf(last, items.size - 1))
            .filter { reported.add(it) }
            .mapNotNull { position -> items[position]?.content?.id?.let { ImpressionData(it) } }
        if (impressions.isNotEmpty()) {
            listener.reportImpressions(impressions, 1, ExposureSource(RowType.COMMON_LIST))
        }
    }
}
