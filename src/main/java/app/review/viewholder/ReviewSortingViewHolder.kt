/*
 * Binds the review list header into one of two alternative header layouts, showing the current
 * sort order as localized text and reporting taps on the sorting container. The non-null binding
 * is used, and `binding` wins when both are given. Both layouts run the same steps: pick a string
 * for `data.info.sortedBy`, set it on `sortedOption`, and subscribe throttled clicks that pass
 * `data.info` to `sortingListener.onResult`.
 */
package app.review.viewholder

import app.review.card.ReviewHeaderCard
import app.review.card.ReviewListItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemReviewSortingHeaderBinding
import com.telvilia.mobile.video.databinding.ItemRevampReviewSortingHeaderBinding
import playback.listeners.ResultListener
import review.ReviewSortOrder
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
/**
 * Throttle window in milliseconds: the first tap passes, and further taps within the next 500 ms
 * are dropped.
 */
private const val CLICK_THROTTLE_INTERVAL = 500L

/**
 * At least one binding must be non-null; if `binding` is null and `revampBinding` is null too, the
 * `!!` throws during construction.
 */
class ReviewSortingViewHolder(
    private val binding: ItemReviewSortingHeaderBinding?,
    private val revampBinding: ItemRevampReviewSortingHeaderBinding?,
    private val sortingListener: ResultListener?
) : ReviewViewHolder(binding ?: revampBinding!!) {

    override fun bind(position: Int, item: ReviewListItem?) {
        if (item !is ReviewHeaderCard) return
        // Without nested data, the click listener that `RxView.clicks` installed on the container
        // is cleared, so a reused holder stops reporting the previous card's sort info.
        val data = item.data?.data ?: run {
            (binding?.sortingContainer ?: revampBinding?.sortingContainer)?.setOnClickListener(null)
            return
        }

        val context = (binding ?: revampBinding!!).root.context

        // Used as a value, so every `ReviewSortOrder` constant needs a branch and a string
        // resource here.
        val sortOption = when (data.info.sortedBy) {
            ReviewSortOrder.BEST_REVIEW -> context.resources.getString(R.string.review_sort_by_the_best)
            ReviewSortOrder.MOST_RECENT -> context.resources.getString(R.string.review_sort_by_the_most_recent)
            ReviewSortOrder.HIGHEST_RATING -> context.resources.getString(R.string.review_sort_by_the_highest_ratings)
            ReviewSortOrder.LOWEST_RATING -> context.resources.getString(R.string.review_sort_by_the_lowest_ratings)
        }

        // Same precedence as the constructor, so the layout passed to the base class is the one
        // that gets filled in.
        if (binding != null) {
            binding.run {
                sortedOption.text = sortOption
                RxView.clicks(sortingContainer)
                    .throttleFirst(CLICK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS)
                    .subscribe {
                        sortingListener?.onResult(data.info)
                    }
            }
        } else {
            revampBinding?.run {
                sortedOption.text = sortOption
                RxView.clicks(sortingContainer)
                    .throttleFirst(CLICK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS)
                    .subscribe {
                        sortingListener?.onResult(data.info)
                    }
            }
        }
    }
}
