/*
 * Shows the time left until a target date as zero-padded hours, minutes and seconds, driven by a
 * one-second CountDownTimer, and reports start, each tick and the end to a listener. A caller sets
 * the target date and optionally the listener, then calls startTimer; stopTimer cancels the timer
 * and drops the listener. The hour, minute and second fields hold the last computed values, and
 * updateTimeText copies them into the three digit views. Once fewer than eleven minutes are left,
 * the digits switch to the urgent background.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.databinding.LayoutCountdownTimerBinding
import java.util.Date
import java.util.concurrent.TimeUnit

class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * STOP is the initial state and the state after stopTimer or a finished timer; TICK is set
     * after each tick, and END when zero is reached or the target has already passed.
     */
    enum class CountdownState {
        START,
        STOP,
        TICK,
        END
    }

    private val binding: LayoutCountdownTimerBinding = LayoutCountdownTimerBinding.inflate(LayoutInflater.from(context), this)
    private var targetDate: Date? = null
    private var hours = 0
        private set
    private var minutes = 0
        private set
    private var seconds = 0
        private set
    private var timer: CountDownTimer? = null
    private var listener: ((CountdownListener)?) = null
    var state: CountdownState = CountdownState.STOP
        private set

    init {
        orientation = HORIZONTAL
        resetTime()
    }

    /**
     * Overwrites whatever setDigitBackground applied, and runs on every tick in the last minutes,
     * not just once.
     */
    private fun applyBackgrounds() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_countdown_digit_urgent)
        binding.run {
            text3.background = drawable
            text4.background = drawable
            text5.background = drawable
        }
    }

    private fun resetTime() {
        hours = 0
        minutes = 0
        seconds = 0
        updateTimeText()
    }

    private fun updateTimeText() {
        binding.run {
            text3.text = hours.toString().padStart(2, '0')
            text4.text = minutes.toString().padStart(2, '0')
            text5.text = seconds.toString().padStart(2, '0')
        }
    }

    fun setLabelTextColor(@ColorRes colorRes: Int) {
        ContextCompat.getColor(context, colorRes).let {
            binding.apply {
                text1.setTextColor(it)
                text2.setTextColor(it)
            }
        }
    }

    fun setDigitBackground(@DrawableRes drawableRes: Int) {
        ContextCompat.getDrawable(context, drawableRes).let {
            binding.text3.background = it
            binding.text4.background = it
            binding.text5.background = it
        }
    }

    fun setDigitTextColor(@ColorRes colorRes: Int) {
        ContextCompat.getColor(context, colorRes).let {
            binding.text3.setTextColor(it)
            binding.text4.setTextColor(it)
            binding.text5.setTextColor(it)
        }
    }

    /**
     * Cancels the timer and zeros the fields, but the digit text and state keep their last values;
     * startTimer must be called again after the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
        hours = 0
        minutes = 0
        seconds = 0
    }

    fun startTimer() {
        // Without setTargetDate nothing happens and state stays as it was.
        if (targetDate == null) {
            return
        }
        val diff = targetDate!!.time - Date().time
        // A target in the past reports END at once and starts no timer, so the listener gets
        // onFinish without onStart.
        if (diff < 0) {
            state = CountdownState.END
            listener?.onFinish()
            return
        }
        // An existing timer is cancelled and replaced, so the new one counts from the current diff.
        timer?.cancel()
        timer = null
        listener?.onStart()
        timer = object : CountDownTimer(diff, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                // Days are folded back into hours, so more than a day shows as more than 24 hours:
                // 90,061,000 ms gives 24 + 1 = 25 hours, 1 minute and 1 second.
                hours = (TimeUnit.MILLISECONDS.toDays(millisUntilFinished).toInt() * 24) +
                        (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24).toInt()
                minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)).toInt()
                seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)).toInt()
                // 10분 이하로 남으면 숫자 배경 변경
                if (minutes <= 10 && hours == 0) {
                    applyBackgrounds()
                }
                updateTimeText()
                listener?.onTick(hours, minutes, seconds)
                state = CountdownState.TICK
                // onFinish also reports END, so the listener can get onFinish from both
                // places.
                if (minutes == 0 && hours == 0 && seconds == 0) {
                    state = CountdownState.END
                    listener?.onFinish()
                }
            }

            // The fields are zeroed first, so END is always reported. State always ends as STOP.
            override fun onFinish() {
                resetTime()
                state = CountdownState.END
                listener?.onFinish()
                state = CountdownState.STOP
            }
        }
        timer?.start()
    }

    /**
     * Because the listener is cleared, a later startTimer reports nothing until setListener is
     * called again.
     */
    fun stopTimer() {
        timer?.cancel()
        timer = null
        listener = null
        state = CountdownState.STOP
    }

    fun setListener(listener: CountdownListener) {
        this.listener = listener
    }

    fun setTargetDate(targetDate: Date) {
        this.targetDate = targetDate
    }

    interface CountdownListener {
        fun onStart()
        fun onTick(hours: Int, minutes: Int, seconds: Int)
        fun onFinish()
    }
}
