/*
 * Shows a badge built from an inflated layout that has a text view, a content background and a
 * separate border view. Text builds up in a shared span buffer through the append methods and
 * appears only when commitText bolds it, assigns it and empties the buffer, so several appends
 * before one commit form a single label. The other setters each change one piece of the inflated
 * layout directly. Init applies XML attributes through the same setters, then applies size, border
 * and drawable even when no attributes are given.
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
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.layout.CornerRadius
import app.ui.layout.Side
import app.ui.layout.Size2
import com.telvilia.mobile.video.commons.databinding.LayoutIconBadgeBinding
import com.telvilia.mobile.play.R
import app.util.parseColorOrDefault

class IconBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: LayoutIconBadgeBinding
    /**
     * This holds pending text with its color spans. Only commitText displays and empties it.
     */
    private var badgeText = SpannableStringBuilder()
    private var drawable: Drawable? = null
    private var drawablePosition = Side.LEFT
    private var badgeType = Size2.NORMAL
    private var radiusType = CornerRadius.ALL_RADIUS
    private var borderType = CornerRadius.ALL_RADIUS

    init {
        binding = LayoutIconBadgeBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let { attributeSet ->
            val defaultBadgeType = Size2.NORMAL
            val defaultRadiusType = CornerRadius.ALL_RADIUS
            val defaultDrawablePosition = Side.LEFT
            context.obtainStyledAttributes(attributeSet, R.styleable.IconBadgeView).apply {
                // Enum attributes are stored as ordinals and mapped back by array index, so an
                // integer outside the enum's range throws here.
                badgeType = Size2.values()[getInt(R.styleable.IconBadgeView_badgeType, defaultBadgeType.ordinal)]
                radiusType = CornerRadius.values()[getInt(R.styleable.IconBadgeView_radiusType, defaultRadiusType.ordinal)]
                borderType = CornerRadius.values()[getInt(R.styleable.IconBadgeView_radiusType, defaultRadiusType.ordinal)]
                // This sets the content background shape before the color and background
                // attributes below, which tint or replace that background.
                setRadiusType(borderType)

                // XML text is appended in white and committed at once, so it is shown as its own
                // label rather than as a prefix to later appends.
                getString(R.styleable.IconBadgeView_text)?.let { badgeTextString ->
                    appendColoredTextWithName(badgeTextString, "#FFFFFF")
                    commitText()
                }

                getString(R.styleable.IconBadgeView_backgroundColor)?.let { bgColor ->
                    setBadgeBackgroundColor(bgColor)
                }

                getDrawable(R.styleable.IconBadgeView_background)?.let { background ->
                    binding.contentLayout.background = background
                }

                // The border shows unless the attribute is explicitly false.
                binding.border.visibility = if (getBoolean(R.styleable.IconBadgeView_showBorder, true)) VISIBLE else GONE
                drawable = getDrawable(R.styleable.IconBadgeView_drawable)
                drawablePosition = Side.fromOrdinal(getInt(R.styleable.IconBadgeView_drawablePosition, defaultDrawablePosition.ordinal))
                recycle()
            }
        }

        // These run outside the attrs block, so a view created in code without attributes still
        // gets the default size, border and drawable.
        setBadgeType(badgeType)
        setBorderType(radiusType)
        setDrawableWithPosition(drawable, drawablePosition)
    }

    /**
     * This appends the text and colors just that range. With 2 characters already buffered,
     * appending 4 more gives a span over indices 2 to 6. Null text is ignored.
     */
    fun appendColoredText(badgeTextString: String?, colorCode: Int) {
        badgeTextString?.let {
            val start = badgeText.length
            badgeText.append(badgeTextString)
            badgeText.setSpan(ForegroundColorSpan(colorCode), start, start + badgeTextString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * This works like appendColoredText but takes the color as a string. The string goes to
     * parseColorOrDefault with the badge text color resource as fallback.
     */
    fun appendColoredTextWithName(badgeTextString: String?, colorName: String?) {
        badgeTextString?.let {
            val start = badgeText.length
            badgeText.append(badgeTextString)
            // badgeTextDefault is passed to parseColorOrDefault as its default color.
            val colorCode = colorName.parseColorOrDefault(context, R.color.poster_badge_text)
            badgeText.setSpan(
                ForegroundColorSpan(colorCode),
                start,
                start + badgeTextString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun commitText() {
        // Bold covers everything buffered since the last commit. The buffer is then reset, so the
        // next append starts at index 0.
        badgeText.setSpan(StyleSpan(Typeface.BOLD), 0, badgeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.badgeText.text = badgeText
        badgeText.clear()
        badgeText.clearSpans()
    }

    fun setBadgeTextWithColor(text: String?, @ColorInt color: Int?) {
        // A null color leaves the shown text untouched. Otherwise any uncommitted text is
        // discarded first, so only this text is displayed.
        val textColor = color ?: return

        badgeText.clear()
        appendColoredText(text, textColor)
        commitText()
    }

    fun setRadiusType(radiusType: CornerRadius) {
        // Only the two one-sided values have their own drawable. Every other value, NO_RADIUS
        // included, uses the fully rounded background.
        val drawableRes = when (radiusType) {
            CornerRadius.LEFT_RADIUS_ONLY -> R.drawable.bg_poster_badge_left_radius
            CornerRadius.RIGHT_RADIUS_ONLY -> R.drawable.bg_poster_badge_right_radius
            else -> R.drawable.bg_poster_badge
        }
        binding.contentLayout.setBackgroundResource(drawableRes)
    }

    fun setDrawableWithPosition(
        drawable: Drawable?,
        drawablePosition: Side,
        padding: Int = resources.getDimensionPixelSize(R.dimen.badge_drawable_padding)

    ) {
        // A null drawable returns early and leaves the current drawables and padding as they are.
        // A side other than LEFT or RIGHT sets no drawable but still applies the padding.
        drawable ?: return
        when (drawablePosition) {
            Side.LEFT -> binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            Side.RIGHT -> binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            else -> Unit
        }
        binding.badgeText.compoundDrawablePadding = padding
    }

    fun setBadgeBackgroundColor(bgColor: String?) {
        val color = bgColor.parseColorOrDefault(context, R.color.poster_badge_background)
        // SRC mode makes the filter color replace the colors drawn by the current background
        // drawable. The string goes to parseColorOrDefault with the badge background resource as
        // fallback.
        binding.contentLayout.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
    }

    fun setBadgeBackgroundColor(@ColorInt color: Int?) {
        // A null color leaves the current tint in place.
        val bgColor = color ?: return
        binding.contentLayout.background.colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC)
    }

    fun setBadgeType(badgeType: Size2) {
        // NORMAL and any other unlisted value leave the text size and margins unchanged. BIG
        // changes only the text size, while EXTRA_BIG and SMALL also set the text view's margins.
        when (badgeType) {
            Size2.BIG -> binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.poster_badge_text_size_big))
            Size2.EXTRA_BIG -> {
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.poster_badge_text_size_extra_big))
                val rightPadding = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_large)
                (binding.badgeText.layoutParams as LayoutParams).setMargins(
                    rightPadding,
                    resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium),
                    rightPadding,
                    resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium)
                )
            }
            Size2.SMALL -> {
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.poster_badge_text_size_small))
                val padding = resources.getDimensionPixelSize(R.dimen.poster_badge_margin_medium)
                (binding.badgeText.layoutParams as LayoutParams).setMargins(
                    padding,
                    resources.getDimensionPixelSize(R.dimen.poster_badge_margin_small),
                    padding,
                    resources.getDimensionPixelSize(R.dimen.poster_badge_margin_small)
                )
            }
            else -> Unit
        }
    }

    fun setBorderType(borderType: CornerRadius) {
        // Unlike setRadiusType, this gives NO_RADIUS its own border drawable.
        binding.border.background = when (borderType) {
            CornerRadius.LEFT_RADIUS_ONLY -> ContextCompat.getDrawable(context, R.drawable.border_poster_badge_left_radius)
            CornerRadius.RIGHT_RADIUS_ONLY -> ContextCompat.getDrawable(context, R.drawable.border_poster_badge_right_radius)
            CornerRadius.NO_RADIUS -> ContextCompat.getDrawable(context, R.drawable.border_poster_badge_no_radius)
            else -> ContextCompat.getDrawable(context, R.drawable.border_poster_badge)
        }
    }

    fun setShowBorder(showBorder: Boolean) {
        binding.border.visibility = if (showBorder) VISIBLE else GONE
    }
    fun clearDrawables() {
        // This removes drawables from all four sides. The compound drawable padding set earlier is
        // kept.
        binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
