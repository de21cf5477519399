/*
 * Draws one poster badge: a text view on a shaped background, plus a separate border view. Text is
 * built in a shared SpannableStringBuilder through appendColoredText calls. It reaches the screen
 * only when commitText bolds it, sets it and empties the builder. Corner shape, border shape, size
 * and background color each have their own method; XML attributes feed them in the constructor,
 * and CpMultiPosterBadgeView calls them again when binding. Colors arrive as strings and fall back
 * to resource colors.
 */
package com.telvilia.couplayplayer.view.badge

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import badge.ColorConverter
import badge.CornerRadius
import badge.TextSize
import com.telvilia.couplayplayer.databinding.LayoutCpplayerPosterBadgeBinding
import logging.Logger
import com.telvilia.mobile.play.R

class CpPosterBadgeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = LayoutCpplayerPosterBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds pending text between appendColoredText and commitText, so callers must finish with
     * commitText.
     */
    private val text = SpannableStringBuilder()

    private var badgeType = TextSize.NORMAL
    private var radiusType = CornerRadius.ALL_RADIUS
    private var borderType = CornerRadius.ALL_RADIUS

    init {
        attrs?.also {
            context.obtainStyledAttributes(attrs, R.styleable.CpPosterBadgeView).apply {
                badgeType = TextSize.values()[getInt(R.styleable.CpPosterBadgeView_badgeType, badgeType.ordinal)]
                val borderTypeId = R.styleable.CpPosterBadgeView_borderType
                borderType = CornerRadius.values()[getInt(borderTypeId, CornerRadius.ALL_RADIUS.ordinal)]
                radiusType = CornerRadius.values()[getInt(borderTypeId, CornerRadius.ALL_RADIUS.ordinal)]

                // The color filter set below goes on the drawable installed here, so this call has
                // to come first.
                applyRadius(radiusType)
                getString(R.styleable.CpPosterBadgeView_text)?.also {
                    appendColoredText(it, "#004262")
                    commitText()
                }

                getString(R.styleable.CpPosterBadgeView_backgroundColor)?.also {
                    setBackgroundColor(it)
                }

                getDrawable(R.styleable.CpPosterBadgeView_background)?.also {
                    binding.badge.background = it
                }

                binding.border.visibility = if (getBoolean(R.styleable.CpPosterBadgeView_showBorder, true)) View.VISIBLE else View.GONE

                recycle()
            }
        }
        // These run with or without attributes, so text size and the border drawable are always
        // set from the fields.
        setBadgeType(badgeType)
        setBorderType(borderType)
    }

    /**
     * A null content appends nothing. Each call colors only its own slice. After "ab", appending
     * "cde" gives start = 2 and an end of 5, since the end expression reduces to start + it.length.
     * The text shows only after commitText.
     */
    fun appendColoredText(content: String?, colorText: String?) {
        content?.also {
            val start = text.length
            text.append(it)
            // A null, blank or unparsable color falls back to poster_badge_text.
            val color = colorText.resolveColor(context, R.color.poster_badge_text)
            text.setSpan(ForegroundColorSpan(color), start, text.length - (text.length - (start + it.length)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun commitText() {
        // Bold covers the whole text, from 0 to its current length, on top of the per-slice
        // colors.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.text.text = text
        // Emptying the builder makes the next append start again at index 0.
        text.clear()
        text.clearSpans()
    }

    /**
     * Any value other than the two one-sided types, including NO_RADIUS, gets the fully rounded
     * background. setBackgroundColor must follow this call, since its filter sits on the drawable
     * set here.
     */
    fun applyRadius(radiusType: CornerRadius) {
        val background = when (radiusType) {
            CornerRadius.LEFT_RADIUS_ONLY -> R.drawable.bg_poster_badge_left_radius
            CornerRadius.RIGHT_RADIUS_ONLY -> R.drawable.bg_poster_badge_right_radius
            else -> R.drawable.bg_poster_badge
        }
        binding.badge.setBackgroundResource(background)
    }

    // Replaces the HSLuv lightness of the color when lightValue is positive.
    fun String.adjustBrightness(lightValue: Double): String {
        // The color goes from hex to RGB, XYZ, LUV, LCH and then HSLuv, where index 2 is the
        // lightness.
        val luv = ColorConverter.parseHex(this)
        val xyz = ColorConverter.rgbToXyz(luv)
        val luv2 = ColorConverter.xyzToLuv(xyz)
        val lch = ColorConverter.luvToLch(luv2)
        val hsluv = ColorConverter.lchToHsluv(lch)

        // Zero or a negative value keeps the lightness, so the color only makes the round trip.
        if (lightValue > 0.0) {
            hsluv[2] = lightValue
        }

        val lch2 = ColorConverter.hsluvToLch(hsluv)
        val luv3 = ColorConverter.lchToLuv(lch2)
        val xyz2 = ColorConverter.luvToXyz(luv3)
        val rgb2 = ColorConverter.xyzToRgb(xyz2)

        return ColorConverter.toHex(rgb2)
    }

    /**
     * Starts from the resource color and returns it for null or blank input, or, after logging,
     * when Color.parseColor throws. For example, "#12" is not a valid form, so the default comes
     * back. A non-null brightness is applied before parsing.
     */
    fun String?.resolveColor(context: Context, defaultColorId: Int = R.color.default_color, brightness: Double? = null): Int {
        var color: Int = ContextCompat.getColor(context, defaultColorId)

        if (isNullOrBlank()) {
            return color
        }

        val value = if (brightness != null) this.adjustBrightness(brightness) else this

        try {
            color = Color.parseColor(value)
        } catch (exception: IllegalArgumentException) {
            Logger.error(exception.toString())
        }

        return color

    }

    fun setBackgroundColor(colorValue: String?) {
        val color: Int = colorValue.resolveColor(context, R.color.poster_badge_background)
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
        // The filter sits on the current background drawable, so a later applyRadius discards it.
        binding.badge.background.colorFilter = porterDuffColorFilter
    }

    /**
     * Only the chosen branch changes anything. NORMAL leaves size and margins as they are, and BIG
     * changes size but keeps the margins, so going from SMALL to NORMAL keeps the small values.
     */
    fun setBadgeType(badgeType: TextSize) {
        when (badgeType) {
            TextSize.EXTRA_BIG -> {
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.poster_badge_text_size_extra_big))
                val margin = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_large)
                val params = binding.text.layoutParams as LayoutParams
                val vertical = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium)
                params.setMargins(margin, vertical, margin, vertical)
            }
            TextSize.SMALL -> {
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.poster_badge_text_size_small))
                val margin = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium)
                val params = binding.text.layoutParams as LayoutParams
                val vertical = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_small)
                params.setMargins(margin, vertical, margin, vertical)
            }
            TextSize.NORMAL -> {
            }
            TextSize.BIG -> {
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.poster_badge_text_size_big))
            }
        }
    }

    fun setBorderType(borderType: CornerRadius) {
        // ALL_RADIUS and any value not listed get the fully rounded border.
        binding.border.background = when (borderType) {
            CornerRadius.NO_RADIUS -> {
                ContextCompat.getDrawable(context, R.drawable.border_poster_badge_no_radius)
            }
            CornerRadius.LEFT_RADIUS_ONLY -> {
                ContextCompat.getDrawable(context, R.drawable.border_poster_badge_left_radius)
            }
            CornerRadius.RIGHT_RADIUS_ONLY -> {
                ContextCompat.getDrawable(context, R.drawable.border_poster_badge_right_radius)
            }
            else -> {
                ContextCompat.getDrawable(context, R.drawable.border_poster_badge)
            }
        }
    }

    fun setShowBorder(isShow: Boolean) {
        binding.border.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
