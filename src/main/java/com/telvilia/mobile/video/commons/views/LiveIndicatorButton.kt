/*
 * A rounded card used as a call-to-action button. Its layout holds a text label, an icon slot that
 * shows either a custom icon or a blinking live indicator, a top banner, a loading spinner and a
 * countdown/coupon section. Styled attributes are read once in init. After that, callers switch
 * between the loading look with applyState and the content look with showButtonContent. The card
 * colour follows isEnabled and the XML blur flag, and both setEnabled and setClickable repaint it.
 * The blink animator starts on attach when the indicator is visible, and it ends on detach or
 * whenever a custom icon replaces the indicator.
 */
package com.telvilia.mobile.video.commons.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import app.flags.SlowFrameFlags
import app.util.dpToPxInt
import app.util.show
import com.telvilia.mobile.video.commons.databinding.LayoutLiveIndicatorButtonBinding
import java.util.Date
import app.util.hide

/**
 * JvmOverloads supplies the (Context, AttributeSet) constructor that XML inflation calls.
 */
class LiveIndicatorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Stays -1 unless XML attributes are present; as an ARGB int, -1 is opaque white.
     */
    var disableBackgroundColor = -1

    /**
     * invalidate only schedules a redraw; the card colour changes only when applyBackgroundState
     * runs, for example through refreshStyle or setEnabled.
     */
    var enableBackgroundColor = -1
        set(value) {
            field = value
            invalidate()
        }

    private val binding: LayoutLiveIndicatorButtonBinding
    private var buttonCtaHeightType: ButtonCtaHeightType = ButtonCtaHeightType.REGULAR
    private var liveIndicatorAnimator: ObjectAnimator? = null
    private var blurEnabled = false
    /**
     * Set by setDrawableContainerVisible(false) so that setIcon does not show the container again.
     */
    private var drawableContainerHidden = false


    init {
        val layoutInflater = LayoutInflater.from(context)
        // The two-argument inflate adds the inflated views straight into this card.
        binding = LayoutLiveIndicatorButtonBinding.inflate(layoutInflater, this)

        // Runs only for XML inflation; a view built in code keeps -1 colours, REGULAR height and
        // no blur.
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.LiveIndicatorButton).apply {
                // drawable
                val drawable = getDrawable(R.styleable.LiveIndicatorButton_icon)
                drawable?.apply {
                    // Goes through setIcon, so the custom icon and its container become visible at
                    // once.
                    setIcon(this)
                }

                // horizontal padding
                val padding = this.getDimension(R.styleable.LiveIndicatorButton_horizontalPadding, 0f).toInt()
                // Zero means the attribute is unset, so the layout's own padding is kept; only
                // left and right are replaced.
                if (padding != 0) {
                    binding.overlayLayout.setPadding(padding, binding.overlayLayout.paddingTop, padding, binding.overlayLayout.paddingBottom)
                }

                // drawable padding
                setDrawablePadding(getDimension(R.styleable.LiveIndicatorButton_drawablePadding, resources.getDimension(R.dimen.live_indicator_drawable_padding)).toInt())

                // text size
                setTextSize(getDimensionPixelSize(R.styleable.LiveIndicatorButton_textSize, resources.getDimensionPixelSize(R.dimen.live_indicator_text_size)))

                // background
                enableBackgroundColor = getColor(R.styleable.LiveIndicatorButton_enableBackgroundColor, ContextCompat.getColor(context, R.color.live_indicator_enable_background))
                // Both colours and blurEnabled are set before isEnabled below, because assigning
                // isEnabled runs setEnabled, which paints from them. In blur mode a disabled
                // default also overrides the XML text colour set just above.
                disableBackgroundColor = getColor(R.styleable.LiveIndicatorButton_disableBackgroundColor, ContextCompat.getColor(context, R.color.live_indicator_disable_background))

                // blur
                blurEnabled = getBoolean(R.styleable.LiveIndicatorButton_useBlur, false)

                // text color
                setTextColor(getColor(R.styleable.LiveIndicatorButton_textColor, ContextCompat.getColor(context, R.color.live_indicator_text)))

                // enabled
                isEnabled = getBoolean(R.styleable.LiveIndicatorButton_enabled, true)

                // text
                getString(R.styleable.LiveIndicatorButton_text)?.apply {
                    // Resolves to this view's text property, so the string goes to buttonText; a
                    // missing attribute leaves the layout's text.
                    text = this
                }

                // button cta height
                buttonCtaHeightType = ButtonCtaHeightType.fromIndex(getInt(R.styleable.LiveIndicatorButton_ctaHeightType, 0))

                // recycle
                recycle()
            }
        }

        // getDimension already returns pixels, and converting with COMPLEX_UNIT_PX returns the
        // value unchanged.
        val radius: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.live_indicator_corner_radius),
            context.resources.displayMetrics
        )

        setRadius(radius)

        // 그림자 뺌
        setElevation(0f)

        // Runs after the attributes so that the XML height type takes effect.
        updateButtonHeight()
    }

    /**
     * The same dp value goes to width and height, and reassigning layoutParams makes the icon lay
     * out again.
     */
    fun setIconSize(dp: Float) {
        binding.customIcon.apply {
            layoutParams.also {
                it.width = dp.dpToPxInt()
                it.height = dp.dpToPxInt()
                layoutParams = it
            }
        }
    }

    /**
     * Both panels get the same minimum height so they stay the same height; each branch differs
     * only in the dimension resource.
     */
    private fun updateButtonHeight() = when (buttonCtaHeightType) {
        ButtonCtaHeightType.REGULAR ->  {
            binding.leftPanel.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.live_indicator_height_regular))
            binding.overlayLayout.setMinHeight(resources.getDimensionPixelSize(R.dimen.live_indicator_height_regular))
        }

        ButtonCtaHeightType.XLARGE ->  {
            binding.leftPanel.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.live_indicator_height_xlarge))
            binding.overlayLayout.setMinHeight(resources.getDimensionPixelSize(R.dimen.live_indicator_height_xlarge))
        }

        ButtonCtaHeightType.NEW_XLARGE -> {
            binding.leftPanel.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.live_indicator_height_new_xlarge))
            binding.overlayLayout.setMinHeight(resources.getDimensionPixelSize(R.dimen.live_indicator_height_new_xlarge))
        }
    }

    /**
     * Blur mode: the argument decides whether blurView shows (only when false) and whether the top
     * panels and text switch to the disabled style. The colour itself follows isEnabled. Example:
     * setClickable(false) on an enabled button shows blurView, paints enableBackgroundColor and
     * sets the blur-disabled text colour. That text colour is not restored here on a later call
     * with true.
     */
    private fun applyBackgroundState(enabled: Boolean) {
        if (blurEnabled) {
            binding.blurView.visibility = if (enabled) View.GONE else View.VISIBLE
            val color = if (isEnabled) {
                enableBackgroundColor
            } else {
                ContextCompat.getColor(context, R.color.live_indicator_blur_disable_background)
            }
            setBackgroundColor(color)
            if (!enabled) {
                setTopButtonBackgroudColor(color)
                setTextColor(ContextCompat.getColor(context, R.color.live_indicator_blur_disable_text))
            }
        } else {
            // Without blur only the two stored colours are used, chosen by isEnabled.
            binding.blurView.hide()
            setBackgroundColor(if (isEnabled) enableBackgroundColor else disableBackgroundColor)
        }
    }

    /**
     * Stops the countdown; resetWowGiftCountDown starts it again.
     */
    fun pauseWowGiftCountDown() {
        binding.wowGiftCountDown.stopTimer()
    }

    /**
     * drawableContainerHidden is left unchanged, so a later setIcon shows the container again.
     */
    fun clearIcon() {
        binding.customIcon.setImageDrawable(null)
        binding.liveIndicatorImage.hide()
        binding.customIcon.hide()
        binding.drawableContainer.hide()
    }

    /**
     * Only the two coupon texts are hidden; the container and the countdown keep their visibility.
     */
    fun hideWowGiftCoupon() {
        binding.textWowGiftCouponValue.visibility = View.GONE
        binding.textWowGiftCouponInfo.visibility = View.GONE
    }

    /**
     * Only configures the countdown; it runs after resetWowGiftCountDown calls startTimer.
     */
    fun setWowGiftCountDownListener(targetDate: Date, listener: CountdownTimerView.CountdownListener) {
         binding.also {
             it.wowGiftCountDown.setTargetDate(targetDate)
             it.wowGiftCountDown.setListener(listener)
         }
    }

    fun getWowGiftCountDownState(): CountdownTimerView.CountdownState {
        return binding.wowGiftCountDown.state
    }

    fun resetWowGiftCountDown() {
        binding.wowGiftCountDown.startTimer()
    }

    fun setWowGiftCouponText(value: String, info: String) {
        binding.textWowGiftCouponValue.text = value
        binding.textWowGiftCouponInfo.text = info
    }

    private fun showCustomIcon() {
        binding.liveIndicatorImage.hide()
        binding.customIcon.show()
    }

    /**
     * Shows the container only if it is not yet visible and the caller has not hidden it on
     * purpose.
     */
    private fun updateDrawableContainer() {
        if (binding.drawableContainer.visibility != View.VISIBLE && !drawableContainerHidden) {
            binding.drawableContainer.show()
        }
    }

    /**
     * Fades alpha from 1.0 to 0.5 and back, 1000 ms each way, forever. The field is replaced
     * without ending the old animator, so callers end it first, as toggleIndicatorIcon does.
     */
    private fun startBlinkAnimation() {
        liveIndicatorAnimator = ObjectAnimator.ofFloat(binding.liveIndicatorImage, "alpha", 1.0f, 0.5f)
        liveIndicatorAnimator?.repeatMode = ObjectAnimator.REVERSE
        liveIndicatorAnimator?.repeatCount = ObjectAnimator.INFINITE
        liveIndicatorAnimator?.interpolator = AccelerateDecelerateInterpolator()
        liveIndicatorAnimator?.duration = 1000
        liveIndicatorAnimator?.startDelay = 0
        liveIndicatorAnimator?.start()
    }

    private fun cancelBlinkAnimation() {
        // Does nothing while no animator has been created.
        liveIndicatorAnimator?.end()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The blink restarts only when the indicator is what is shown.
        if (binding.liveIndicatorImage.visibility == View.VISIBLE) {
            startBlinkAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the endless animator once the view leaves the window.
        cancelBlinkAnimation()
    }

    /**
     * Loading look. A blocked click takes the loading colour, or the alternate one while
     * SlowFrameFlags.scrollSlow is true. Otherwise the colour follows isEnabled. Card and top
     * panels get the same colour, content is hidden and the spinner is shown; showButtonContent
     * reverses this.
     */
    fun applyState(isClickBlocked: Boolean = true, isElevation: Boolean = false) {
        val color = if (isClickBlocked) {
            if (SlowFrameFlags.scrollSlow == true) {
                ContextCompat.getColor(context, R.color.live_indicator_loading_background_alternate)
            } else {
                ContextCompat.getColor(context, R.color.live_indicator_loading_background)
            }
        } else {
            if (isEnabled) {
                enableBackgroundColor
            } else if (!isEnabled) {
                disableBackgroundColor
            } else {
                ContextCompat.getColor(context, R.color.live_indicator_fallback_background)
            }
        }

        setBackground(color)
        setTopButtonBackgroudColor(color)

        binding.customIcon.hide()
        binding.liveIndicatorImage.hide()
        binding.bannerText.hide()
        binding.buttonText.hide()

        // The layout is measured again because several children just changed visibility.
        binding.root.requestLayout()

        binding.loading.show()
    }

    /**
     * Each flag controls one icon on its own, so both, one or neither may show. With the defaults
     * (false, false) both icons are gone, both texts return and the spinner hides. No blink is
     * started here.
     */
    fun showButtonContent(
        isLive: Boolean = false,
        isAlarmed: Boolean = false
    ) {
        binding.customIcon.visibility = if (isLive) View.VISIBLE else View.GONE
        binding.liveIndicatorImage.visibility = if (isAlarmed) View.VISIBLE else View.GONE
        binding.loading.hide()
        binding.bannerText.show()
        binding.buttonText.show()
    }

    /**
     * The getter goes through toString, so it never returns null and drops any spans.
     */
    var text: String?
        get() = binding.buttonText.text.toString()
        set(value) {
            binding.buttonText.text = value
        }

    fun setBannerText(text: String) {
        // Every call shows the banner again; hideBanner is the only way back.
        binding.bannerContainer.show()
        binding.bannerText.text = text
    }

    fun setBannerIcon(drawable: Drawable) {
        // Placed at the start of the text, sized to the drawable's intrinsic bounds.
        binding.bannerText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setBannerIcon(@DrawableRes iconRes: Int) {
        binding.bannerText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, iconRes), null, null, null)
    }

    fun setIcon(drawable: Drawable) {
        // The custom icon replaces the live indicator, so its blink is ended first.
        cancelBlinkAnimation()
        binding.customIcon.setImageDrawable(drawable)
        showCustomIcon()
        updateDrawableContainer()
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        cancelBlinkAnimation()
        binding.customIcon.setImageResource(iconRes)
        showCustomIcon()
        updateDrawableContainer()
    }

    /**
     * Takes an ARGB int and paints the card, not a Drawable background.
     */
    fun setBackground(color: Int) {
        setBackgroundColor(color)
    }

    override fun setBackgroundColor(color: Int) {
        // Routed to the card background so that the rounded card drawable is kept rather than
        // replaced by a plain colour.
        setCardBackgroundColor(color)
    }

    /**
     * Takes a colour resource id, unlike setBackground, which takes an ARGB value.
     */
    fun setBannerBackgroundColor(@ColorRes color: Int) {
        binding.bannerContainer.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setBannerTextColor(@ColorRes color: Int) {
        binding.bannerText.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Both top panels are painted so that they match the card colour.
     */
    fun setTopButtonBackgroudColor(color: Int) {
        binding.overlayLayout.setBackgroundColor(color)
        binding.leftPanel.setBackgroundColor(color)
    }

    fun setText(charSequence: CharSequence) {
        binding.buttonText.text = charSequence
    }

    /**
     * Assigning a Spanned keeps its spans; the CharSequence overload stores the text the same way.
     */
    fun setText(spannable: Spanned) {
        binding.buttonText.text = spannable
    }

    fun setText(spannable: SpannableString) {
        binding.buttonText.text = spannable
    }

    /**
     * super runs first because applyBackgroundState reads isEnabled to pick the colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyBackgroundState(enabled)
    }

    fun setWowGiftCountDownTextColor(@ColorRes resId: Int) {
        // Passes the resource id on to the countdown's digit text colour.
        binding.wowGiftCountDown.setDigitTextColor(resId)
    }

    fun setWowGiftCountDownColor(@ColorRes resId: Int) {
        // This sets the countdown's label text colour.
        binding.wowGiftCountDown.setLabelTextColor(resId)
    }

    fun setWowGiftCountDownIcon(@DrawableRes bgDrawable: Int) {
        // This sets the background of the countdown digits.
        binding.wowGiftCountDown.setDigitBackground(bgDrawable)
    }

    fun setTextColor(textColor: Int) {
        binding.buttonText.setTextColor(textColor)
    }

    fun setTextSize(size: Int) {
        // The size is taken as raw pixels, matching the pixel value read in init.
        binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    /**
     * [isNormal] == false 시 텍스트 설정 bold화
     */
    fun setTextStyle(isNormal: Boolean) {
        // A null typeface keeps the default font family in the chosen style.
        binding.buttonText.setTypeface(null, if (isNormal) Typeface.NORMAL else Typeface.BOLD)
    }

    /**
     * The animator is always ended before a new one starts, so only one blink runs. Only one of
     * the two icons shows afterwards.
     */
    fun toggleIndicatorIcon(isAlarmed: Boolean) {
        if (isAlarmed) {
            cancelBlinkAnimation()
            startBlinkAnimation()

            binding.customIcon.hide()
            binding.liveIndicatorImage.show()
        } else {
            cancelBlinkAnimation()

            binding.liveIndicatorImage.hide()
            binding.customIcon.show()
        }
    }

    /** Applies the background of the current enabled state again, e.g. after its colours changed. */
    fun refreshStyle() = applyBackgroundState(isEnabled)

    /**
     * Only stores the colour; call refreshStyle to repaint the card.
     */
    fun setEnabledBackgroundColor(color: Int) {
        enableBackgroundColor = color
    }

    fun setDrawablePadding(padding: Int) {
        // Only the end padding comes from the argument; left, top and bottom are copied from this
        // card's padding, not the container's.
        binding.drawableContainer.setPadding(paddingLeft, paddingTop, padding, paddingBottom)
    }

    fun setWowGiftVisible(visible: Boolean) {
        binding.also {
            // One flag drives all four wow-gift views together.
            it.wowGiftContainer.visibility = if (visible) View.VISIBLE else View.GONE
            it.textWowGiftCouponValue.visibility = if (visible) View.VISIBLE else View.GONE
            it.textWowGiftCouponInfo.visibility = if (visible) View.VISIBLE else View.GONE
            it.wowGiftCountDown.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setDrawableContainerVisible(isVisible: Boolean) {
        // The flag lets a later setIcon respect an explicit hide.
        drawableContainerHidden = !isVisible
        binding.drawableContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Padding goes to overlayLayout, so the card's own padding is not changed through this
        // method.
        binding.overlayLayout.setPadding(left, top, right, bottom)
    }

    fun setButtonCtaHeightType(buttonCtaHeightType: ButtonCtaHeightType) {
        // The type is stored first because updateButtonHeight reads the field.
        this.buttonCtaHeightType = buttonCtaHeightType
        updateButtonHeight()
    }

    fun hideBanner() {
        binding.bannerContainer.hide()
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // The clickable flag is passed as the argument, so it drives the blur view and the
        // disabled styling; the colour still follows isEnabled.
        applyBackgroundState(clickable)
    }

    /**
     * The order of the values is the integer order of the XML attribute, since fromIndex looks
     * them up by position.
     */
    enum class ButtonCtaHeightType {
        REGULAR,
        XLARGE,
        NEW_XLARGE;

        companion object ButtonCtaHeightTypeCompanion {
            /**
             * Index 2 gives NEW_XLARGE. Out-of-range indexes such as 3 or -1 throw inside
             * values()[index], which is caught and turned into REGULAR.
             */
            fun fromIndex(index: Int): ButtonCtaHeightType {
                return try {
                    return values()[index]
                } catch (ignored: Exception) {
                    REGULAR
                }
            }
        }
    }
}
