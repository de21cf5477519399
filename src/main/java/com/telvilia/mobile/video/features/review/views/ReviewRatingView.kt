/*
 * Shows a scrolling list of review cards with a placeholder beneath it, built on a layout inflated
 * into this ConstraintLayout. setUp must run first: it creates the list adapter and, when given a
 * logging callback, an impression tracker. Every later call reaches them through null-safe calls,
 * so it does nothing until setUp has run. The host passes scroll bounds in so the tracker can
 * record visible and scrolled items. Removal helpers first check the view type at a position, so
 * only the expected card is removed. Detaching drops both references, and calls then do nothing
 * until setUp runs again.
 */
package com.telvilia.mobile.video.features.review.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.ReviewRatingLayoutBinding
import playback.listeners.EventListener2
import playback.listeners.MetricsListener
import playback.listeners.ProgressListener
import playback.listeners.ReadyListener
import playback.listeners.StateListener
import myreview.ReviewListAdapter
import review.Review
import app.review.card.ReviewCardType2
import app.review.card.ReviewListItem
import listeners.PaginationScrollListener
import listeners.ReviewActionListener

class ReviewRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout's root directly to this view.
     */
    private val binding = ReviewRatingLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: ReviewListAdapter? = null
    private var impressionTracker: PaginationScrollListener? = null

    fun setUp(
        metricsListener: MetricsListener,
        readyListener: ReadyListener,
        triggerRetryCallback: EventListener2,
        transcodeListener: StateListener,
        captionsStateListener: ProgressListener,
        remoteLoggingCallback: ReviewActionListener?,
        newReviewExperimental: Boolean
    ) {
        // Each setUp call builds a new adapter and hands it to the list, so items added through an
        // earlier adapter are not carried over.
        adapter = ReviewListAdapter(
            metricsListener,
            readyListener,
            triggerRetryCallback,
            null,
            transcodeListener,
            captionsStateListener,
            newReviewExperimental
        )
        val layoutManager = LinearLayoutManager(context)
        binding.reviewList.apply {
            setLayoutManager(layoutManager)
            // The qualifier is needed because inside apply a bare adapter refers to the
            // RecyclerView's own property, not this view's field.
            adapter = this@ReviewRatingView.adapter
            // This stops repeated setUp calls from stacking spacing decorations; return@apply
            // skips only the rest of this block, so the tracker below is still built.
            if (itemDecorationCount > 0) return@apply
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.spacing_normal,
                    SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
                )
            )
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.spacing_small,
                    SpacingItemDecoration.Companion.OffsetType.VERTICAL_END
                )
            )
        }
        // With no callback the tracker stays null, and both scroll methods then do nothing.
        remoteLoggingCallback?.let {
            impressionTracker = PaginationScrollListener(layoutManager, this.adapter, it)
        }
    }

    fun setReviews(
        items: List<ReviewListItem>,
        requestFocus: Boolean
    ) {
        adapter?.appendPage(items, requestFocus)
    }

    fun insertReview(item: ReviewListItem, index: Int) {
        adapter?.setItem(item, index)
    }

    fun setPlaceholderVisible(isVisible: Boolean) {
        binding.placeholderReviewRatingBinding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clearing the references makes the later update and removal calls no-ops instead of working
     * on a view that is no longer shown.
     */
    override fun onDetachedFromWindow() {
        adapter = null
        impressionTracker = null
        super.onDetachedFromWindow()
    }

    fun onScrollVisibleBounds(scrollBounds: Rect) {
        impressionTracker?.trackVisibleItems(scrollBounds)
    }

    fun onScrollBoundsUpdated(scrollBounds: Rect) {
        impressionTracker?.trackScrolledItems(scrollBounds)
    }

    fun removeShareScoreCard(review: Review?) {
        // A null review, or one whose itemPosition is -1, removes nothing.
        review?.let {
            if (it.itemPosition > -1 &&
                adapter?.getItemViewType(it.itemPosition) == ReviewCardType2.REVIEW_SHARE_SCORE_CARD.getCount()
            ) {
                removeItemAt(it.itemPosition)
            }
        }
    }

    fun removeEligibilityInfoCard(position: Int) {
        // Position -1 means no card, and a view type mismatch means another card now sits there,
        // so nothing is removed in either case.
        if (position > -1 &&
            adapter?.getItemViewType(position) == ReviewCardType2.REVIEW_ELIGIBILITY_INFO_CARD.getCount()
        ) {
            removeItemAt(position)
        }
    }

    fun removeItemAt(position: Int) {
        adapter?.removeItem(position)
    }
}
