/*
 * Binds a title the user has not reviewed yet: a poster, its name, an info line, a rating bar and
 * a menu button. Choosing a star rating reports it through `scoreListener.onMetrics` with the
 * rating, review id, content and bind position. After 300 ms the bar is reset to 0, and the
 * listener ignores a zero value, so the reset does not report again. Menu taps are throttled and
 * go to `cardListener.onLoaded`.
 */
package app.review.viewholder

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.review.card.ReviewCardData
import app.review.card.ReviewListItem
import app.review.card.UnreviewedCard
import app.util.loadImageWithPlaceholder
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.views.ReviewRatingBar
import com.telvilia.mobile.video.databinding.ItemUnreviewedCardBinding
import playback.listeners.MetricsListener
import playback.listeners.ReadyListener
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

import com.jakewharton.rxbinding.view.RxView
private const val CLICK_THROTTLE_INTERVAL = 500L

class UnreviewedCardViewHolder(
    binding: ItemUnreviewedCardBinding,
    private val scoreListener: MetricsListener?,
    private val cardListener: ReadyListener?
) : ReviewViewHolder(binding) {

    private val context: Context = binding.root.context
    private val posterView: ImageView = binding.imagePoster
    private val titleView: AppCompatTextView = binding.reviewContentTitle
    private val infoView: AppCompatTextView = binding.reviewContentInfo
    private val ratingBar: ReviewRatingBar = binding.ratingBar
    private val menuButton: AppCompatImageView = binding.reviewMenu

    /**
     * The dimension is read in pixels and truncated to Int once per holder, then passed to the
     * image loader as the target width.
     */
    private val posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()

    override fun bind(position: Int, item: ReviewListItem?) {
        // data binding
        if (item !is UnreviewedCard) return

        val data: ReviewCardData = item.data?.cardData ?: return
        val review = data.review
        val reviewContent = data.reviewContent
        val meta = reviewContent?.meta

        // 포지션 업데이트
        review.itemPosition = position

        // Unreviewed 항목 바인딩
        // 1. 컨텐츠 포스터
        posterView.loadImageWithPlaceholder(
            context = context,
            imageUrl = meta?.posterUrl ?: "",
            targetWidth = posterWidth)

        // 2. 컨텐츠 타이틀
        titleView.text = reviewContent?.name?: ""

        // 4. 컨텐츠 부가 정보
        val runningTime = if (reviewContent?.type == "MOVIE") meta?.runningTime ?: "" else ""
        var ageRating = meta?.ageRating ?: ""
        val releaseYear = meta?.releaseYear?.toString() ?: ""

        // A bullet goes before the age rating only when a running time precedes it, and an empty
        // rating stays empty. For example, a MOVIE with running time "1h 40m", rating "12" and
        // year 2019 gives "1h 40m  •  12  •  2019". A non-movie with the same rating and year
        // gives " 12  •  2019".
        ageRating = when {
            ageRating.isNotEmpty() && runningTime.isNotEmpty() -> " \u2022  $ageRating"
            ageRating.isEmpty() -> ""
            else -> ageRating
        }

        // The year gets a bullet only when a running time or age rating comes before it; otherwise
        // it stands alone.
        val releaseYearText = when {
            releaseYear.isNotEmpty() && (runningTime.isNotEmpty() || ageRating.isNotEmpty()) -> " \u2022  $releaseYear"
            releaseYear.isNotEmpty() -> releaseYear
            else -> ""
        }
        // Empty parts still leave their separating spaces, so with all three empty the text is two
        // spaces.
        infoView.text = "$runningTime $ageRating $releaseYearText"

        // 5. 평점
        ratingBar.setListener(object : ReviewRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Float) {
                // A zero rating is ignored, so if the rating = 0f reset below calls back here,
                // no second rating is reported.
                if (rating == 0f) return

                // `position` is the value captured at this bind, not read again when the rating
                // changes.
                scoreListener?.onMetrics(rating, review.reviewId, reviewContent, position)

                // 0.3초 뒤에 평점 초기화
                val ratingBar = ratingBar
                // Reset after 300 ms so the chosen stars stay visible briefly before the bar
                // clears for the next title.
                ratingBar.postDelayed(
                    {
                        resetRating(ratingBar)
                    }, 300L)
            }

            private fun resetRating(ratingBar: ReviewRatingBar) {
                ratingBar.rating = 0f
            }
        })

        // 6. 메뉴 아이콘
        RxView.clicks(menuButton).throttleFirst(CLICK_THROTTLE_INTERVAL, TimeUnit.MILLISECONDS).subscribe {
            // Throttled to the first tap per 500 ms; `reviewContent` may be null.
            cardListener?.onLoaded(review, reviewContent)
        }

        // 아이콘 버튼의 TouchArea 보정.
        menuButton.post {
            // Posted so the expansion runs after the current bind, on a later pass of the UI
            // message queue.
            menuButton.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
        }
    }

}
