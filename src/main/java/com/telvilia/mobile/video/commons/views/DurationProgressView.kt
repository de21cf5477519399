/*
 * A press-and-hold control: while it is held, a CountDownTimer fills a progress bar whose maximum
 * is the duration in milliseconds, and a hold lasting the full duration runs onProgressComplete.
 * Attributes read in init set the text, color, tick, duration, progress, icon and paddings.
 * setDuration and resetProgress each build a fresh timer that is not started, and startTimer only
 * starts the current one. Releasing or cancelling the touch reports through onPressListener and
 * rebuilds the timer from zero.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.LayoutDurationProgressBinding
import logging.Logger

class DurationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: LayoutDurationProgressBinding = LayoutDurationProgressBinding.inflate(LayoutInflater.from(context), this, true)
    var durationMs = 0
        private set
    private var timer: CountDownTimer? = null
    var onPressListener: ((Boolean) -> Unit)? = null
    var onProgressComplete: (() -> Unit)? = null
    /**
     * When this is false, touches go straight to the base view, and the timer runs only if the
     * caller calls startTimer.
     */
    var startTimerOnTouchOnly = true
    var tick: Long = 1L
        set(value) {
            // Zero or negative ticks are clamped to 1 ms, and the value takes effect only on the
            // next timer built by setDuration or resetProgress.
            field = if (value <= 0) 1 else value
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.DurationProgressView).run {
                getString(R.styleable.DurationProgressView_text)?.let { setText(it) }
                setTextColor(getColor(R.styleable.DurationProgressView_textColor, ContextCompat.getColor(context, R.color.duration_progress_text_default)))
                // The tick must be read before setDuration, because setDuration builds the timer
                // with the current tick.
                tick = getInt(R.styleable.DurationProgressView_tick, 1).toLong()
                setDuration(getInt(R.styleable.DurationProgressView_duration, 3000))
                // Progress is set after the duration so that the bar's maximum is already in
                // place.
                setProgress(getInt(R.styleable.DurationProgressView_progress, 0))
                setIcon(getDrawable(R.styleable.DurationProgressView_icon))
                startTimerOnTouchOnly = getBoolean(R.styleable.DurationProgressView_startTimerOnTouchOnly, true)

                val drawableResId = getResourceId(R.styleable.DurationProgressView_progressDrawable, -1)
                if (drawableResId != -1) {
                    binding.progressBar.progressDrawable = ContextCompat.getDrawable(context, drawableResId)
                }

                val textSize = getDimensionPixelSize(R.styleable.DurationProgressView_textSize, -1)
                if (textSize != -1) {
                    binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                }

                val padding = getDimensionPixelSize(R.styleable.DurationProgressView_verticalPadding, -1)
                if (padding != -1) {
                    binding.textView.setPadding(
                        binding.textView.paddingLeft,
                        padding,
                        binding.textView.paddingRight,
                        padding
                    )
                    this@DurationProgressView.setPadding(0, 0, 0, 0)
                }

                // Sets the text's right padding, copies its top padding to the bottom, and moves
                // the guideline to the same offset from the start.
                val paddingEnd = getDimensionPixelSize(R.styleable.DurationProgressView_horizontalPadding, -1)
                if (paddingEnd != -1) {
                    binding.textView.setPadding(
                        binding.textView.paddingLeft,
                        binding.textView.paddingTop,
                        paddingEnd,
                        binding.textView.paddingTop
                    )
                    binding.guideline.setGuidelineBegin(paddingEnd)
                    this@DurationProgressView.setPadding(0, 0, 0, 0)
                }
                recycle()
            }
        }

        isFocusable = true
        isFocusableInTouchMode = true
        // Being clickable makes the base onTouchEvent keep the gesture, so the UP or CANCEL event
        // that resets the timer is delivered.
        isClickable = true
    }

    private fun createTimer() {
        // 기존의 타이머 객체 제거
        timer?.cancel()

        timer =  object : CountDownTimer(durationMs.toLong(), tick) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is the elapsed time: with durationMs at 3000 and 1200 ms left, the bar
                // is set to 1800.
                setProgress((durationMs - millisUntilFinished).toInt())
            }

            override fun onFinish() {
                // 뷰가 아직 붙어있는지 확인
                if (this@DurationProgressView.isAttachedToWindow) {
                    onProgressComplete?.invoke()
                    binding.progressBar.progress = 0
                }
            }
        }
    }

    fun resetProgress() {
        binding.progressBar.progress = 0
        // createTimer cancels the old timer, so a release before the duration ends stops the fill
        // without calling onProgressComplete.
        createTimer()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(startTimerOnTouchOnly.not()) {
            return super.onTouchEvent(event)
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Logger.log("On Touch, Action Down")
                startTimer()
                // The listener gets false on press and true on release or cancel.
                onPressListener?.invoke(false)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                Logger.log("On Touch, Action Up or Cancel")
                onPressListener?.invoke(true)
                resetProgress()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DurationProgressView 가 화면에서 사라졌을 때 타이머 객체 제거
        timer?.cancel()
        timer = null
        // Both callbacks are dropped, so a caller that reattaches this view must set them again;
        // timer stays null until setDuration or resetProgress runs.
        onProgressComplete = null
        onPressListener = null
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.textView.setTextColor(color)
    }

    fun setDuration(duration: Int) {
        this.durationMs = duration
        binding.progressBar.max = duration
        // In the layout editor no timer is built, so startTimer does nothing there.
        if(isInEditMode.not()) {
            createTimer()
        }
    }

    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    fun setIcon(drawable: Drawable?) {
        binding.imageView.setImageDrawable(drawable)
        binding.imageView.setVisibility(if (drawable != null) View.VISIBLE else View.GONE)
    }

    /**
     * Unlike the Drawable overload, this keeps the icon's current visibility, so an icon hidden by
     * a null drawable stays hidden.
     */
    fun setIcon(@DrawableRes drawableRes: Int) {
        binding.imageView.setImageResource(drawableRes)
    }

    fun startTimer() {
        timer?.start()
    }

    companion object
}
