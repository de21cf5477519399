package listeners

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.card.ReviewCard
import app.review.card.ReviewEmptyCard
import app.review.card.ReviewListItem
import app.review.card.ReviewScoreCardItem
import app.selection.ui.PagingAdapter

/**
 * Reports to [listener] the review list rows that come into view while the list scrolls: each
 * review card, the rating summary and the empty card once, until [restart] starts counting anew.
 * While paused, scrolling reports nothing.
 */
class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: PagingAdapter<ReviewListItem, *>?,
    private val listener: ReviewActionListener
) : RecyclerView.OnScrollListener() {

    private val reportedReviewIds = HashSet<String>()
    private var ratingReported = false
    private var emptyReported = false
    private var paused = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reportVisibleRows()
        }
    }

    /**
     * Forgets what was reported, resumes, and reports the rows in view now once laid out.
     */
    fun restart() {
        reportedReviewIds.clear()
        ratingReported = false
        emptyReported = false
        paused = false
        layoutManager.postOnAnimation { reportVisibleRows() }
    }

    fun pause() {
        paused = true
    }

    /**
     * Reports the rows lying at least in part within [bounds], the part of the list on screen in
     * the list's own coordinates. This serves a list laid out in full inside a scrolling page,
     * where the layout manager counts every row as visible.
     */
    fun trackVisibleItems(bounds: Rect) {
        reportRowsWithin(bounds)
    }

    /**
     * The same check as [trackVisibleItems], run after the page holding the list scrolled.
     */
    fun trackScrolledItems(bounds: Rect) {
        reportRowsWithin(bounds)
    }

    private fun reportRowsWithin(bounds: Rect) {
        if (paused) return
        val positions = ArrayList<Int>()
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            if (child.bottom > bounds.top && child.top < bounds.bottom) {
                positions.add(layoutManager.getPosition(child))
            }
        }
        reportRows(positions)
    }

    private fun reportVisibleRows() {
        if (paused) return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        reportRows(first..last)
    }

    private fun reportRows(positions: Iterable<Int>) {
        val items = adapter?.getCurrentList() ?: return
        val newIds = ArrayList<String>()
        for (position in positions) {
            if (position < 0 || position >= items.size) continue
            when (val item = items[position]) {
                is ReviewCard -> item.data?.cardData?.review?.reviewId?.let { id ->
                    if (reportedReviewIds.add(id)) newIds.add(id)
                }
                is ReviewScoreCardItem -> item.data?.scoreData?.let { score ->
                    if (!ratingReported) {
                        ratingReported = true
                        listener.onRatingChanged(score.rating ?: 0f, score.ratingCount ?: 0L)
                    }
                }
                is ReviewEmptyCard -> if (!emptyReported) {
                    emptyReported = true
                    listener.onEmptyAction()
                }
            }
        }
        if (newIds.isNotEmpty()) {
            listener.onReviewIdsChosen(newIds.joinToString(","))
        }
    }
}
