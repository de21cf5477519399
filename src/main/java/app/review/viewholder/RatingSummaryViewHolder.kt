/*
 * Shows the score summary card by pushing rating and rating count into the root view, which must
 * be a RatingSummaryView; missing values are shown as zero.
 */
package app.review.viewholder

import androidx.viewbinding.ViewBinding
import app.review.card.ReviewListItem
import app.review.card.ReviewScoreCardItem
import com.telvilia.mobile.video.features.review.views.RatingSummaryView

class RatingSummaryViewHolder(binding: ViewBinding): ReviewViewHolder(binding) {

    override fun bind(position: Int, list: ReviewListItem?) {
        if(list !is ReviewScoreCardItem) return
        val scoreData = list.data?.scoreData
        if(scoreData == null) return

        with(itemView as RatingSummaryView) {
            setRating(scoreData.rating ?: 0F)
            setRatingCount(scoreData.ratingCount ?: 0)
        }
    }
}
