/*
 * Binds the empty-state card, whose title says either that there are ratings but no comments or
 * that there are no reviews, depending on hasRating; the icon is always hidden.
 */
package app.review.viewholder

import android.view.View
import app.review.card.ReviewEmptyCard
import app.review.card.ReviewListItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemReviewEmptyBinding

class EmptyReviewViewHolder2(private val binding: ItemReviewEmptyBinding): ReviewViewHolder(binding) {
    private val context = binding.root.context

    override fun bind(position: Int, list: ReviewListItem?) {
        if(list !is ReviewEmptyCard) return
        val emptyCard = list.data?.emptyCardData
        // Without empty-card data the view keeps whatever it showed before.
        if(emptyCard == null) return
        binding.title.text =
                context.getString(
                    if (emptyCard.hasRating) R.string.rating_empty_no_comment else R.string.rating_empty_no_review
                )

        binding.icon.visibility = View.GONE
    }
}
