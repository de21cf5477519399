package listeners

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

    private fun reportVisibleRows() {
        if (paused) return
        val items = adapter?.getCurrentList() ?: return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        val newIds = ArrayList<String>()
        for (position in first..minOf(last, items.size - 1)) {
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
