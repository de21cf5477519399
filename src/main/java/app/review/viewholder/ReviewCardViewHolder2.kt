/*
 * Binds one review into a card: rating, expandable text, spoiler blur, reviewer and date line,
 * menu, write prompt and thumb buttons. Per-card state (isExpanded, hasSpoilerWarning,
 * thumbUpInfo) lives on the card data, so each bind rebuilds the view from it and taps mutate it
 * before redrawing. Spoiler reveal, menu and write-prompt taps go to cardListener and thumb
 * changes go to thumbListener. Each tap stream passes only its first click per 500 ms.
 */
package app.review.viewholder

import eightbitlab.com.blurview.RenderScriptBlur
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.review.card.ReviewListItem
import app.review.card.ReviewCard
import app.review.card.ThumbAction
import app.review.card.ThumbUpInfo
import app.util.formatWithDatePattern
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.ItemReviewCardBinding
import com.telvilia.mobile.video.features.review.ReviewListController
import playback.listeners.EventListener2
import playback.listeners.ReadyListener
import review.Review
import ui.clicks.clicks
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

class ReviewCardViewHolder2(val binding: ItemReviewCardBinding,
                            private val cardListener: ReadyListener?,
                            private val thumbListener: EventListener2?,
                            private val canReportReview: Boolean
): ReviewViewHolder(binding) {
    private val context = binding.root.context

    override fun bind(position: Int, list: ReviewListItem?) {
        if(list !is ReviewCard) return
        val reviewCardData = list.data?.cardData
        if(reviewCardData == null) return
        val review = reviewCardData.review

        review.itemPosition = position
        binding.root.setBackgroundResource(if (review.myReview) R.color.list_item_highlight_gray else R.color.background)
        binding.ratingBar.rating = review.rating.toFloat()
        with(binding.reviewText) {
            // Expansion is applied from the stored flag before the text is set, so a recycled view
            // shows this card's state rather than the previous one's.
            ReviewListController.setTextExpanded(this, reviewCardData.isExpanded)
            setText(review.reviewText)
            visibility = if (review.reviewText.isNullOrEmpty()) View.GONE else View.VISIBLE
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                // While the spoiler warning is up the text cannot be toggled; the flag is written
                // back to the card data, so the state survives rebinding.
                if (!reviewCardData.hasSpoilerWarning) {
                    reviewCardData.isExpanded = !reviewCardData.isExpanded
                    ReviewListController.setTextExpanded(this, reviewCardData.isExpanded)
                }
            }
        }
        binding.textWarningSubtitle.let {
            it.post {
                applyMediumTouchSpace(it)
            }
            it.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                // Reveal happens once: the flag is cleared here, so later taps on the subtitle do
                // nothing, and the card is reported through onFailed with its content.
                if (reviewCardData.hasSpoilerWarning) {
                    reviewCardData.hasSpoilerWarning = false
                    binding.shadowView.visibility = View.GONE
                    binding.blurView.visibility = View.GONE
                    binding.textSpoilerAlert.visibility = View.VISIBLE
                    cardListener?.onFailed(review, reviewCardData.reviewContent)
                }
            }
        }

        // status is true only for a non-empty review by someone else that is marked as a spoiler.
        // Not a spoiler: shadow, blur and alert all gone. Spoiler still hidden: shadow and blur
        // shown, alert gone. Spoiler revealed: shadow and alert shown, blur gone.
        shouldShowSpoiler(review).let { status ->
            binding.blurView.setupWith(binding.root)
                    .setBlurAlgorithm(RenderScriptBlur(context))
                    .setBlurRadius(2f)
                    .setBlurAutoUpdate(false)
                    .setHasFixedTransformationMatrix(false)
            binding.shadowView.visibility = if (status) View.VISIBLE else View.GONE
            binding.blurView.visibility = if (status && reviewCardData.hasSpoilerWarning) View.VISIBLE else View.GONE
            binding.textSpoilerAlert.visibility = if (status && !reviewCardData.hasSpoilerWarning) View.VISIBLE else View.GONE
        }

        binding.reviewerName.text = review.reviewer ?: ""
        with(binding.reviewDateInfo) {
            // Example: someone else's review gives "  •  <date> ", while the user's own review
            // with helpfulCount 3 adds " •  " and the helpful-for-3 label. The last argument to
            // format2 is an empty string when createdAt is null.
            text = "  \u2022  " +
                DateTextFormatter.format2(context, DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
                        review.createdAt, review.createdAt?.formatWithDatePattern(this@ReviewCardViewHolder2.context) ?: "") +
                " " +
                if (review.myReview && review.helpfulCount > 0) {
                    " \u2022  " + this@ReviewCardViewHolder2.context.getString(R.string.label_helpful_for_x_people, review.helpfulCount)
                } else {
                    ""
                }
        }
        with(binding.reviewMenu) {
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                cardListener?.onLoaded(review, reviewCardData.reviewContent)
            }
            // INVISIBLE rather than GONE keeps the menu's space in the row when the user may
            // neither edit nor report; the touch area is widened only when it can be tapped.
            visibility = if (review.myReview || canReportReview) View.VISIBLE else View.INVISIBLE
            if(visibility == View.VISIBLE) {
                post {
                    applySmallTouchSpace(this)
                }
            }
        }
        with(binding.writeReviewText) {
            visibility = if (review.myReview && review.reviewText.isNullOrEmpty()) View.VISIBLE else View.GONE
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                cardListener?.onPrepared( review, reviewCardData.reviewContent)
            }
        }
        // No thumb info: hide the reaction group, clear both selections, show a count of 0 and
        // drop the click listeners, so nothing from the previous card stays.
        reviewCardData.thumbUpInfo?.run {
            bindThumbButtons(position, review.reviewId, this)
        } ?: run {
            binding.reactionGroup.visibility = View.GONE
            updateThumbState(null)
            binding.reviewThumbUpButton.setOnClickListener(null)
            binding.reviewThumbDownButton.setOnClickListener(null)
        }
    }

    private fun bindThumbButtons(position: Int, reviewId: String, thumbModel: ThumbUpInfo) {
        // A null thumbUpAvailable counts as unavailable.
        binding.reactionGroup.visibility = if (thumbModel.thumbUpAvailable == true) View.VISIBLE else View.GONE
        updateThumbState(thumbModel)
        with(binding.reviewThumbUpButton) {
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                // The copy is taken before mutation so the listener receives the state prior to
                // this tap.
                val oldModel: ThumbUpInfo = thumbModel.copy()
                // isSelected still holds the pre-tap state here. Example: count 4 and not selected
                // gives UP with count 5; selected gives NONE with count 3. A null count stays
                // null.
                thumbModel.thumbAction = if (!isSelected) ThumbAction.UP else ThumbAction.NONE
                thumbModel.thumbUpCount = thumbModel.thumbUpCount?.let { count ->
                    if (isSelected) count - 1 else count + 1
                }
                updateThumbState(thumbModel)
                // updateThumbState has already changed isSelected, so the reported action is the
                // new one.
                thumbListener?.onEvent(position, reviewId, oldModel, if (isSelected) ThumbAction.UP else ThumbAction.NONE)
            }
        }
        with(binding.reviewThumbDownButton) {
            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                val oldModel: ThumbUpInfo = thumbModel.copy()
                thumbModel.thumbAction = if (!isSelected) ThumbAction.DOWN else ThumbAction.NONE
                // a thumb-up that was set is withdrawn, so its count drops by one
                with(binding.reviewThumbUpButton) {
                    thumbModel.thumbUpCount = if (isSelected) thumbModel.thumbUpCount?.minus(1) else thumbModel.thumbUpCount
                }
                updateThumbState(thumbModel)
                // Reported after the update, so DOWN means the down button is now selected.
                thumbListener?.onEvent(position, reviewId, oldModel, if (isSelected) ThumbAction.DOWN else ThumbAction.NONE)
            }
        }
    }

    /**
     * A null model clears both selections and shows 0; because one action drives both buttons,
     * they never both appear selected.
     */
    private fun updateThumbState(thumbModel: ThumbUpInfo?) {
        val action: ThumbAction? = thumbModel?.thumbAction
        binding.reviewThumbUpButton.isSelected = action === ThumbAction.UP
        binding.reviewThumbDownButton.isSelected = action === ThumbAction.DOWN
        setThumbCount(thumbModel?.thumbUpCount)
    }

    private fun setThumbCount(thumbUpCount: Int?) {
        binding.reviewThumbUpButton.setCounter(thumbUpCount ?: 0)
    }

    /**
     * Own reviews and empty reviews are never hidden behind the spoiler blur.
     */
    private fun shouldShowSpoiler(data: Review): Boolean {
        return !data.reviewText.isNullOrEmpty() && data.hasSpoiler && !data.myReview
    }

    private fun applyMediumTouchSpace(view: AppCompatTextView) {
        view.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_medium))
    }

    private fun applySmallTouchSpace(view: AppCompatImageView) {
        view.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
    }
}
