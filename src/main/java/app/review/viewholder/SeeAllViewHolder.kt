/*
 * Binds the see-all card. With see-all data, the first tap on the button in each 500 ms passes the
 * card's content to the state listener. Without data the click listener is cleared and nothing
 * else happens.
 */
package app.review.viewholder

import app.review.card.ReviewListItem
import app.review.card.ReviewSeeAllCardItem
import com.telvilia.mobile.video.databinding.ItemReviewSeeAllCardBinding
import playback.listeners.StateListener
import ui.clicks.clicks
import java.util.concurrent.TimeUnit

class SeeAllViewHolder(private val binding: ItemReviewSeeAllCardBinding,
                       private val listener: StateListener?
): ReviewViewHolder(binding) {

    override fun bind(position: Int, list: ReviewListItem?) {
        if(list !is ReviewSeeAllCardItem) return
        val seeAllCardData = list.data?.seeAllData
        if(seeAllCardData == null) {
            binding.buttonSeeAll.setOnClickListener(null)
            return
        }
        binding.buttonSeeAll.let {
            it.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                listener?.onStateChanged(seeAllCardData.content)
            }
        }
    }

}
