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
import app.content3.ColorRes2
import app.content3.DimenRes2
import app.content3.DrawableIds
import app.content3.StyleableIds
import util.parseColor

class IconBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: LayoutIconBadgeBinding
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
            context.obtainStyledAttributes(attributeSet, StyleableIds.IconBadgeView).apply {
                // Enum lookup by ordinal, so the attribute's int values must follow the enum
                // order. A value outside that range throws.
                badgeType = Size2.values()[getInt(StyleableIds.IconBadgeView_badgeType, defaultBadgeType.ordinal)]
                radiusType = CornerRadius.values()[getInt(StyleableIds.IconBadgeView_radiusType, defaultRadiusType.ordinal)]
                // Reads the same radiusType attribute as the line above, so radiusType and
                // borderType always start out equal.
                borderType = CornerRadius.values()[getInt(StyleableIds.IconBadgeView_radiusType, defaultRadiusType.ordinal)]
                // Sets the background shape first. The background drawable attribute below
                // replaces it, and the background color tint is applied to it.
                setRadiusType(borderType)

                getString(StyleableIds.IconBadgeView_text)?.let { badgeTextString ->
                    appendColoredTextWithName(badgeTextString, "#FFFFFF")
                    commitText()
                }

                getString(StyleableIds.IconBadgeView_backgroundColor)?.let { bgColor ->
                    setBadgeBackgroundColor(bgColor)
                }

                getDrawable(StyleableIds.IconBadgeView_background)?.let { background ->
                    binding.contentLayout.background = background
                }

                // The border is shown unless showBorder is set to false.
                binding.border.visibility = if (getBoolean(StyleableIds.IconBadgeView_showBorder, true)) VISIBLE else GONE
                drawable = getDrawable(StyleableIds.IconBadgeView_drawable)
                drawablePosition = Side.factory(getInt(StyleableIds.IconBadgeView_drawablePosition, defaultDrawablePosition.ordinal))
                recycle()
            }
        }

        // Runs even without attributes, so the defaults (NORMAL size, ALL_RADIUS border, no
        // drawable) are applied.
        setBadgeType(badgeType)
        setBorderType(radiusType)
        setDrawableWithPosition(drawable, drawablePosition)
    }

    /**
     * Adds to the pending text only. Nothing is shown until commitText. Null text is ignored.
     */
    fun appendColoredText(badgeTextString: String?, colorCode: Int) {
        badgeTextString?.let {
            val start = badgeText.length
            badgeText.append(badgeTextString)
            // The span covers just the appended piece. EXCLUSIVE_EXCLUSIVE keeps later appends
            // from taking this color.
            badgeText.setSpan(ForegroundColorSpan(colorCode), start, start + badgeTextString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun appendColoredTextWithName(badgeTextString: String?, colorName: String?) {
        badgeTextString?.let {
            val start = badgeText.length
            badgeText.append(badgeTextString)
            // badgeTextDefault is passed to parseColor as its default color.
            val colorCode = colorName.parseColor(context, ColorRes2.badgeTextDefault)
            badgeText.setSpan(
                ForegroundColorSpan(colorCode),
                start,
                start + badgeTextString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Bolds all of the pending text, shows it, then empties the builder so the next badge starts
     * fresh.
     */
    fun commitText() {
        badgeText.setSpan(StyleSpan(Typeface.BOLD), 0, badgeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.badgeText.text = badgeText
        badgeText.clear()
        badgeText.clearSpans()
    }

    fun setBadgeTextWithColor(text: String?, @ColorInt color: Int?) {
        // A null color leaves the badge untouched, and the text is not set either.
        val textColor = color ?: return

        // Drops any pending uncommitted appends so only this text is shown.
        badgeText.clear()
        appendColoredText(text, textColor)
        commitText()
    }

    /**
     * Only left-only and right-only get their own shapes. NO_RADIUS falls back to the fully
     * rounded background here.
     */
    fun setRadiusType(radiusType: CornerRadius) {
        val drawableRes = when (radiusType) {
            CornerRadius.LEFT_RADIUS_ONLY -> DrawableIds.badgeBackgroundLeftRadius
            CornerRadius.RIGHT_RADIUS_ONLY -> DrawableIds.badgeBackgroundRightRadius
            else -> DrawableIds.badgeBackground
        }
        binding.contentLayout.setBackgroundResource(drawableRes)
    }

    fun setDrawableWithPosition(
        drawable: Drawable?,
        drawablePosition: Side,
        padding: Int = resources.getDimensionPixelSize(DimenRes2.badgeDrawablePadding)

    ) {
        // A null drawable leaves the current compound drawables as they are. Use clearDrawables to
        // remove them.
        drawable ?: return
        // Sides other than LEFT and RIGHT set no drawable, but the padding is still applied.
        when (drawablePosition) {
            Side.LEFT -> binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            Side.RIGHT -> binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            else -> Unit
        }
        binding.badgeText.compoundDrawablePadding = padding
    }

    fun setBadgeBackgroundColor(bgColor: String?) {
        val color = bgColor.parseColor(context, ColorRes2.badgeBackgroundDefault)
        // The tint goes on whatever drawable is the background right now, so set it after
        // setRadiusType or any background change.
        binding.contentLayout.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
    }

    fun setBadgeBackgroundColor(@ColorInt color: Int?) {
        // A null color leaves the background unchanged.
        val bgColor = color ?: return
        binding.contentLayout.background.colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC)
    }

    fun setBadgeType(badgeType: Size2) {
        // Only EXTRA_BIG and SMALL set margins. Switching to NORMAL or BIG keeps whatever margins
        // were set last, and NORMAL keeps the layout's text size.
        when (badgeType) {
            Size2.BIG -> binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes2.badgeTextSizeBig))
            Size2.EXTRA_BIG -> {
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes2.badgeTextSizeExtraBig))
                // The same value is used for both the left and right margins.
                val rightPadding = resources.getDimensionPixelSize(DimenRes2.badgeMarginLarge)
                (binding.badgeText.layoutParams as LayoutParams).setMargins(
                    rightPadding,
                    resources.getDimensionPixelSize(DimenRes2.badgeMarginMedium),
                    rightPadding,
                    resources.getDimensionPixelSize(DimenRes2.badgeMarginMedium)
                )
            }
            Size2.SMALL -> {
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenRes2.badgeTextSizeSmall))
                val padding = resources.getDimensionPixelSize(DimenRes2.badgeMarginMedium)
                (binding.badgeText.layoutParams as LayoutParams).setMargins(
                    padding,
                    resources.getDimensionPixelSize(DimenRes2.badgeMarginSmall),
                    padding,
                    resources.getDimensionPixelSize(DimenRes2.badgeMarginSmall)
                )
            }
            else -> Unit
        }
    }

    fun setBorderType(borderType: CornerRadius) {
        // Unlike setRadiusType, NO_RADIUS has its own border shape here.
        binding.border.background = when (borderType) {
            CornerRadius.LEFT_RADIUS_ONLY -> ContextCompat.getDrawable(context, DrawableIds.badgeBorderLeftRadius)
            CornerRadius.RIGHT_RADIUS_ONLY -> ContextCompat.getDrawable(context, DrawableIds.badgeBorderRightRadius)
            CornerRadius.NO_RADIUS -> ContextCompat.getDrawable(context, DrawableIds.badgeBorderNoRadius)
            else -> ContextCompat.getDrawable(context, DrawableIds.badgeBorder)
        }
    }

    fun setShowBorder(showBorder: Boolean) {
        binding.border.visibility = if (showBorder) VISIBLE else GONE
    }
    fun clearDrawables() {
        binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}
