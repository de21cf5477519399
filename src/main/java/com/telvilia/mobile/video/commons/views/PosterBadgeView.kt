/*
 * Shows a text badge over a poster, using an inflated layout with a background container, a
 * separate border view and a text view. The text is built in one shared SpannableStringBuilder:
 * appendColoredText adds colored pieces, and commitSpannableText bolds them, shows them and
 * empties the builder, so appends must come before each commit. In init, XML attributes set the
 * size, corner shape, text, background color or drawable and border visibility. The public setters
 * change the same things at runtime. The corner shape feeds two drawables: applyRadiusType picks
 * the container background and setBorderType picks the border view background.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.video.commons.databinding.LayoutPosterBadgeBinding
import app.ui.layout.CornerRadius
import app.ui.layout.Size2
import com.telvilia.mobile.play.R
import app.util.parseColorOrDefault

/**
 * Poster 에 붙는 Badge 를 보여주기 위한 View
 */
class PosterBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned first in init; every setter reaches the container, border and badgeText children
     * through it.
     */
    private var binding: LayoutPosterBadgeBinding

    /**
     * Collects text pieces between commits and is reused afterwards, which is why a commit clears
     * both its text and its spans.
     */
    private val spannableText: SpannableStringBuilder = SpannableStringBuilder()

    /**
     * Defaults stay in effect when attrs is null or an attribute is missing; init applies
     * badgeType and radiusType after reading them.
     */
    private var badgeType = Size2.NORMAL
    private var radiusType = CornerRadius.ALL_RADIUS
    private var borderType = CornerRadius.ALL_RADIUS

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutPosterBadgeBinding.inflate(layoutInflater, this, true)
        attrs?.also {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PosterBadgeView)
            // The XML integer is used as an index into Size2.values(), so the attribute's enum
            // values must follow the declaration order. An out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            badgeType = Size2.values()[typedArray.getInt(R.styleable.PosterBadgeView_badgeType, Size2.NORMAL.ordinal)]
            radiusType = CornerRadius.values()[typedArray.getInt(
                R.styleable.PosterBadgeView_radiusType,
                CornerRadius.ALL_RADIUS.ordinal
            )]
            borderType = CornerRadius.values()[typedArray.getInt(
                R.styleable.PosterBadgeView_radiusType,
                CornerRadius.ALL_RADIUS.ordinal
            )]
            // Sets the container background before the color and drawable attributes are read; a
            // badgeBackground drawable read later replaces it.
            applyRadiusType(borderType)

            typedArray.getString(R.styleable.PosterBadgeView_badgeText)?.let {
                // Text from XML gets the fixed color "#004262" and is committed at once, so later
                // appendColoredText calls start a new text.
                appendColoredText(it, "#004262")
                commitSpannableText()
            }

            // The color filter is applied to whichever container background is current at this
            // point.
            typedArray.getString(R.styleable.PosterBadgeView_badgeBackgroundColor)?.let {
                setBackgroundColor(it)
            }
            // background
            typedArray.getDrawable(R.styleable.PosterBadgeView_badgeBackground)?.let {
                binding.container.background = it
            }
            // border
            binding.border.visibility =
                if (typedArray.getBoolean(R.styleable.PosterBadgeView_showBorder, true)) View.VISIBLE else View.GONE
            typedArray.recycle()
        }

        // Runs even without attrs, so a code-created view still gets the NORMAL size and the
        // ALL_RADIUS border drawable.
        setBadgeType(badgeType)
        setBorderType(radiusType)
    }

    /**
     * Null text is ignored. The span covers only the appended range, and SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps later appends from taking its color. For example, with "New" already held, appending
     * "HD" colors 3..5.
     */
    fun appendColoredText(text: String?, colorString: String?) {
        if (text == null) return
        val start = spannableText.length
        spannableText.append(text)
        val color = colorString.parseColorOrDefault(context, R.color.poster_badge_text)
        spannableText.setSpan(
            ForegroundColorSpan(color),
            start,
            start + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Bolds the whole text gathered since the last commit and then resets the builder for the next
     * badge; a commit with nothing appended shows empty text.
     */
    fun commitSpannableText() {
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.badgeText.text = spannableText
        spannableText.clear()
        spannableText.clearSpans()
    }

    /**
     * Only LEFT_RADIUS_ONLY and RIGHT_RADIUS_ONLY have their own drawables; every other value,
     * NO_RADIUS included, uses bg_poster_badge.
     */
    fun applyRadiusType(radius: CornerRadius) {
        val drawableRes = when (radius) {
            CornerRadius.LEFT_RADIUS_ONLY -> R.drawable.bg_poster_badge_left_radius
            CornerRadius.RIGHT_RADIUS_ONLY -> R.drawable.bg_poster_badge_right_radius
            else -> R.drawable.bg_poster_badge
        }
        binding.container.setBackgroundResource(drawableRes)
    }

    /**
     * PorterDuff.Mode.SRC makes the filter color replace the drawable's own colors. A null or
     * unparseable string goes to parseColorOrDefault with R.color.poster_badge_background.
     */
    fun setBackgroundColor(colorString: String?) {
        val color = colorString.parseColorOrDefault(context, R.color.poster_badge_background)
        binding.container.background
            .colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
    }

    /**
     * EXTRA_BIG and SMALL set both text size and margins, BIG sets only text size and keeps the
     * existing margins, and NORMAL changes nothing. Sizes use COMPLEX_UNIT_PX because getDimension
     * already returns pixels.
     */
    fun setBadgeType(type: Size2) {
        var dimen: Float
        when (type) {
            Size2.EXTRA_BIG -> {
                dimen = resources.getDimension(R.dimen.poster_badge_text_size_extra_big)
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
                val horizontalMargin = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_large)
                val verticalMargin = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium)

                (binding.badgeText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    horizontalMargin,
                    verticalMargin,
                    horizontalMargin,
                    verticalMargin
                )
            }

            Size2.BIG -> {
                dimen = resources.getDimension(R.dimen.poster_badge_text_size_big)
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
            }

            Size2.SMALL -> {
                dimen = resources.getDimension(R.dimen.poster_badge_text_size_small)
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
                val horizontalMargin = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium)
                val verticalMargin = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_small)

                (binding.badgeText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    horizontalMargin,
                    verticalMargin,
                    horizontalMargin,
                    verticalMargin
                )
            }

            Size2.NORMAL -> {}
        }
    }

    /**
     * Unlike applyRadiusType, NO_RADIUS has its own border drawable here.
     */
    fun setBorderType(type: CornerRadius) {
        val newBg: Drawable? = when (type) {
            CornerRadius.LEFT_RADIUS_ONLY ->
                ContextCompat.getDrawable(context, R.drawable.border_poster_badge_left_radius)

            CornerRadius.RIGHT_RADIUS_ONLY -> ContextCompat.getDrawable(
                context,
                R.drawable.border_poster_badge_right_radius
            )

            CornerRadius.NO_RADIUS -> ContextCompat.getDrawable(context, R.drawable.border_poster_badge_no_radius)
            else -> ContextCompat.getDrawable(context, R.drawable.border_poster_badge)
        }
        binding.border.background = newBg
    }

    fun setShowBorder(show: Boolean) {
        binding.border.visibility = if (show) VISIBLE else GONE
    }
}
