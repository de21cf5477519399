/*
 * Binds the rating prompt card that asks the user to score a piece of content. The title and
 * subtitle come from the share data, and a rating picked on the bar is sent to scoreListener with
 * the review id, content and position from bind time. The bar is then reset to zero.
 */
package app.review.viewholder

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.databinding.ItemRevampReviewShareScoreCardBinding
import app.review.card.ReviewListItem
import app.review.card.ReviewShareScoreCardItem
import playback.listeners.MetricsListener

class ShareScoreViewHolder(private val binding: ItemRevampReviewShareScoreCardBinding, private val scoreListener: MetricsListener?): ReviewViewHolder(binding) {
    private val context = binding.root.context

    override fun bind(position: Int, item: ReviewListItem?) {
       if(item !is ReviewShareScoreCardItem) return
       // Missing share data removes the bar listener, so a recycled bar cannot report scores for a
       // previous item.
       val data = item.data?.shareData ?: run {
           binding.ratingBar.setListener(null)
           return
       }
       // Content without a name puts an empty string into the title format.
       val contentName = data.reviewContent?.name ?: ""
       binding.title.text = context.getString(R.string.rating_card_title, contentName)
       binding.subtitle.text = if(data.isFirstReview) context.getString(R.string.rating_card_subtitle_first_reviewer) else context.getString(R.string.rating_card_subtitle)

        binding.ratingBar.setListener(object: ReviewRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Float) {
                // A rating of 0.0 is never forwarded, so the reset below cannot send a score even
                // if the bar reports it.
                if (rating == 0.0f) return
                scoreListener?.onMetrics(rating,data.reviewId, data.reviewContent, position)
                binding.ratingBar.postDelayed({ // Clear the bar shortly after the score was sent
                    binding.ratingBar.rating = 0.0f
                }, 300)
            }
        })
    }
}
