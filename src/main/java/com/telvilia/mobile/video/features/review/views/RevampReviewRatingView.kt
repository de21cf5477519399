/*
 * Hosts a vertical RecyclerView of review cards plus a placeholder. setUp must run first. It
 * builds the ReviewListAdapter from the given listeners and wires it to the list. When a
 * ReviewActionListener is given, it also creates a PaginationScrollListener used for tracking
 * visible and scrolled items. Later calls for pages, inserts, removals and tracking all go through
 * the nullable adapter and tracker, so before setUp or after detach they do nothing.
 */
package com.telvilia.mobile.video.features.review.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.card.ReviewCardType2
import app.review.card.ReviewListItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.RevampReviewRatingLayoutBinding
import myreview.ReviewListAdapter
import playback.listeners.EventListener2
import playback.listeners.MetricsListener
import playback.listeners.ProgressListener
import playback.listeners.ReadyListener
import playback.listeners.StateListener
import review.Review
import listeners.PaginationScrollListener
import listeners.ReviewActionListener

class RevampReviewRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RevampReviewRatingLayoutBinding =
        RevampReviewRatingLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var adapter: ReviewListAdapter? = null
    private var impressionTracker: PaginationScrollListener? = null

    fun setUp(
        metricsListener: MetricsListener?,
        readyListener: ReadyListener?,
        eventListener: EventListener2?,
        stateListener: StateListener?,
        progressListener: ProgressListener?,
        reviewActionListener: ReviewActionListener?,
        isReportReviewEnabled: Boolean
    ) {
        // Each listener is passed by parameter name into the adapter's slot of that name. isRevamp
        // is always true for this view.
        adapter = ReviewListAdapter(
            shareScoreListener = metricsListener,
            cardListener = readyListener,
            thumbsListener = eventListener,
            seeAllListener = stateListener,
            infoCardListener = progressListener,
            isReportReviewEnabled = isReportReviewEnabled,
            isRevamp = true
        )
        val manager = LinearLayoutManager(context)
        binding.reviewList.apply {
            layoutManager = manager
            adapter = this@RevampReviewRatingView.adapter
            // This guard stops a repeated setUp from stacking spacing decorations. return@apply
            // only leaves this block, after the layout manager and new adapter are already set.
            if (itemDecorationCount > 0) return@apply
            addItemDecoration(
                SpacingItemDecoration(
                    this.context,
                    R.dimen.spacing_normal,
                    SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
                )
            )
            addItemDecoration(
                SpacingItemDecoration(
                    this.context,
                    R.dimen.spacing_small,
                    SpacingItemDecoration.Companion.OffsetType.VERTICAL_END
                )
            )
        }
        // Without an action listener no tracker is created, and both track methods become no-ops.
        if (reviewActionListener != null) {
            impressionTracker = PaginationScrollListener(
                manager,
                adapter,
                reviewActionListener
            )
        }
    }

    fun submitReviews(reviewList: List<ReviewListItem>, isFirstPage: Boolean) {
        // isFirstPage is handed to appendPage so the adapter can tell a first page from a further
        // one.
        adapter?.appendPage(reviewList, isFirstPage)
    }

    fun setPlaceholderVisible(visible: Boolean) {
        binding.placeholderReviewRatingBinding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun insertItem(listItem: ReviewListItem, position: Int) {
        adapter?.setItem(listItem, position)
    }

    fun removeItem(position: Int) {
        adapter?.removeItem(position)
    }

    fun removeEligibilityInfoCard(position: Int) {
        position.takeIf {
            // Removes only when the position is not negative and the item there has the
            // eligibility info card's view type. A position pointing at any other card is left
            // alone.
            it > -1 && adapter?.getItemViewType(position) == ReviewCardType2.REVIEW_ELIGIBILITY_INFO_CARD.getCount()
        }?.let {
            removeItem(position)
        }
    }

    fun removeShareScoreCard(review: Review?) {
        // Same check as above for the share score card, using the position stored on the review. A
        // null review does nothing.
        review?.takeIf {
            it.itemPosition > -1 && adapter?.getItemViewType(it.itemPosition) == ReviewCardType2.REVIEW_SHARE_SCORE_CARD.getCount()
        }?.let {
            removeItem(it.itemPosition)
        }
    }

    fun getReviewList(): RecyclerView = binding.reviewList

    fun trackVisibleItems(scrollBounds: Rect) {
        impressionTracker?.trackVisibleItems(scrollBounds)
    }

    fun trackScrolledItems(scrollBounds: Rect) {
        impressionTracker?.trackScrolledItems(scrollBounds)
    }

    override fun onDetachedFromWindow() {
        // With adapter and tracker dropped, all later item and tracking calls do nothing until
        // setUp runs again.
        adapter = null
        impressionTracker = null
        super.onDetachedFromWindow()
    }
}
