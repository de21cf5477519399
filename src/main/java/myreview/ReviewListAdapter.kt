/*
 * Feeds paged review lists into a RecyclerView, choosing among seven card kinds by the type number
 * each ReviewListItem reports. getItemViewType reads the number, onCreateViewHolder builds the
 * matching binding and holder, and onBindViewHolder passes the position and item to it. isRevamp
 * switches the score summary, share card, sorting header and review card to their alternate
 * layouts and holders, while the empty, see-all and eligibility cards look the same either way.
 * Listeners and isReportReviewEnabled go only to the holders that take them.
 */
package myreview

import android.view.LayoutInflater
import android.view.ViewGroup
import app.review.card.ReviewCardType2
import app.review.card.ReviewListItem
import com.telvilia.mobile.video.databinding.ItemRevampReviewCardBinding
import com.telvilia.mobile.video.databinding.ItemRevampReviewShareScoreCardBinding
import com.telvilia.mobile.video.databinding.ItemRevampReviewSortingHeaderBinding
import com.telvilia.mobile.video.databinding.ItemReviewCardBinding
import com.telvilia.mobile.video.databinding.ItemReviewEligibilityInfoCardBinding
import com.telvilia.mobile.video.databinding.ItemReviewEmptyBinding
import com.telvilia.mobile.video.databinding.ItemReviewSeeAllCardBinding
import com.telvilia.mobile.video.databinding.ItemReviewShareScoreCardBinding
import com.telvilia.mobile.video.databinding.ItemReviewSortingHeaderBinding
import com.telvilia.mobile.video.features.review.views.RatingSummaryView
import app.selection.ui.PagingAdapter
import playback.listeners.EventListener2
import playback.listeners.MetricsListener
import playback.listeners.ProgressListener
import playback.listeners.ReadyListener
import playback.listeners.ResultListener
import playback.listeners.StateListener
import app.review.viewholder.EligibilityInfoViewHolder
import app.review.viewholder.EmptyReviewViewHolder2
import app.review.viewholder.RatingSummaryViewHolder
import app.review.viewholder.ReviewCardViewHolder
import app.review.viewholder.ReviewCardViewHolder2
import app.review.viewholder.ReviewSortingViewHolder
import app.review.viewholder.ReviewViewHolder
import app.review.viewholder.SeeAllViewHolder
import app.review.viewholder.ShareScoreViewHolder
import app.review.viewholder.ShareScoreViewHolder2

/**
 * isReportReviewEnabled comes after defaulted parameters and has no default of its own, so a
 * caller that skips any of those must pass it by name.
 */
class ReviewListAdapter(private val shareScoreListener: MetricsListener?,
                        private val cardListener: ReadyListener?,
                        private val thumbsListener: EventListener2?,
                        private val sortingListener: ResultListener? = null,
                        private val seeAllListener: StateListener? = null,
                        private val infoCardListener: ProgressListener? = null,
                        private val isReportReviewEnabled: Boolean,
                        private val isRevamp: Boolean = false) :
    PagingAdapter<ReviewListItem, ReviewViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // A null item or count provider falls back to NONE's count, which, unless it equals a
        // named type, ends in the else branch and gets a review card.
        return getItem(position)?.getCountProvider()?.getCount() ?: ReviewCardType2.NONE.getCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ReviewCardType2.REVIEW_SCORE_CARD.getCount() -> {
                // The summary view is built in code rather than inflated, with its mode fixed at
                // creation; the holder wraps that view's binding.
                val displayMode = if (isRevamp) {
                    RatingSummaryView.DisplayMode.REVAMP_FULL
                } else {
                    RatingSummaryView.DisplayMode.FULL
                }
                RatingSummaryViewHolder(RatingSummaryView(parent.context, preferredMode = displayMode).getBinding())
            }
            ReviewCardType2.REVIEW_SHARE_SCORE_CARD.getCount() -> {
               // Both share card holders take the same listener; only the layout and holder class
               // differ.
               if (isRevamp) {
                   ShareScoreViewHolder(
                       ItemRevampReviewShareScoreCardBinding.inflate(
                           inflater,
                           parent,
                           false
                       ), shareScoreListener
                   )
               } else {
                   ShareScoreViewHolder2(
                       ItemReviewShareScoreCardBinding.inflate(
                           inflater,
                           parent,
                           false
                       ), shareScoreListener
                   )
               }
            }
            ReviewCardType2.REVIEW_EMPTY_CARD.getCount() -> {
                // The empty card takes no listener.
                EmptyReviewViewHolder2(
                    ItemReviewEmptyBinding.inflate(inflater, parent, false)
                )
            }
            ReviewCardType2.REVIEW_SEE_ALL_CARD.getCount() -> {
                SeeAllViewHolder(
                    ItemReviewSeeAllCardBinding.inflate(
                        inflater,
                        parent,
                        false
                    ), seeAllListener
                )
            }
            ReviewCardType2.REVIEW_HEADER_WITH_SORTING.getCount() -> {
                if (isRevamp) {
                    // The sorting holder has one slot per layout and gets exactly one filled: the
                    // second for revamp, the first otherwise.
                    ReviewSortingViewHolder(null, ItemRevampReviewSortingHeaderBinding.inflate(inflater, parent, false), sortingListener)
                } else {
                    ReviewSortingViewHolder(ItemReviewSortingHeaderBinding.inflate(inflater, parent, false), null, sortingListener)
                }
            }
            ReviewCardType2.REVIEW_ELIGIBILITY_INFO_CARD.getCount() -> {
                // The eligibility card uses the same layout in both modes and reports through
                // infoCardListener.
                EligibilityInfoViewHolder(ItemReviewEligibilityInfoCardBinding.inflate(inflater, parent, false), infoCardListener)
            }
            else -> {
                // The fallback builds a full review card, with the card and thumbs listeners and
                // the report flag, for any type not matched above.
                if (isRevamp) {
                    ReviewCardViewHolder(
                        ItemRevampReviewCardBinding.inflate(
                            inflater,
                            parent,
                            false
                        ), cardListener, thumbsListener, isReportReviewEnabled
                    )
                } else {
                    ReviewCardViewHolder2(
                        ItemReviewCardBinding.inflate(
                            inflater,
                            parent,
                            false
                        ), cardListener, thumbsListener, isReportReviewEnabled
                    )
                }

            }
        }
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // Holders are reused per view type, so bind receives an item matching the holder built for
        // it.
        holder.bind(position, getItem(position))
    }
}
