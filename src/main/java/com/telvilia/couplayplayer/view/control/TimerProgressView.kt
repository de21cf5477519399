/*
 * A labelled progress bar that fills from 0 to durationMs over durationMs milliseconds and then
 * calls a listener. durationMs is also the bar's max, so progress values are elapsed milliseconds.
 * Label, colour, duration, progress, drawable and text size can come from XML attributes.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telvilia.couplayplayer.databinding.LayoutDurationProgress2Binding
import com.telvilia.mobile.play.R

class TimerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var binding = LayoutDurationProgress2Binding.inflate(LayoutInflater.from(context), this, true)

    var durationMs: Int = 0
        private set
    private var countdownTimer: CountDownTimer? = null

    /**
     * Defaults are a duration of 5000 ms and a progress of 0. A resource id or size of -1 means
     * the attribute is absent. recycle returns the TypedArray once reading is done.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TimerProgressView).apply {
                getString(R.styleable.TimerProgressView_text)?.let(this@TimerProgressView::setText)
                setTextColor(ContextCompat.getColor(context, getResourceId(R.styleable.TimerProgressView_textColor, R.color.timer_progress_text)))
                // The duration is set before the progress because the bar clamps progress to its
                // max.
                setDuration(getInt(R.styleable.TimerProgressView_duration, 5000))
                setProgress(getInt(R.styleable.TimerProgressView_progress, 0))

                getResourceId(R.styleable.TimerProgressView_progressDrawable, -1).takeIf { it != -1 }?.let {
                    binding.durationProgressBar.progressDrawable = ContextCompat.getDrawable(context, it)
                }

                getDimensionPixelSize(R.styleable.TimerProgressView_textSize, -1).takeIf { it != -1 }?.let {
                    binding.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }

                recycle()
            }
        }
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
    }

    /**
     * Any running timer is replaced and the bar restarts at 0. With a 1 ms tick interval, ticks
     * come as fast as the main thread delivers them. Each tick shows the elapsed time: for
     * example, a duration of 5000 with 3200 ms left gives a progress of 1800. When the timer
     * finishes, it calls the listener with the root view.
     */
    fun startCountdown(onFinishedListener: View.OnClickListener) {
        cancelCountdown()
        setProgress(0)
        countdownTimer = object : CountDownTimer(durationMs.toLong(), 1) {
            override fun onTick(millisUntilFinished: Long) {
                setProgress((durationMs - millisUntilFinished).toInt())
            }

            override fun onFinish() = onFinishedListener.onClick(binding.root)
        }
        countdownTimer?.start()
    }

    /**
     * The running timer still uses the old duration, so it is cancelled and not restarted. The
     * layout editor skips this step.
     */
    fun setDuration(value: Int) {
        durationMs = value
        binding.durationProgressBar.max = value
        if (!isInEditMode) {
            countdownTimer?.cancel()
        }
    }

    /**
     * "Reset" here fills the bar to its max, not back to zero.
     */
    fun resetProgress() {
        setProgress(durationMs)
    }

    fun cancelCountdown() {
        countdownTimer?.cancel()
    }

    fun setProgress(progress: Int) {
        binding.durationProgressBar.progress = progress
    }

    fun setText(text: String) {
        binding.durationText.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.durationText.setTextColor(color)
    }

    companion object
}
