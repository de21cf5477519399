/*
 * Shows a row made of a star with a rating, a formatted review count in parentheses, and up to
 * three metadata texts separated by bullets; the third text becomes an age badge when it is a
 * known content rating. The constructor picks one of three layouts from the preferredMode argument
 * or the XML attribute, inflates only that binding, and gathers its child views into MetadataViews
 * so every setter works the same whatever the layout. Each data setter updates its own views and
 * then calls updateVisibility, which recomputes text and bullet visibility from all five fields
 * together. Review count taps go through a throttled Rx subscription that is replaced whenever the
 * callback changes.
 */
package com.telvilia.mobile.video.features.discover.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.flags.SlowFrameFlags
import app.model.ContentRatingFilter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutRatingAndMetadataBinding
import com.telvilia.mobile.video.databinding.LayoutRatingAndMetadataSmallBinding
import com.telvilia.mobile.video.databinding.LayoutRatingAndMetadataTinyBinding
import rx.Subscription
import rx.functions.Action1
import ui.clicks.ViewClickObservable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

/**
 * 평점, 후기, 메타정보 뷰.
 *
 * rating, ratingCount, firstText, secondText, thirdText를 데이터 필드로 가진다.
 * thirdText가 등급 값이면 배지로 표시한다.
 *
 * 각각의 데이터 필드가 null이 아닐 떄 해당 UI가 보이게 하고, 데이터를 뷰에 할당한다.
 */
class RatingAndMetadataView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        preferredMode: DisplayMode? = null
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 모드별로 별도 레이아웃 사용
     */
    enum class DisplayMode {
        /**
         * Order matters here: init uses the XML attribute value as an index into values(), so 0
         * gives COMMON, 1 gives SMALL and 2 gives TINY, and reordering these changes what existing
         * layouts get.
         */
        COMMON,
        SMALL,
        TINY
    }

    private var mode: DisplayMode = DisplayMode.COMMON
    /**
     * After init only the binding that matches mode is non-null; the other two stay null.
     */
    private var commonBinding: LayoutRatingAndMetadataBinding? = null
    private var smallBinding: LayoutRatingAndMetadataSmallBinding? = null
    private var tinyBinding: LayoutRatingAndMetadataTinyBinding? = null

    /**
     * Mode에 따라 선택된 Binding의 뷰를 모아둔다
     */
    private class MetadataViews(
            mode: DisplayMode,
            defaultBinding: LayoutRatingAndMetadataBinding?,
            smallBinding: LayoutRatingAndMetadataSmallBinding?,
            tinyBinding: LayoutRatingAndMetadataTinyBinding?
    ) {
        val starView: ImageView
        val ratingView: AppCompatTextView
        val ratingCountView: AppCompatTextView
        val firstTextView: AppCompatTextView
        val secondTextView: AppCompatTextView
        val thirdTextView: AppCompatTextView
        val thirdAgeBadgeView: AppCompatTextView
        val firstBulletView: AppCompatTextView
        val secondBulletView: AppCompatTextView
        val thirdBulletView: AppCompatTextView


        /**
         * Every layout has the same ten view ids, so each branch copies them one to one;
         * requireNotNull throws IllegalArgumentException if the binding for the given mode was not
         * inflated.
         */
        init {
            when (mode) {
                DisplayMode.COMMON -> {
                    val safeBinding = requireNotNull(defaultBinding)
                    this.starView = safeBinding.iconStar
                    this.ratingView = safeBinding.textRating
                    this.ratingCountView = safeBinding.textRatingCount
                    this.firstTextView = safeBinding.firstTextView
                    this.secondTextView = safeBinding.secondTextView
                    this.thirdTextView = safeBinding.thirdTextView
                    this.thirdAgeBadgeView = safeBinding.thirdAgeBadgeView
                    this.firstBulletView = safeBinding.textFirstBullet
                    this.secondBulletView = safeBinding.textSecondBullet
                    this.thirdBulletView = safeBinding.textThirdBullet
                }
                DisplayMode.SMALL -> {
                    val safeBinding = requireNotNull(smallBinding)
                    this.starView = safeBinding.iconStar
                    this.ratingView = safeBinding.textRating
                    this.ratingCountView = safeBinding.textRatingCount
                    this.firstTextView = safeBinding.firstTextView
                    this.secondTextView = safeBinding.secondTextView
                    this.thirdTextView = safeBinding.thirdTextView
                    this.thirdAgeBadgeView = safeBinding.thirdAgeBadgeView
                    this.firstBulletView = safeBinding.textFirstBullet
                    this.secondBulletView = safeBinding.textSecondBullet
                    this.thirdBulletView = safeBinding.textThirdBullet
                }
                DisplayMode.TINY -> {
                    val safeBinding = requireNotNull(tinyBinding)
                    this.starView = safeBinding.iconStar
                    this.ratingView = safeBinding.textRating
                    this.ratingCountView = safeBinding.textRatingCount
                    this.firstTextView = safeBinding.firstTextView
                    this.secondTextView = safeBinding.secondTextView
                    this.thirdTextView = safeBinding.thirdTextView
                    this.thirdAgeBadgeView = safeBinding.thirdAgeBadgeView
                    this.firstBulletView = safeBinding.textFirstBullet
                    this.secondBulletView = safeBinding.textSecondBullet
                    this.thirdBulletView = safeBinding.textThirdBullet
                }
            }
        }
    }

    /**
     * Assigned once in init after inflation; all setters and show/hide helpers read it.
     */
    private val views: MetadataViews

    /**
     * A non-null value is shown with Float.toString, so 4.5f shows as 4.5; null goes through
     * hideRating, which also hides the count and the first bullet.
     */
    var rating: Float? = null
        set(value) {
            field = value
            value?.let {
                views.starView.show()
                views.ratingView.show()
                views.ratingView.text = it.toString()
            } ?: hideRating()

            updateVisibility()
        }

    /**
     * A non-null count also shows the star and re-renders the rating text from the current rating
     * field.
     */
    var ratingCount: Long? = null
        set(value) {
            field = value

            value?.let {
                views.starView.show()
                views.ratingView.show()
                views.ratingView.text = rating.toString()

                // With the pattern #,### a count of 12345 is formatted as 12,345 and shown as
                // (12,345).
                val decimalFormat = DecimalFormat(RATING_COUNT_FORMAT)
                val strRatingCount = decimalFormat.format(it).toString()
                views.ratingCountView.show()
                views.ratingCountView.text = "($strRatingCount)"
            } ?: hideRatingCount()

            updateVisibility()
        }

    var firstText: String? = null
        set(value) {
            field = value

            // Null and empty are treated alike: the text is cleared and the view hidden, and
            // updateVisibility then sets the matching bullet.
            if (value.isNullOrEmpty()) {
                views.firstTextView.text = ""
                views.firstTextView.hide()
            } else {
                views.firstTextView.show()
                views.firstTextView.text = value
            }
            

            updateVisibility()
        }

    var secondText: String? = null
        set(value) {
            field = value

            if (value.isNullOrEmpty()) {
                views.secondTextView.text = ""
                views.secondTextView.hide()
            } else {
                views.secondTextView.show()
                views.secondTextView.text = value
            }

            updateVisibility()
        }

    var thirdText: String? = null
        set(value) {
            field = value

            if (value.isNullOrEmpty()) {
                views.thirdTextView.text = ""
                views.thirdTextView.hide()
                views.thirdAgeBadgeView.hide()
            } else if (ContentRatingFilter.isKnownRating(value)) {
                views.thirdAgeBadgeView.show()
                views.thirdTextView.hide()

                // This one rating string is shown as ALL in the badge; any other known rating is
                // shown as given.
                if (value == "\uc804\uccb4\uad00\ub78c\uac00") {
                    views.thirdAgeBadgeView.text = "ALL"
                } else {
                    views.thirdAgeBadgeView.text = value
                }
            } else {
                views.thirdAgeBadgeView.hide()
                views.thirdTextView.show()
                views.thirdTextView.text = value
            }

            updateVisibility()
        }

    /**
     * 데이터 필드 null-check후 불필요한 경우 필드 숨김 처리
     */
    private fun updateVisibility() {
        // Runs at the end of every setter, so it overrides what the setter did: first each text
        // and its bullet follow whether the field is non-empty, then bullets are hidden when the
        // slot before them is empty, so no bullet starts the row or follows a gap.
        val metadataViews = views
        val first = firstText
        val second = secondText
        val third = thirdText

        if (first.isNullOrEmpty()) {
            metadataViews.firstTextView.hide()
            metadataViews.firstBulletView.hide()
        } else {
            metadataViews.firstTextView.show()
            metadataViews.firstBulletView.show()
        }

        if (second.isNullOrEmpty()) {
            metadataViews.secondTextView.hide()
            metadataViews.secondBulletView.hide()
        } else {
            metadataViews.secondTextView.show()
            metadataViews.secondBulletView.show()
        }

        if (third.isNullOrEmpty()) {
            metadataViews.thirdTextView.hide()
            metadataViews.thirdBulletView.hide()
        } else {
            // A known rating is already shown as the badge, so the plain text and its bullet are
            // set GONE; the badge itself is not touched here.
            val thirdVisibility = if (ContentRatingFilter.isKnownRating(third)) View.GONE else View.VISIBLE
            metadataViews.thirdBulletView.visibility = thirdVisibility
            metadataViews.thirdTextView.visibility = thirdVisibility
        }

        // Example: rating null, first empty, second non-empty: the second bullet is first shown
        // above, then hidden here, so the row starts with the second text.
        if (rating == null) {
            // rating이 없는 경우. 3칸 중 첫칸이 비는 것이므로 rating 가리기
            hideRating()
            // 첫번째 칸이 비었으므로 두번째 bullet 가리기
            if (first.isNullOrEmpty()) {
                metadataViews.secondBulletView.hide()
            }
            // 두번째 칸이 비었으므로 세번째 bullet 가리기
            if (second.isNullOrEmpty()) {
                metadataViews.thirdBulletView.hide()
            }

        } else if (rating != null && ratingCount != null) {
            // rating과 ratingCount가 모두 있는 경우. rating UI 표시
            showRating()
            // With nothing after the rating the first bullet would trail it, so it is hidden again
            // after showRating turned it on.
            if (first.isNullOrEmpty() && second.isNullOrEmpty() && third.isNullOrEmpty()) {
                metadataViews.firstBulletView.hide()
            }
            // 첫번째 칸이 비었으므로 두번째 bullet 가리기
            if (first.isNullOrEmpty()) {
                metadataViews.secondBulletView.hide()
            }
            // 두번째 칸이 비었으므로 세번째 bullet 가리기
            if (second.isNullOrEmpty()) {
                metadataViews.thirdBulletView.hide()
            }

        } else if (rating != null && ratingCount == null) {
            // 별점은 있지만 리뷰 개수가 없는 경우.
            // 4.5만 표시하기 위해 리뷰 숫자를 표시하는 뷰만 가린다
            hideRatingCount()
        }
    }

    /**
     * The first bullet goes too because it separates the rating from the first text.
     */
    fun hideRating() {
        views.starView.hide()
        views.ratingView.hide()
        views.ratingCountView.hide()
        views.firstBulletView.hide()
    }

    // 모든 데이터 필드를 null로 초기화한다.
    fun reset() {
        rating = null
        ratingCount = null
        firstText = null
        secondText = null
        thirdText = null
    }

    /**
     * Also shows the count view, so updateVisibility calls it only when both rating and
     * ratingCount are set.
     */
    fun showRating() {
        views.starView.show()
        views.ratingView.show()
        views.firstBulletView.show()
        views.ratingCountView.show()
    }

    init {
        // Final mode precedence: the preferredMode argument, then the XML attribute, then COMMON.
        mode = DisplayMode.COMMON

        // read Mode attribute from XML
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.RatingAndMetadataView).let {
                // Reads index 0 of the styleable array; the default keeps COMMON's ordinal when
                // the attribute is absent.
                val id = it.getInt(0, mode.ordinal)
                mode = DisplayMode.values()[id]
                // The TypedArray must be recycled once the value is read.
                it.recycle()
            }
        }

        mode = preferredMode ?: mode

        // Inflates with attachToRoot true, so the chosen layout becomes this view's child.
        when (mode) {
            DisplayMode.COMMON -> {
                commonBinding = LayoutRatingAndMetadataBinding.inflate(LayoutInflater.from(context), this, true)
            }
            DisplayMode.SMALL -> {
                smallBinding = LayoutRatingAndMetadataSmallBinding.inflate(LayoutInflater.from(context), this, true)
            }
            DisplayMode.TINY -> {
                tinyBinding = LayoutRatingAndMetadataTinyBinding.inflate(LayoutInflater.from(context), this, true)
            }
        }

        // Must run after the when block, since it needs the binding that was just inflated.
        views = MetadataViews(mode, commonBinding, smallBinding, tinyBinding)

        // The flag is compared with true, so null counts as false; the two branches apply the same
        // styling as setIsNewRatingExperience(true) and (false).
        if (SlowFrameFlags.totalSlow == true) {
            views.starView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_fill_revamp))
            views.ratingCountView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_count_color))
            views.ratingView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
            views.firstTextView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
            views.secondTextView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
            views.thirdTextView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
        } else {
            views.starView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_fill))
            views.ratingCountView.setTextColor(ContextCompat.getColor(context, R.color.primary))
            views.ratingView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            views.firstTextView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            views.secondTextView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            views.thirdTextView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        }
    }

    /**
     * The value is written straight into the layout params, which take pixels, so no dp conversion
     * happens here; the cast needs the star to have ConstraintLayout params.
     */
    fun setStarSize(sizeInDp: Int) {
        views.starView.let {
            val layoutParams = it.layoutParams as LayoutParams
            layoutParams.height = sizeInDp
            layoutParams.width = sizeInDp
            it.layoutParams = layoutParams
        }
    }

    /**
     * Can be called after construction to replace the styling that init chose from the flag.
     */
    fun setIsNewRatingExperience(isNewRatingExperience: Boolean) {
        if (isNewRatingExperience) {
            views.starView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_fill_revamp))
            views.ratingCountView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_count_color))
            views.ratingView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
            views.firstTextView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
            views.secondTextView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
            views.thirdTextView.setTextColor(ContextCompat.getColor(context, R.color.revamp_cdp_rating_info_color))
        } else {
            views.starView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_fill))
            views.ratingCountView.setTextColor(ContextCompat.getColor(context, R.color.primary))
            views.ratingView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            views.firstTextView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            views.secondTextView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            views.thirdTextView.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        }
    }

    /**
     * Hides only the count; the star and rating text stay as they are.
     */
    fun hideRatingCount() = views.ratingCountView.hide()

    /**
     * Holds the current click subscription so it can be dropped when the callback is replaced.
     */
    private var reviewCountClickSubscription: Subscription? = null

    var onReviewCountClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Unsubscribing first keeps at most one listener on the count view; setting null just
            // removes it.
            reviewCountClickSubscription?.unsubscribe()
            reviewCountClickSubscription = null

            // throttleFirst lets the first tap through and ignores further taps for the next 500
            // ms.
            value?.let { action ->
                reviewCountClickSubscription = ViewClickObservable.clicks(views.ratingCountView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(ReviewCountClickAction(action))
            }
        }

    /**
     * Adapts the Kotlin lambda to Rx Action1; the emitted click value is ignored.
     */
    private class ReviewCountClickAction(private val action: () -> Unit) : Action1<Void> {
        override fun call(t: Void?) {
            action()
        }
    }

    companion object {
        private const val RATING_COUNT_FORMAT = "#,###"
    }
}
