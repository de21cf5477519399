/*
 * Binds the share-score card: a title naming the product, a subtitle that differs for the first
 * reviewer, and a rating bar. Rating changes go to the metrics listener with review id, content
 * and position, then the bar clears itself so it can be used again.
 */
package app.review.viewholder

import app.review.card.ReviewListItem
import app.review.card.ReviewShareScoreCardItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.databinding.ItemReviewShareScoreCardBinding
import playback.listeners.MetricsListener

class ShareScoreViewHolder2(private val binding: ItemReviewShareScoreCardBinding,
                           private val listener: MetricsListener?
): ReviewViewHolder(binding) {
    private val context = binding.root.context
    
    override fun bind(position: Int, list: ReviewListItem?) {
        if(list !is ReviewShareScoreCardItem) return
        val data = list.data?.shareData
        // Clearing the listener stops a recycled bar from reporting for a card without data.
        if(data == null) {
            binding.ratingBar.setListener(null)
            return
        }
        val productName = data.reviewContent?.name ?: ""
        binding.title.text = context.getString(R.string.rating_card_title, productName)
        binding.subtitle.text = if(data.isFirstReview) {
            context.getString(R.string.rating_card_subtitle_first_reviewer)
        } else {
            context.getString(R.string.rating_card_subtitle)
        }
        binding.ratingBar.setListener(object : ReviewRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Float) {

                val reviewRatingBar = binding.ratingBar
                // Zero is ignored; it is also the value the reset below writes, so a reset is
                // never reported if it reaches this listener.
                if(rating == 0.0f) return
                listener?.onMetrics(rating, data.reviewId, data.reviewContent, position)

                // After 300 ms the bar is cleared back to 0.
                reviewRatingBar.postDelayed({
                    reviewRatingBar.rating = 0.0f
                }, 300)
            }
        })
    }
}
