/*
 * A badge that shows a broadcast's state (upcoming, live, highlight, new or ended) by changing its
 * label, text color, background color and a pulsing dot. The size and the starting state can come
 * from XML attributes. Callers switch state through the public show*State methods. startCountdown
 * pulses the dot's alpha and, when given a positive duration, runs a timer whose finish turns the
 * badge to the ended state and calls back. The timers and the animator are shared fields, and
 * stopAnimation tears them down on detach and whenever window visibility is no longer VISIBLE.
 */
package com.telvilia.mobile.video.commons.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.ItemLiveIndicatorCalendarBinding
import com.telvilia.mobile.video.commons.views.LiveIndicatorViewForCalendar.Companion.IndicatorType
import app.util.show
import logging.Logger
import app.ui.layout.Size2 as Size
import java.util.Locale
import app.util.hide

/**
 * 방송 상태에 따라 변경되는 live indicator view
 * live state의 경우, 카운트 다운이 시작되고 완료 후에는 end state로 변경
 */
class LiveIndicatorViewForCalendar
/**
 * JvmOverloads produces the two-argument constructor that layout inflation uses, with zero default
 * style attribute and resource.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Assigned first in init, before any size or state method touches the child views.
    private var binding: ItemLiveIndicatorCalendarBinding
    // Set only by startCountdown when it gets a positive duration, and null otherwise.
    private var countDownTimer: CountDownTimer? = null
    // Cancelled together with countDownTimer in cancelTimers.
    private var fallbackTimer: CountDownTimer? = null
    // Pulses liveIndicator's alpha. Each startCountdown first ends the previous animator, then
    // replaces it.
    private var animator: ObjectAnimator? = null

    // Stays NORMAL unless an XML attribute overrides it. Read by applySizeType and by
    // applyExtraBigMargins on every state change.
    private var indicatorSize = Size.NORMAL

    companion object {
        /**
         * Each ordinal is used directly as the XML indicatorType value, so reordering the
         * constants changes which state an XML value selects.
         */
        enum class IndicatorType {
            UPCOMING, LIVE, HIGHLIGHT, NEW, ENDED
        }
    }

    // Attributes are read only when inflated from XML. A view built in code with no attrs gets no
    // size and no state applied.
    init {
        binding = ItemLiveIndicatorCalendarBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            val attributesArray = context.obtainStyledAttributes(it, R.styleable.LiveIndicatorView)
            // The attribute integer indexes Size.values() directly, so a value outside the enum
            // range throws. When the attribute is absent, the current ordinal (NORMAL) is kept.
            indicatorSize = Size.values()[attributesArray.getInt(R.styleable.LiveIndicatorView_sizeType, indicatorSize.ordinal)]
            // Size is applied before the state, so that applyExtraBigMargins, which runs inside
            // the state method, already sees the final indicatorSize.
            applySizeType()
            val badgeViewType =
                attributesArray.getInt(R.styleable.LiveIndicatorView_indicatorType, IndicatorType.UPCOMING.ordinal)
            setLiveIndicatorType(IndicatorType.values()[badgeViewType]) // default is upcoming
            // Recycled only after both attributes have been read.
            attributesArray.recycle()
        }
    }

    // Runs after every state change because, on EXTRA_BIG, the label's left margin depends on the
    // dot. When the dot is visible (LIVE) the label gets marginMedium on the left. When the dot is
    // hidden it gets marginLarge, so the label keeps even padding. The dot's right margin copies
    // this view's own right margin, or 0 if the layout params are not margin params.
    private fun applyExtraBigMargins() {
        if (indicatorSize == Size.EXTRA_BIG) {
            val marginValue1 = resources.getDimensionPixelSize(R.dimen.marginLarge)
            val marginValue2 = resources.getDimensionPixelSize(R.dimen.marginMedium)

            val leftMargin = if (binding.liveIndicator.isVisible) resources.getDimensionPixelSize(R.dimen.marginMedium) else marginValue1
            (binding.labelText.layoutParams as LayoutParams).setMargins(
                leftMargin,
                marginValue2,
                marginValue1,
                marginValue2
            )

            (binding.liveIndicator.layoutParams as LayoutParams).setMargins(
                marginValue1,
                marginValue2,
                (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                marginValue2
            )
        }
    }

    // Sets text size and margins for the size. NORMAL keeps the layout's own values. On EXTRA_BIG
    // the label's left margin is set to medium here; applyExtraBigMargins later corrects it once
    // the state is known.
    private fun applySizeType() {
        when (indicatorSize) {
            Size.EXTRA_BIG -> {
                binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSizeExtraBig))

                val marginValue1 = resources.getDimensionPixelSize(R.dimen.marginLarge)
                val marginValue2 = resources.getDimensionPixelSize(R.dimen.marginMedium)

                // set margins
                (binding.labelText.layoutParams as LayoutParams).setMargins(
                    resources.getDimensionPixelSize(R.dimen.marginMedium),
                    marginValue2,
                    marginValue1,
                    marginValue2
                )

                (binding.liveIndicator.layoutParams as LayoutParams).setMargins(
                    marginValue1,
                    marginValue2,
                    (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                    marginValue2
                )
            }
            // BIG changes only the text size and leaves the margins as the layout defines them.
            Size.BIG -> {
                binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSizeBig))
            }
            // The dot copies this view's top, right and bottom margins. It gets 0 for each when
            // this view has no margin layout params yet, as can happen during construction.
            Size.SMALL -> {
                val marginValue1 = resources.getDimensionPixelSize(R.dimen.marginMedium)
                val marginValue2 = resources.getDimensionPixelSize(R.dimen.marginSmall)

                (binding.labelText.layoutParams as LayoutParams).setMargins(
                    marginValue1,
                    marginValue2,
                    marginValue1,
                    marginValue2
                )
                (binding.liveIndicator.layoutParams as LayoutParams).setMargins(
                    marginValue1,
                    (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                    (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                    (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                )
            }
            else -> {
                // do nothing for Size.NORMAL
            }
        }
    }

    // Maps the XML state onto the public show methods. Every enum constant has a branch.
    private fun setLiveIndicatorType(type: IndicatorType) {
        when (type) {
            IndicatorType.UPCOMING -> showUpcomingState()
            IndicatorType.LIVE -> showLiveState()
            IndicatorType.NEW -> showNewState()
            IndicatorType.HIGHLIGHT -> showHighlightState()
            IndicatorType.ENDED -> showEndedState()
        }
    }

    // Leaves the animator running. The timer's tick uses this to stop itself once the view is
    // detached.
    fun cancelTimers() {
        countDownTimer?.cancel()
        fallbackTimer?.cancel()
    }

    // Shares the gray background with UPCOMING. ENDED is told apart by its upper-cased label
    // (default locale) and its gray text.
    fun showEndedState() {
        binding.liveIndicator.hide()
        binding.labelText.text = resources.getString(R.string.label_ended).uppercase(Locale.getDefault())
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.colorGrayText))
        applyExtraBigMargins()
    }

    fun showHighlightState() {
        binding.liveIndicator.hide()
        binding.labelText.text = resources.getString(R.string.labelHighlight)
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorHighlight))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        applyExtraBigMargins()
    }

    // The only state that shows the dot. It does not start the pulse; startCountdown must be
    // called for that.
    fun showLiveState() {
        binding.liveIndicator.show()
        binding.labelText.text = resources.getString(R.string.labelLive)

        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLive))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        applyExtraBigMargins()
    }

    fun showNewState() {
        binding.liveIndicator.hide()
        binding.labelText.text = resources.getString(R.string.labelNew)

        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorNew))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.colorDark))
        applyExtraBigMargins()
    }

    fun showUpcomingState() {
        binding.liveIndicator.hide()
        binding.labelText.text = resources.getString(R.string.labelUpcoming)

        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray))
        setBadgeTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        applyExtraBigMargins()
    }

    // interval is both the tick spacing and one fade leg of the pulse. With millis=5000 and
    // interval=1000, the dot fades 1.0→0.5 in 1 s and back, repeating. After about 5 s, onFinish
    // ends the pulse, shows ENDED and calls onFinished, if the view is still attached. With millis
    // ≤ 0, the dot pulses with no timer and onFinished is never called.
    fun startCountdown(
        millis: Long = 0L,
        interval: Long = 1000L,
        onFinished: (() -> Unit)? = null
    ) {
        // Stops any earlier run first, so an old timer cannot still finish and call a previous
        // callback.
        stopAnimation()

        animator = ObjectAnimator.ofFloat(binding.liveIndicator, "alpha", 1.0f, 0.5f)
        animator?.apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            duration = interval
            startDelay = 0L
        }

        // The old timer is already cancelled. Clearing the field means a non-positive millis
        // leaves no timer behind.
        countDownTimer = null
        if (millis > 0) {
            countDownTimer = CalendarCountDownTimer(millis, interval, this, onFinished)
        }

        animator?.start()
        countDownTimer?.start()
    }

    // Cancelled CountDownTimers do not call onFinish, so stopping here also drops any pending
    // onFinished callback.
    fun stopAnimation() {
        cancelTimers()
        animator?.end()
    }

    // Stops the pulse and the timers once the view leaves the window, so none of them keeps
    // calling back into a detached view.
    override fun onDetachedFromWindow() {
        Logger.log("Detached from Window, attachToWindow=${isAttachedToWindow}")
        super.onDetachedFromWindow()
        stopAnimation()
    }

    // The pulse and timers stop when the window becomes INVISIBLE or GONE. Nothing restarts them
    // when the window turns visible again, so the caller must call startCountdown again.
    override fun onWindowVisibilityChanged(visibility: Int) {
        Logger.log("Window Visibility Change, visibile=${visibility == View.VISIBLE}, attachToWindow=${isAttachedToWindow}")
        super.onWindowVisibilityChanged(visibility)

        if (visibility != View.VISIBLE) {
            stopAnimation()
        }
    }

    private fun setBadgeTextColor(color: Int) {
        binding.labelText.setTextColor(color)
    }

    // Holds a reference to the view so its callbacks can reach the view's animator and state
    // methods.
    private class CalendarCountDownTimer(
        private val millis: Long,
        private val interval: Long,
        private val calendar: LiveIndicatorViewForCalendar,
        private val callback: (() -> Unit)?
    ) : CountDownTimer(millis, interval) {

        /**
         * The pulse always ends. The switch to ENDED and the callback happen only while the view
         * is still attached.
         */
        override fun onFinish() {
            calendar.animator?.end()
            if (calendar.isAttachedToWindow) {
                calendar.showEndedState()
                callback?.invoke()
            }
        }

        /**
         * Cancels itself on the first tick after detach, so onFinish and the callback never run
         * for a detached view.
         */
        override fun onTick(tick: Long) {
            if (!calendar.isAttachedToWindow) {
                calendar.cancelTimers()
            }
        }
    }
}
