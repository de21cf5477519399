/*
 * Binds one review row: rating, expandable text, spoiler gating, reviewer, date and helpful line,
 * overflow menu and thumb reactions. State that has to survive view recycling, such as isExpanded,
 * hasSpoilerWarning and the thumb values, lives on the shared ReviewCardData and ThumbUpInfo
 * objects. bind reads them to rebuild the views, and the nested Action1 click handlers change them
 * and then redraw only the views they affect. Every click stream is throttled to its first event
 * per 500 ms. Results leave through cardListener (menu and spoiler reveal) and thumbListener
 * (reaction changes).
 */
package app.review.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.review.card.ReviewCard
import app.review.card.ReviewCardData
import app.review.card.ReviewListItem
import app.review.card.ThumbAction
import app.review.card.ThumbUpInfo
import app.util.formatWithDatePattern
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.views.RevampThumbButton
import com.telvilia.mobile.video.databinding.ItemRevampReviewCardBinding
import com.telvilia.mobile.video.features.review.ReviewListController
import playback.listeners.EventListener2
import playback.listeners.ReadyListener
import review.Review
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class ReviewCardViewHolder(
    val binding: ItemRevampReviewCardBinding,
    private val cardListener: ReadyListener?,
    private val thumbListener: EventListener2?,
    private val canReportReview: Boolean
):ReviewViewHolder(binding) {
    private val context = binding.root.context

    override fun bind(position: Int, item: ReviewListItem?) {
        if(item !is ReviewCard) return
        val data = item.data?.cardData ?: return
        val review = data.review
        // Writes the adapter position into the review model itself, so it is overwritten each time
        // the row is rebound at a new position.
        review.itemPosition = position
        // The user's own review gets a gray highlight background; every other review gets the
        // normal background.
        binding.root.setBackgroundResource(if (review.myReview) R.color.list_item_highlight_gray else R.color.background)

        binding.ratingBar.rating = review.rating.toFloat()

        binding.reviewText.apply {
            // Expansion state comes from the card data, not the view, so a recycled view shows the
            // state this card had last.
            ReviewListController.setTextExpanded(this, data.isExpanded)
            text = review.reviewText
            visibility = if (review.reviewText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A tap toggles expansion through HelpfulClickListener, which does nothing while a
            // spoiler warning is pending.
            RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(HelpfulClickListener(data, this))
        }

        val spoilerReviewText = binding.spoilerCardButtonTextView
        // Posted so the touch area is expanded after this bind finishes and the view has its
        // bounds.
        spoilerReviewText.post {
            spoilerReviewText.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_medium))
        }


        RxView.clicks(spoilerReviewText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(SpoilerRevealListener(data,this,review))

        // True only for another user's review that has text and is flagged as a spoiler.
        val isSpoilerReview = shouldCollapseSpoiler(
            review
        )
        val isSpoilerData = data.hasSpoilerWarning
        // Three outcomes. A spoiler with its warning pending shows only the spoiler card. A
        // spoiler already revealed shows the text plus the spoiler message. A non-spoiler shows
        // the text with neither. These assignments replace the text visibility set above.
        binding.textSpoilerMessage.visibility = if (isSpoilerReview && !isSpoilerData) View.VISIBLE else View.GONE
        binding.reviewText.visibility = if (isSpoilerReview && isSpoilerData) View.GONE else View.VISIBLE
        binding.spoilerCardContainer.visibility = if (isSpoilerReview && isSpoilerData) View.VISIBLE else View.GONE

        binding.reviewerName.text = if(review.reviewer ==  null) "" else review.reviewer
        val dateView= binding.reviewDateInfo
        // When the review has no createdAt this is "", and it is passed to format2 as the fallback
        // text.
        val createdAtInfo = review.createdAt?.formatWithDatePattern(context) ?: ""
        val createdAtFormatDate =  DateTextFormatter.format2(dateView.context, DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,review.createdAt, createdAtInfo)

        // Example for another user's review with formatted date D: "  •  D " is trimmed to "•  D".
        // For the user's own review with helpfulCount 3, the helpful label is appended after a
        // second bullet. The label is never added when helpfulCount is 0.
        val createdAt = if(createdAtFormatDate.isEmpty()) "  •  "+ if(review.myReview && review.helpfulCount > 0) " •  " +context.getString(R.string.label_helpful_for_x_people,review.helpfulCount)
                                                                                                else ""
                                                    else "  •  "+ createdAtFormatDate + " " + if(review.myReview && review.helpfulCount > 0) " •  " +context.getString(R.string.label_helpful_for_x_people,review.helpfulCount) else ""
        binding.reviewDateInfo.text = createdAt.trim()

        binding.reviewMenu.apply {
            // The menu sends the review and its content to cardListener.onLoaded; with no
            // listener, a tap does nothing.
            RxView.clicks(this).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe { cardListener?.onLoaded(review, data.reviewContent) }
            // INVISIBLE instead of GONE keeps the row layout stable when the menu is not offered.
            visibility = if (!review.myReview && !canReportReview) View.INVISIBLE else View.VISIBLE

            // The touch area is only expanded when the menu can actually be tapped.
            if(visibility == View.VISIBLE) {
                post {
                    this.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
                }

            }

        }

        // Thumb buttons are bound only when the card carries thumb info. Otherwise they are hidden
        // and cleared.
        data.thumbUpInfo?.let {
            bindThumbButtons(position, review.reviewId,it)
        } ?: run {
            // Setting null click listeners removes the ones RxView.clicks installed on an earlier
            // bind, so a recycled row cannot send thumb events for a previous review.
            binding.reactionGroup.visibility = View.GONE
            bindThumbState(null)
            binding.reviewThumbUpButton.setOnClickListener(null)
            binding.reviewThumbDownButton.setOnClickListener(null)
        }
    }

    /**
     * Own reviews and reviews without text are never collapsed, even when flagged as spoilers.
     */
    private fun shouldCollapseSpoiler(data: Review) = !data.reviewText.isNullOrEmpty() && data.hasSpoiler && !data.myReview
    private fun bindThumbButtons(position: Int, reviewId: String, thumbUp: ThumbUpInfo) {
        binding.reactionGroup.apply {
            // Only an explicit true shows the reactions; false or null hides them.
            visibility = if(thumbUp.thumbUpAvailable != true) View.GONE else View.VISIBLE
        }

       bindThumbState(thumbUp)

        // Each handler closes over this bind's ThumbUpInfo, position and reviewId, and a fresh
        // subscription is made on every bind.
        RxView.clicks(binding.reviewThumbUpButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ThumbUpClickListener(thumbUp, this, position, reviewId, binding.reviewThumbUpButton))

        RxView.clicks(binding.reviewThumbDownButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ThumbDownClickListener(thumbUp, this, position, reviewId, binding.reviewThumbDownButton))
    }

    /**
     * A null info deselects both buttons and shows a count of 0.
     */
    private fun bindThumbState(thumbUp: ThumbUpInfo?) {
        val thumbAction = thumbUp?.thumbAction
        binding.reviewThumbUpButton.isSelected = thumbAction == ThumbAction.UP
        binding.reviewThumbDownButton.isSelected = thumbAction == ThumbAction.DOWN

        bindThumbCount(thumbUp?.thumbUpCount)
    }

    private fun bindThumbCount(thumbUpCount: Int?) {
        // Only the up button shows a count, and a null count is shown as 0.
        binding.reviewThumbUpButton.setCounter(thumbUpCount ?: 0)
    }

    /**
     * Toggles the up reaction. isSelected is read before the redraw to get the old state, and
     * again after it to get the new one.
     */
    class ThumbUpClickListener(
        private val thumbUp: ThumbUpInfo,
        private val holder: ReviewCardViewHolder,
        private val position: Int,
        private val reviewId: String,
        private val button: RevampThumbButton
    ) :
        Action1<Any?> {
        override fun call(t: Any?) {
            // Copied before any change so thumbListener receives the state from before the click.
            val preThumbUpInfo = thumbUp.copy()
            // Example: unselected with count 5 becomes UP with count 6. A second tap gives NONE
            // and 5. A null count stays null.
            thumbUp.thumbAction = if (button.isSelected) ThumbAction.NONE else ThumbAction.UP
            thumbUp.thumbUpCount = when {
                button.isSelected -> thumbUp.thumbUpCount?.minus(1)
                else -> thumbUp.thumbUpCount?.plus(1)
            }
            holder.bindThumbState(thumbUp)

            holder.thumbListener?.onEvent(
                position,
                reviewId,
                preThumbUpInfo,
                when {
                // By this point bindThumbState has updated the button, so isSelected already holds
                // the new state and UP is reported only when the reaction was just turned on.
                button.isSelected ->  ThumbAction.UP
                else -> ThumbAction.NONE
            })

        }
    }

    /**
     * Toggles the down reaction; only the up count is tracked, so down taps change it only when
     * they remove an up vote.
     */
    class ThumbDownClickListener(
        private val thumbUp: ThumbUpInfo,
        private val holder: ReviewCardViewHolder,
        private val position: Int,
        private val reviewId: String,
        private val button: RevampThumbButton
    ) :
        Action1<Any?> {
        override fun call(t: Any?) {
            val preThumbUpInfo = thumbUp.copy()
            thumbUp.thumbAction = if (button.isSelected) ThumbAction.NONE else ThumbAction.DOWN
            thumbUp.thumbUpCount = when {
                // The up button's selection is read before the redraw. For example, up selected
                // with count 6 followed by a down tap gives DOWN and count 5; with up not selected
                // the count is left unchanged.
                holder.binding.reviewThumbUpButton.isSelected -> thumbUp.thumbUpCount?.minus(1)
                else -> thumbUp.thumbUpCount
            }


            holder.bindThumbState(thumbUp)

            holder.thumbListener?.onEvent(
                position,
                reviewId,
                preThumbUpInfo,
                when{
                    // Read after bindThumbState, so DOWN is reported only when the down reaction
                    // was just turned on.
                    button.isSelected -> ThumbAction.DOWN
                    else -> ThumbAction.NONE
                }
            )
        }
    }

    /**
     * Toggles the text between collapsed and expanded and stores the result on the card data, so
     * rebinding keeps it; it has no effect while a spoiler warning is pending.
     */
    class HelpfulClickListener(private val cardData: ReviewCardData,private val reviewText: AppCompatTextView) : Action1<Any?> {
        override fun call(t: Any?) {
            if(!cardData.hasSpoilerWarning) {
                cardData.isExpanded = !cardData.isExpanded
                ReviewListController.setTextExpanded(reviewText, cardData.isExpanded)
            }
        }
    }

    /**
     * Reveals a spoiler once. Clearing hasSpoilerWarning makes later binds show the text with the
     * spoiler message, and the views are switched directly here without a rebind. Only the first
     * reveal calls cardListener.onFailed with the review and its content.
     */
    class SpoilerRevealListener(private val cardData: ReviewCardData,private val holder: ReviewCardViewHolder,private val review: Review) : Action1<Any?> {
        override fun call(t: Any?) {
            if(cardData.hasSpoilerWarning) {
                cardData.hasSpoilerWarning =  false

                holder.apply {
                    binding.spoilerCardContainer.visibility = View.GONE
                    binding.textSpoilerMessage.visibility = View.VISIBLE
                    binding.reviewText.visibility = View.VISIBLE
                    cardListener?.onFailed(review, cardData.reviewContent)
                }
            }

        }
    }
}
