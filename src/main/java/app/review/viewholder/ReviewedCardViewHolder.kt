/*
 * Binds a review the user has already written: content title, star rating, expandable review text,
 * spoiler notice, date with a helpful count, a menu button and a write-review prompt shown only
 * when the text is empty. The expanded state lives on `ReviewCardData.isExpanded`, not on the
 * view. `HelpfulClickListener` flips it, and `bind` reapplies it, so a recycled holder shows each
 * card's own state. Menu taps go to `cardListener.onLoaded` and write-review taps to `onPrepared`,
 * both with the review and its content. `playHighlightIfAttached` runs a highlight that fades in
 * over 400 ms, holds 1200 ms, fades out over 400 ms and ends invisible.
 */
package app.review.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.review.card.ReviewCardData
import app.review.card.ReviewListItem
import app.review.card.ReviewedCard
import app.util.formatWithDatePattern
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.databinding.ItemReviewedCardBinding
import com.telvilia.mobile.video.features.review.ReviewListController
import playback.listeners.ReadyListener
import review.Review
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
private const val CLICK_THROTTLE_INTERVAL = 500L

/**
 * 리뷰, 사용자의 [ReviewCardData]와 연동하는 VIEW
 **/
internal class ReviewedCardViewHolder(
    binding: ItemReviewedCardBinding,
    private val cardListener: ReadyListener?
): ReviewViewHolder(binding) {

    private val context: Context = binding.root.context
    private val titleView : AppCompatTextView = binding.reviewContentTitle
    private val ratingBar : ReviewRatingBar = binding.ratingBar
    private val contentView : AppCompatTextView = binding.reviewText
    private val infoView: AppCompatTextView = binding.reviewInfo
    private val spoilerView: AppCompatTextView = binding.textSpoilerAlert
    private val menuButton: AppCompatImageView = binding.reviewMenu
    private val writeReviewView: AppCompatTextView = binding.writeReviewText
    /**
     * `bind` never touches this view; only `showHighlight` and `hideHighlight` change its alpha
     * and visibility.
     */
    private val highlightView: View = binding.viewHighlight

    /**
     * data는 Review 와 ReviewContent 의 조합
     */
    override fun bind(position: Int, item: ReviewListItem?) {
        if (item !is ReviewedCard) return
        // With no card data the method returns early, so every view keeps whatever the previous
        // bind set.
        val data: ReviewCardData = item.data?.cardData ?: return
        val review = data.review
        val reviewContent = data.reviewContent

        // 포지션 업데이트
        review.itemPosition = position

        // Reviewed 항목 바인딩
        // 1. 컨텐츠 타이틀
        titleView.text = reviewContent?.name?: ""

        // 2. 리뷰 평점
        ratingBar.rating = review.rating.toFloat()

        // 3. 메인 텍스트 (본문 vs 미리보기)
        ReviewListController.setTextExpanded(contentView, data.isExpanded)
        contentView.text = review.reviewText
        // A null or empty text hides the body, and the write-review prompt further down becomes
        // visible under exactly the same condition.
        contentView.visibility = if(review.reviewText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener flips isExpanded on the card data rather than on the view, so setTextExpanded
        // above restores the right state after rebinding.
        RxView.clicks(contentView).throttleFirst(CLICK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe(HelpfulClickListener(data, contentView))

        // 3-1. 스포일러
        spoilerView.visibility = if(review.shouldShowSpoiler()) View.VISIBLE else View.GONE

        // 4. 리뷰 날짜와 상호작용 총계
        infoView.text = DateTextFormatter.format2(
            infoView.context,
            DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD,
            review.createdAt,
            review.createdAt?.let { it.formatWithDatePattern(context) } ?: ""
        ) + " " + if(review.helpfulCount > 0) " \u2022  ${context.getString(R.string.label_helpful_for_x_people, review.helpfulCount)}" else ""

        // 5. 메뉴 아이콘
        menuButton.visibility = View.VISIBLE
        // Throttled to the first tap per 500 ms; the listener receives the review and its content,
        // which may be null.
        RxView.clicks(menuButton).throttleFirst(CLICK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).subscribe {
            cardListener?.onLoaded(review, reviewContent)
        }
        // 아이콘 버튼의 TouchArea 보정.
        menuButton.post {
            // Posted, so it runs on a later pass of the UI message queue rather than during the
            // bind itself.
            menuButton.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
        }

        // 5. 리뷰 작성하기
        writeReviewView.visibility = if(review.reviewText.isNullOrEmpty()) View.VISIBLE else View.GONE
        // This button is visible only when the review text is null or empty, so this callback can
        // only fire from that state.
        RxView.clicks(writeReviewView).throttleFirst(CLICK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).subscribe {
            cardListener?.onPrepared(review, reviewContent)
        }
    }

    /**
     * Needs both flags: a review marked `hasSpoiler` with empty text shows no spoiler notice.
     */
    private fun Review.shouldShowSpoiler() : Boolean {
        return !reviewText.isNullOrEmpty() && hasSpoiler
    }

    /**
     * The listener makes the view visible when the fade starts and schedules `hideHighlight` 1200
     * ms after it ends.
     */
    private fun showHighlight() {
        highlightView.animate()
            .alpha(1.0f)
            .setDuration(400)
            .setListener(HighlightShowListener(highlightView, this))
    }

    /**
     * Fades to alpha 0 over 400 ms; the listener then sets the view to INVISIBLE.
     */
    private fun hideHighlight() {
        highlightView.animate()
            .alpha(0.0f)
            .setDuration(400)
            .setListener(HighlightHideListener(highlightView))
    }

    /**
     * A detached holder skips the animation entirely rather than queueing it.
     */
    fun playHighlightIfAttached() {
        if(itemView.isAttachedToWindow) showHighlight()
    }

    /**
     * 리뷰 본문 클릭 시 본문 펼침 상태를 전환한다.
     */
    class HelpfulClickListener<T>(
        private val data: ReviewCardData,
        private val view: AppCompatTextView
    ) : Action1<T> {
        override fun call(v: T?) {
            toggleHelpful(v)
        }

        /**
         * The emitted click value is ignored; each call flips the stored flag and applies the new
         * value to the text view.
         */
        private fun toggleHelpful(v: T?) {
            data.isExpanded = !data.isExpanded
            ReviewListController.setTextExpanded(view, data.isExpanded)
        }
    }

    class HighlightHideListener(
        private val view: View
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Runs only after the fade-out finishes, so the view stays laid out until alpha
            // reaches 0.
            view.visibility = View.INVISIBLE
        }
    }

    class HighlightShowListener(
        private val view: View,
        private val holder: ReviewedCardViewHolder
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // Set at the start so the fade-in is drawn even if the view was INVISIBLE from an
            // earlier hide.
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.postDelayed(
                {
                    // The 1200 ms delay is the hold time at full alpha before fading back out.
                    holder.hideHighlight()
                }, 1200L)
        }
    }

    companion object

}
