/*
 * Shows a stream-status badge: a label on a tinted rounded background, plus a dot icon and a
 * border that are shown or hidden per state. During construction the view is inflated, a size and
 * a starting state are read from XML attributes, size-dependent text size and margins are applied,
 * and the state is passed to one of the public show methods. Each show method sets visibility,
 * label text and colours, then calls updateMargins, so EXTRA_BIG margins follow whether the dot is
 * visible. startCountdown owns a pulsing alpha animator on the dot and an optional
 * AnimationCountDownTimer that calls back into the view to switch to ENDED. Detaching the view or
 * hiding its window stops both.
 */
package com.telvilia.mobile.video.commons.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.video.commons.databinding.ItemLiveIndicatorBinding
import com.telvilia.mobile.video.commons.views.LiveIndicatorView.Companion.IndicatorType
import com.telvilia.mobile.play.R
import java.util.Locale
import app.util.hide
import app.util.show
import logging.Logger
import app.ui.layout.Size2 as Size

/**
 * The overloads let layout inflation use the two-argument form. Without attrs the init block does
 * nothing, so the size stays NORMAL and no state is set.
 */
class LiveIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        enum class IndicatorType {
            /**
             * XML stores these as ordinals that index values(), so reordering the constants
             * changes what existing layouts display.
             */
            UPCOMING, LIVE, HIGHLIGHT, NEW, ENDED;
        }
    }

    /**
     * Inflated with attachToParent true, so the children are already part of this view when init
     * runs.
     */
    private val binding = ItemLiveIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * NORMAL falls into the empty else branch of applyTypeLayout, which leaves the layout's own
     * dimensions untouched.
     */
    private var type: Size = Size.NORMAL
    /**
     * Holds the AnimationCountDownTimer from the latest startCountdown, or null when no countdown
     * length was given.
     */
    private var timer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Replaced on each startCountdown; the previous animator is ended first.
     */
    private var animator: ObjectAnimator? = null

    init {
        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LiveIndicatorView)
            // The attribute must be a valid Size ordinal; for example, 2 selects the third
            // constant, and a value past the end throws.
            type = Size.values()[typedArray.getInt(R.styleable.LiveIndicatorView_ui_size, Size.NORMAL.ordinal)]

            // Must run before setLiveIndicatorType, because the show methods call updateMargins,
            // which then adjusts the EXTRA_BIG label margin for the dot's visibility.
            applyTypeLayout()

            // Defaults to UPCOMING when the attribute is absent.
            val liveIndicatorType = typedArray.getInt(
                    R.styleable.LiveIndicatorView_livetype,
                    IndicatorType.UPCOMING.ordinal
            )
            setLiveIndicatorType(IndicatorType.values()[liveIndicatorType])
            typedArray.recycle()
        }
    }

    /**
     * Only EXTRA_BIG is adjusted; every other size keeps the margins set by applyTypeLayout.
     */
    private fun updateMargins() {
        if (type == Size.EXTRA_BIG) {
            val margin = resources.getDimensionPixelSize(R.dimen.item_live_indicator_padding_large)
            // The vertical margin deliberately reuses the horizontal_margin_item dimension, as
            // applyTypeLayout does.
            val verticalMargin = resources.getDimensionPixelSize(R.dimen.horizontal_margin_item)

            val labelLayoutParams = (binding.liveLabel.layoutParams as LayoutParams)
            // If the dot is visible, the label uses horizontal_margin_item on its left to sit
            // beside the icon; otherwise it gets the large padding on both sides.
            val leftMargin = if (binding.liveIndicator.visibility == View.VISIBLE) resources.getDimensionPixelSize(R.dimen.horizontal_margin_item) else margin
            labelLayoutParams.setMargins(leftMargin, verticalMargin, margin, verticalMargin)

            val iconLayoutParams = (binding.liveIndicator.layoutParams as LayoutParams)
            // The icon's right margin copies this view's own right margin, or 0 when the parent's
            // params carry no margins.
            iconLayoutParams.setMargins(
                    margin,
                    verticalMargin,
                    (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                    verticalMargin
            )
        }
    }

    /**
     * Applies sizes depending of the type
     */
    private fun applyTypeLayout() {
        // BIG only changes text size; EXTRA_BIG and SMALL also rewrite margins.
        when (type) {
            Size.BIG -> {
                binding.liveLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.item_live_indicator_label_font_large))
            }
            // These margins match what updateMargins produces while the dot is visible.
            Size.EXTRA_BIG -> {
                binding.liveLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.live_indicator_label_extra_large))

                val margin = resources.getDimensionPixelSize(R.dimen.item_live_indicator_padding_large)
                val verticalMargin = resources.getDimensionPixelSize(R.dimen.horizontal_margin_item)

                val labelLayoutParams = (binding.liveLabel.layoutParams as LayoutParams)
                labelLayoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.horizontal_margin_item), verticalMargin, margin, verticalMargin)

                val iconLayoutParams = (binding.liveIndicator.layoutParams as LayoutParams)
                iconLayoutParams.setMargins(margin, verticalMargin, (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0, verticalMargin)
            }
            Size.SMALL -> {
                binding.liveLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.item_live_indicator_label_font_small))

                val margin = resources.getDimensionPixelSize(R.dimen.horizontal_margin_item)
                val verticalMargin = resources.getDimensionPixelSize(R.dimen.small_padding)

                val labelLayoutParams = binding.liveLabel.layoutParams as LayoutParams
                labelLayoutParams.setMargins(margin, verticalMargin, margin, verticalMargin)

                val iconLayoutParams = binding.liveIndicator.layoutParams as LayoutParams
                // For SMALL the icon's top, right and bottom margins mirror this view's own layout
                // margins, each falling back to 0.
                iconLayoutParams.setMargins(margin, (layoutParams as? MarginLayoutParams)?.topMargin ?: 0, (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0, (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
            }
            else -> {
            }
        }
    }

    private fun setBadgeBackgroundColor(color: Int) {
        // BlendModeColorFilter needs API 29 (Q); older devices get the PorterDuff filter. The
        // filter is set on the current background drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.contentLayout.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            binding.contentLayout.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
        }
    }

    private fun setBadgeTextColor(color: Int) {
        binding.liveLabel.setTextColor(color)
    }

    private fun setLiveIndicatorType(liveIndicatorType: IndicatorType) {
        when (liveIndicatorType) {
            // The LIVE attribute maps to the plain live label, never the replay one.
            IndicatorType.LIVE -> setStatusLive(false)
            IndicatorType.UPCOMING -> showUpcoming()
            IndicatorType.HIGHLIGHT -> showHighlight()
            IndicatorType.ENDED -> showEnded()
            IndicatorType.NEW -> showNew()
        }
    }

    /**
     * Cancel any timer.
     */
    fun cancelTimers() {
        // Stops ticks and onFinish but leaves the pulse animator running; stopAnimation ends both.
        this.timer?.cancel()
        this.countDownTimer?.cancel()
    }

    /**
     * ENDED STATE
     */
    fun showEnded() {
        binding.liveIndicator.hide()
        // Only this state upper-cases its label in code, using the device's default locale.
        binding.liveLabel.text = resources.getString(R.string.label_ended).uppercase(Locale.getDefault())

        // Reset Property
        binding.contentLayout.background.colorFilter = null
        // ENDED swaps in a dark background drawable instead of tinting. Later
        // setBadgeBackgroundColor calls tint this new drawable, and the border's visibility is
        // left as it was.
        binding.contentLayout.setBackgroundResource(R.drawable.rounded_info_darkgray)
        binding.liveLabel.setTextColor(ContextCompat.getColor(context, R.color.white33))

        updateMargins()

    }

    /**
     * Same as NEW and UPCOMING apart from the label: the dot is hidden, the border shown and the
     * badge tinted blue.
     */
    fun showHighlight() {
        binding.liveIndicator.hide()
        binding.border.show()
        binding.liveLabel.text = this.resources.getString(R.string.txt_live_indicator_highlight)
        setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.floatingBlue))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.white))
        updateMargins()
    }

    fun showNew() {
        binding.liveIndicator.hide()
        binding.border.show()
        binding.liveLabel.text = this.resources.getString(R.string.txt_live_indicator_new)
        setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.floatingBlue))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.white))
        updateMargins()
    }

    /**
     * UPCOMING STATE
     */
    fun showUpcoming() {
        binding.liveIndicator.hide()
        binding.border.show()
        binding.liveLabel.text = resources.getString(R.string.txt_live_indicator_upcoming)
        setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.floatingBlue))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.white))
        updateMargins()
    }

    /**
     * LIVE(false)/REPLAY(true)
     */
    fun setStatusLive(showLiveReplay: Boolean) {
        // Shows the dot and hides the border; true selects the replay label and false the live
        // one, both on a red background.
        binding.liveIndicator.show()
        binding.border.hide()
        binding.liveLabel.text = if (showLiveReplay) resources.getString(R.string.live_replay_uppercase) else resources.getString(R.string.live_uppercase)
        setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.red85))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.white3))
        updateMargins()
    }


    /**
     * Shows the live dot of the state set by setStatusLive; the label and colours stay as set.
     */
    fun showLiveBadge() {
        // Unlike setStatusLive, this changes only the dot's visibility, then recomputes the
        // EXTRA_BIG margins.
        binding.liveIndicator.show()
        updateMargins()
    }

    /**
     * delayInMillis is both the pulse's one-way duration and the tick interval. For example,
     * (10_000, 1000) fades the dot from alpha 1 to 0.5 over one second and back, ticking about
     * every second; after ten seconds the badge switches to ENDED. A countdown of 0 or less pulses
     * indefinitely with no timer.
     */
    fun startCountdown(countdownTimeInMillis: Long = 0, delayInMillis: Long = 1000, onComplete: (() -> Unit)? = null) {
        // Ending the previous run first keeps repeated calls from stacking timers or animators.
        cancelTimers()
        animator?.end()
        animator = ObjectAnimator.ofFloat(binding.liveIndicator, "alpha", 1.0f, 0.5f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            duration = delayInMillis
            startDelay = 0
        }

        timer = if (countdownTimeInMillis > 0) {
            AnimationCountDownTimer(countdownTimeInMillis, delayInMillis, this, onComplete)
        } else null

        animator?.start()
        timer?.start()
    }

    fun stopAnimation(){
        cancelTimers()
        animator?.end()
    }

    override fun onDetachedFromWindow() {
        Logger.log("Detached from Window, attachToWindow=$isAttachedToWindow")
        super.onDetachedFromWindow()
        // Runs after super so the view's detach handling completes before the timers and animation
        // are stopped.
        stopAnimation()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        Logger.log("Window Visibility Change, visibile=${visibility == VISIBLE}, attachToWindow=$isAttachedToWindow")
        super.onWindowVisibilityChanged(visibility)
        // Becoming visible again does not restart anything; callers must call startCountdown
        // again.
        if(visibility != VISIBLE) {
           stopAnimation()
        }
    }

    /**
     * Keeps a direct reference to the view and reaches back into its animator and state methods.
     */
    private class AnimationCountDownTimer(
        private val millisInFuture: Long,
        private val milliInFutureInterval: Long,
        private val liveIndicator: LiveIndicatorView,
        private val onComplete: (() -> Unit)?
    ) : CountDownTimer(millisInFuture, milliInFutureInterval) {

        /**
         * Callback fired on regular interval.
         * @param millisUntilFinished The amount of time until finished.
         */
        override fun onTick(millisUntilFinished: Long) {
            // If the view was detached while ticking, both timers are cancelled so onFinish never
            // runs for an off-screen badge.
            if (liveIndicator.isAttachedToWindow.not()) {
                liveIndicator.cancelTimers()
            }
        }

        /**
         * Callback fired when the time is up.
         */
        override fun onFinish() {
            // The pulse is always ended, but the ENDED state and onComplete happen only while the
            // view is still attached.
            this.liveIndicator.animator?.end()
            if (liveIndicator.isAttachedToWindow) {
                liveIndicator.showEnded()
                onComplete?.invoke()
            }
        }
    }


}
