/*
 * Shows a content-rating overlay built from a CpRating, with an age icon and description, up to
 * seven content-reason icons with intensity text, and legal or broadcast info lines. updateRating
 * binds every view from the rating and then hides the overlay. show makes it visible and starts a
 * coroutine on the view tree's lifecycle scope that hides it after a delay. Setting visibility to
 * GONE cancels that coroutine, so the job field is the state that show and setVisibility share.
 * onSizeChanged works out a scale from the view's diagonal and, once the view is measured, applies
 * margins, icon sizes and text sizes before revealing the content layout.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.content2.AgeRating
import app.content2.CpRating
import app.content2.IntensityLevel
import com.telvilia.couplayplayer.databinding.LayoutCpplayerRatingBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.setVisible
import com.telvilia.couplayplayer.view.visible
import com.telvilia.mobile.play.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.sqrt

class CpRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with attachToParent true, so its views become children of this
     * FrameLayout and are reached only through binding.
     */
    private val binding = LayoutCpplayerRatingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the pending auto-hide coroutine from show. Each show replaces it, and any switch to
     * GONE cancels it.
     */
    private var job: Job? = null

    /**
     * A BroadcastRating uses the broadcast icon set. A ContentDescriptors uses the post or pre
     * icon set, chosen by whether it is a Post2021Rating. A value matching both types takes the
     * first branch, and any other subtype gets null, which hides the age icon.
     */
    private fun resolveAgeIcon(rating: CpRating): Int? {
        return when (rating) {
            is CpRating.BroadcastRating -> getAgeIconRes(rating.cpAgeRating)
            is CpRating.ContentDescriptors -> getAgeIconResByYear(rating.cpAgeRating, rating is CpRating.Post2021Rating)
            else -> null
        }
    }

    /**
     * Reparses a yyyy-MM-dd string into the pattern held in broadcast_date_format. An empty string
     * skips parsing and comes back unchanged.
     */
    private fun formatDate(date: String): String {
        var result = date
        if (date.isNotEmpty()) {
            val simpleDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd")
            val targetDateFormat = java.text.SimpleDateFormat(context.getString(R.string.broadcast_date_format))
            try {
                // If parse throws on a string that does not match, the exception is swallowed and
                // result keeps the raw input, so the label still shows the unformatted text.
                result = targetDateFormat.format(simpleDateFormat.parse(date))
            } catch (e: Exception) {
                // ignore
            }
        }
        return result
    }

    /**
     * A reason icon is shown for every intensity other than NONE.
     */
    private fun applyReasonVisibility(level: IntensityLevel, view: ImageView) {
        if (level == IntensityLevel.NONE) {
            view.gone()
        } else {
            view.visible()
        }
    }

    /**
     * Level text appears only when all three hold: the level is not NONE, the rating is a
     * Pre2021Rating, and the resolved text is not blank. Post2021 ratings therefore never show
     * level text.
     */
    private fun bindLevelText(rating: CpRating.ContentDescriptors, level: IntensityLevel, view: TextView) {
        val levelText = getLevelText(level)
        if (level != IntensityLevel.NONE && rating is CpRating.Pre2021Rating && levelText.isNotBlank()) {
            view.text = levelText
            view.visible()
        } else {
            view.gone()
        }
    }

    /**
     * Age19 reuses the 18 drawable. Any unmatched value yields null, which setAgeIcon turns into a
     * hidden icon.
     */
    private fun getAgeIconRes(rating: AgeRating): Int? {
        return when (rating) {
            AgeRating.All -> R.drawable.ic_broadcast_age_all
            AgeRating.Age7 -> R.drawable.ic_broadcast_age_7
            AgeRating.Age12 -> R.drawable.ic_broadcast_age_12
            AgeRating.Age15 -> R.drawable.ic_broadcast_age_15
            AgeRating.Age18 -> R.drawable.ic_broadcast_age_18
            AgeRating.Age19 -> R.drawable.ic_broadcast_age_18
            else -> null
        }
    }

    /**
     * An unmatched rating yields a null id, which getStringRes turns into an empty string.
     * setAgeDescText treats that blank text as a signal to hide both captions.
     */
    private fun getAgeDescription(rating: AgeRating): String {
        val resId = when (rating) {
            AgeRating.All -> R.string.age_rating_desc_all
            AgeRating.Age7 -> R.string.age_rating_desc_7
            AgeRating.Age12 -> R.string.age_rating_desc_12
            AgeRating.Age15 -> R.string.age_rating_desc_15
            AgeRating.Age18 -> R.string.age_rating_desc_18
            AgeRating.Age19 -> R.string.age_rating_desc_19
            else -> null
        }
        return getStringRes(resId)
    }

    /**
     * Age7 has no drawable in either set, so a 7 rating always hides the age icon for
     * content-descriptor ratings.
     */
    private fun getAgeIconResByYear(rating: AgeRating, isPost2021: Boolean): Int? {
        return if (isPost2021) {
            when (rating) {
                AgeRating.All -> R.drawable.ic_post2021_age_all
                AgeRating.Age7 -> null
                AgeRating.Age12 -> R.drawable.ic_post2021_age_12
                AgeRating.Age15 -> R.drawable.ic_post2021_age_15
                AgeRating.Age18 -> R.drawable.ic_post2021_age_18
                AgeRating.Age19 -> R.drawable.ic_post2021_age_18
                else -> null
            }
        } else {
            when (rating) {
                AgeRating.All -> R.drawable.ic_pre2021_age_all
                AgeRating.Age7 -> null
                AgeRating.Age12 -> R.drawable.ic_pre2021_age_12
                AgeRating.Age15 -> R.drawable.ic_pre2021_age_15
                AgeRating.Age18 -> R.drawable.ic_pre2021_age_18
                AgeRating.Age19 -> R.drawable.ic_pre2021_age_18
                else -> null
            }
        }
    }

    /**
     * NONE and unknown levels map to null and so return an empty string.
     */
    private fun getLevelText(level: IntensityLevel): String {
        val resId = when (level) {
            IntensityLevel.NONE -> null
            IntensityLevel.LOW -> R.string.level_low
            IntensityLevel.NORMAL -> R.string.level_normal
            IntensityLevel.SOMEWHAT_HIGH -> R.string.level_somewhat_high
            IntensityLevel.HIGH -> R.string.level_high
            IntensityLevel.VERY_HIGH -> R.string.level_very_high
            else -> null
        }
        return getStringRes(resId)
    }

    /**
     * Makes the icon square at the given pixel width, with a start margin of one tenth of it. For
     * example, width 60 gives a margin of 6. The cast requires the icon to sit inside a
     * ConstraintLayout, and reassigning layoutParams triggers a new layout pass.
     */
    private fun resizeIcon(view: ImageView, width: Int) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.width = width
            this.height = width
            marginStart = width / 10
        }.also { view.layoutParams = it }
    }

    private fun resizeReasonIcons(scale: Float) {
        // A 40 px base is multiplied by the scale, so a scale of 1.5 gives 60 px. The age icon
        // (firstIcon) is resized together with the seven reason icons.
        val resizeWidth = (40 * scale).toInt()
        resizeIcon(binding.firstIcon, resizeWidth)
        resizeIcon(binding.secondIcon, resizeWidth)
        resizeIcon(binding.thirdIcon, resizeWidth)
        resizeIcon(binding.fourthIcon, resizeWidth)
        resizeIcon(binding.fifthIcon, resizeWidth)
        resizeIcon(binding.sixthIcon, resizeWidth)
        resizeIcon(binding.seventhIcon, resizeWidth)
        resizeIcon(binding.eighthIcon, resizeWidth)
    }

    /**
     * Base margins of 16 and 24 px are scaled, and the constraints pin the item layout to the
     * parent's top-start and the rating layout to the parent's end.
     */
    private fun adjustLayoutMargins(scale: Float) {
        // ratingItemLayout
        (binding.ratingItemLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = (16 * scale).toInt()
            marginStart = (24 * scale).toInt()
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }.also { binding.ratingItemLayout.layoutParams = it }

        // ratingLayout
        (binding.ratingLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginEnd = (24 * scale).toInt()
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }.also { binding.ratingLayout.layoutParams = it }
    }

    private fun scaleTextSizes(scale: Float) {
        // Sizes are in raw pixels, so the user's font scale is not applied. With scale 2, body
        // text is 17 px and captions are 25.5 px.
        val mainSize = 8.5f * scale
        val captionSize = mainSize * 1.5f

        binding.firstCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize)
        binding.secondCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize)

        listOf(
            binding.fourthText,
            binding.fifthText,
            binding.sixthText,
            binding.seventhText,
            binding.eighthText,
            binding.ninthText,
            binding.tenthText,
            binding.eleventhText,
            binding.firstText,
            binding.secondText,
            binding.firstText,
            binding.secondText,
            binding.thirdText
        ).forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainSize)
        }
    }

    /**
     * A blank description hides both captions. Content-descriptor ratings use the first caption
     * and broadcast ratings use the second, and the ContentDescriptors check runs first.
     */
    private fun setAgeDescText(rating: CpRating) {
        val ageDescription = getAgeDescription(rating.cpAgeRating)

        when {
            ageDescription.isBlank() -> {
                binding.firstCaption.gone()
                binding.secondCaption.gone()
            }
            rating is CpRating.ContentDescriptors -> {
                binding.firstCaption.visible()
                binding.firstCaption.text = ageDescription
                binding.secondCaption.gone()
            }
            rating is CpRating.BroadcastRating -> {
                binding.firstCaption.gone()
                binding.secondCaption.visible()
                binding.secondCaption.text = ageDescription
            }
            else -> {
                binding.firstCaption.gone()
                binding.secondCaption.gone()
            }
        }
    }

    private fun setAgeIcon(rating: CpRating) {
        val ageIconRes = resolveAgeIcon(rating)

        if (ageIconRes == null) {
            binding.firstIcon.gone()
        } else {
            binding.firstIcon.visible()
            binding.firstIcon.setImageResource(ageIconRes)
        }
    }

    /**
     * LegalInfo shows the CP name and classification number. BroadcastRating shows the date,
     * channel and CP name. Any other rating hides all three lines. Each line is its label, a space
     * and the value, and text is assigned even when the line is hidden by a blank value.
     */
    private fun setCpInfoText(rating: CpRating) {
        if (rating is CpRating.LegalInfo) {
            binding.firstText.setVisible(rating.legalCpName.isNotBlank())
            binding.secondText.setVisible(rating.classificationNumber.isNotBlank())
            binding.thirdText.gone()

            binding.firstText.text        = getStringRes(R.string.label_legal_cp_name) + " " + rating.legalCpName
            binding.secondText.text        = getStringRes(R.string.label_classification_number) + " " + rating.classificationNumber

        } else if (rating is CpRating.BroadcastRating) {
            binding.firstText.setVisible(rating.broadCastingDate.isNotBlank())
            binding.secondText.setVisible(rating.broadCastingChannel.isNotBlank())
            binding.thirdText.setVisible(rating.legalCpName.isNotBlank())

            // The broadcast date is passed through formatDate, so it appears in the localized
            // pattern when it parses.
            binding.firstText.text        = getStringRes(R.string.label_broadcasting_date) + " " + formatDate(rating.broadCastingDate)
            binding.secondText.text        = getStringRes(R.string.label_broadcasting_channel) + " " + rating.broadCastingChannel
            binding.thirdText.text        = getStringRes(R.string.label_legal_cp_name) + " " + rating.legalCpName

        } else {
            binding.firstText.gone()
            binding.secondText.gone()
            binding.thirdText.gone()
        }
    }

    /**
     * Only the two era subtypes change drawables. Other ratings keep whatever images were set
     * before, and their icons are hidden separately by setRatingReasonIconVisible.
     */
    private fun setRatingReasonIconImageRes(rating: CpRating) {
        when (rating) {
            is CpRating.Post2021Rating -> {
                binding.secondIcon.setImageResource(R.drawable.ic_post2021_reason_theme)
                binding.thirdIcon.setImageResource(R.drawable.ic_post2021_reason_nudity)
                binding.fourthIcon.setImageResource(R.drawable.ic_post2021_reason_violence)
                binding.fifthIcon.setImageResource(R.drawable.ic_post2021_reason_language)
                binding.sixthIcon.setImageResource(R.drawable.ic_post2021_reason_fear)
                binding.seventhIcon.setImageResource(R.drawable.ic_post2021_reason_drugs)
                binding.eighthIcon.setImageResource(R.drawable.ic_post2021_reason_imitation)
            }
            is CpRating.Pre2021Rating -> {
                binding.secondIcon.setImageResource(R.drawable.ic_pre2021_reason_theme)
                binding.thirdIcon.setImageResource(R.drawable.ic_pre2021_reason_nudity)
                binding.fourthIcon.setImageResource(R.drawable.ic_pre2021_reason_violence)
                binding.fifthIcon.setImageResource(R.drawable.ic_pre2021_reason_language)
                binding.sixthIcon.setImageResource(R.drawable.ic_pre2021_reason_fear)
                binding.seventhIcon.setImageResource(R.drawable.ic_pre2021_reason_drugs)
                binding.eighthIcon.setImageResource(R.drawable.ic_pre2021_reason_imitation)
            }
            else -> {}
        }
    }

    /**
     * The descriptor order is theme, sex and nudity, violence, language, horror, drugs, imitable
     * behaviour. It maps to icons second through eighth and must match the drawable order in
     * setRatingReasonIconImageRes.
     */
    private fun setRatingReasonIconVisible(rating: CpRating) {
        if (rating is CpRating.ContentDescriptors) {
            applyReasonVisibility(rating.theme, binding.secondIcon)
            applyReasonVisibility(rating.sexAndNudity, binding.thirdIcon)
            applyReasonVisibility(rating.violence, binding.fourthIcon)
            applyReasonVisibility(rating.language, binding.fifthIcon)
            applyReasonVisibility(rating.horror, binding.sixthIcon)
            applyReasonVisibility(rating.drugs, binding.seventhIcon)
            applyReasonVisibility(rating.imitableBehavior, binding.eighthIcon)
        } else {
            binding.secondIcon.gone()
            binding.thirdIcon.gone()
            binding.fourthIcon.gone()
            binding.fifthIcon.gone()
            binding.sixthIcon.gone()
            binding.seventhIcon.gone()
            binding.eighthIcon.gone()
        }
    }

    /**
     * The same descriptor order maps to text views fifth through eleventh.
     */
    private fun setRatingReasonLevelText(rating: CpRating) {
        if (rating is CpRating.ContentDescriptors) {
            bindLevelText(rating, rating.theme, binding.fifthText)
            bindLevelText(rating, rating.sexAndNudity, binding.sixthText)
            bindLevelText(rating, rating.violence, binding.seventhText)
            bindLevelText(rating, rating.language, binding.eighthText)
            bindLevelText(rating, rating.horror, binding.ninthText)
            bindLevelText(rating, rating.drugs, binding.tenthText)
            bindLevelText(rating, rating.imitableBehavior, binding.eleventhText)
        } else {
            binding.fifthText.gone()
            binding.sixthText.gone()
            binding.seventhText.gone()
            binding.eighthText.gone()
            binding.ninthText.gone()
            binding.tenthText.gone()
            binding.eleventhText.gone()
        }
    }

    /**
     * An already visible overlay returns early, so repeated calls neither restart the timer nor
     * fire onShown again. If the view has no lifecycle owner, job stays null, and the overlay
     * stays up with onShown never called.
     */
    fun show(duration: Long, onShown: (() -> Unit)?) {
        if (visibility == VISIBLE) {
            return
        }

        visible()

        // The old timer is cancelled before launching a new one so it cannot hide this showing
        // early.
        job?.cancel()

        // Because the coroutine runs on the lifecycle scope, it is cancelled when that lifecycle
        // is destroyed. In that case the overlay is not hidden and onShown is skipped.
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(duration)
            gone()
            onShown?.invoke()
        }
    }

    /**
     * A null rating is ignored, and the previously bound content stays. A non-null rating leaves
     * the overlay hidden until show is called.
     */
    fun updateRating(rating: CpRating?) {
        if (rating == null) return

        setAgeIcon(rating)
        setAgeDescText(rating)

        setRatingReasonIconImageRes(rating)
        setRatingReasonIconVisible(rating)
        setRatingReasonLevelText(rating)

        setCpInfoText(rating)

        gone()
    }

    /**
     * The scale comes from the diagonal. For 1920×1080, the diagonal is about 2203, and 2203 / 15
     * / √2 / 40 gives about 2.6. That makes the icons about 103 px and the body text about 22 px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 대각선 길이(px)
        val diagonal = sqrt((w * w + h * h).toDouble())

        // 한 변 길이(px ), scale 계산
        val scale = (diagonal / 15 / sqrt(2.0) / 40).toFloat()

        // A fresh listener is registered on every size change. Each listener captures the scale
        // for that size and removes itself on the first layout with positive measured size. The
        // content layout is revealed only after this first scaling, so unscaled views are never
        // shown.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    adjustLayoutMargins(scale)

                    resizeReasonIcons(scale)

                    scaleTextSizes(scale)

                    binding.contentLayout.visible()
                }
            }
        })
    }

    /**
     * Whenever the view is set to GONE, by a caller or by this class, a pending auto-hide is
     * cancelled, so a stale timer cannot fire onShown later.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == GONE) {
            job?.cancel()
        }

        super.setVisibility(visibility)
    }

    /**
     * A null id maps to an empty string, which callers treat as blank and use to hide the matching
     * view.
     */
    private fun getStringRes(@StringRes resId: Int?): String {
        if (resId == null) {
            return ""
        }

        return resources.getString(resId)
    }
}
