/*
 * Binds the eligibility info card. For that card type only, each bind subscribes to close-button
 * clicks, throttled so only the first tap in each 500 ms window reports the adapter position to
 * the progress listener. Once the button is laid out, its touch area is widened.
 */
package app.review.viewholder

import androidx.appcompat.widget.AppCompatImageView
import app.review.card.ReviewEligibilityInfoCard
import app.review.card.ReviewListItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemReviewEligibilityInfoCardBinding
import playback.listeners.ProgressListener
import ui.clicks.clicks
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

class EligibilityInfoViewHolder(private val binding: ItemReviewEligibilityInfoCardBinding,
                                private val listener: ProgressListener?
): ReviewViewHolder(binding) {
    private val context = itemView.context

    override fun bind(position: Int, list: ReviewListItem?) {
        if(list !is ReviewEligibilityInfoCard) return
        with(binding.closeButton) {
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                listener?.onProgress(position)
            }
            // Posted so the widening runs after the current layout pass, when the button has its
            // bounds.
            post {
                applySmallTouchSpace(this)
            }
        }
    }

    private fun applySmallTouchSpace(view: AppCompatImageView) {
        view.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
    }
}
