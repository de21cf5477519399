/*
 * Renders the placeholder row shown when a review list has no reviews. It only acts on a
 * MyReviewEmptyCard2 whose data and cardData are both present. The title, message and text link
 * are then chosen from the review status string and the hasUnreviewedContent flag, and link clicks
 * go to the optional CompletionListener.
 */
package app.review.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ItemMyReviewEmptyBinding
import app.review.card.MyReviewEmptyCard2
import app.review.card.ReviewListItem
import playback.listeners.CompletionListener
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class EmptyReviewViewHolder(binding: ItemMyReviewEmptyBinding,private val listener: CompletionListener?) : ReviewViewHolder(binding) {
    private val context = binding.root.context
    private val titleView: AppCompatTextView = binding.title
    private val messageView: AppCompatTextView = binding.message
    private val iconView: AppCompatImageView = binding.icon
    private val textLinkView: AppCompatTextView = binding.textLink

    override fun bind(position: Int, item: ReviewListItem?) {
        if(item !is MyReviewEmptyCard2) return
        val myReviewEmpty = item.data?: return
        val data = myReviewEmpty.cardData ?: return

        // The icon is hidden on every successful bind, whatever the status.
        iconView.visibility = View.GONE

        // Only the exact status "REVIEWED" picks the second title; any other value, including
        // null, falls back to the default one.
        titleView.text =  if (data.myReviewStatus == "REVIEWED") context.getString(R.string.review_empty_title_2)
        else context.getString(R.string.review_empty_title)

        // The second message needs both conditions: "REVIEWED" with hasUnreviewedContent true
        // gives message_2, while "REVIEWED" with nothing left to review still gets the default
        // message.
        messageView.text = if(data.myReviewStatus == "REVIEWED" && data.hasUnreviewedContent) context.getString(R.string.review_empty_message_2)
        else context.getString(R.string.review_empty_message)

        textLinkView.apply {
            // INVISIBLE keeps the link's space in the layout. For example, "UNREVIEWED" hides it,
            // as does any status with hasUnreviewedContent false, and "REVIEWED" with unreviewed
            // content shows it.
            visibility =  if(data.myReviewStatus == "UNREVIEWED"
                || !data.hasUnreviewedContent
            ) View.INVISIBLE else View.VISIBLE

            // throttleFirst passes only the first click in each 500 ms window, so a double tap
            // calls onComplete once.
            RxView.clicks(this).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe { listener?.onComplete() }
        }
    }
}
