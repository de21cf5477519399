/*
 * Top navigation bar that inflates the home nav layout, forwards throttled taps on homeLogo and
 * garneRelLogo to optional callbacks, and switches between the regular and kids logos. kidsMode
 * only takes effect when setupView runs, so it must be set before that call.
 */
package com.telvilia.mobile.video.features.discover.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.LayoutHomeTopNavBinding
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit
import app.util.expandTouchArea

class TopGnbView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = LayoutHomeTopNavBinding.inflate(LayoutInflater.from(context), this, true)
    
    fun setupView() {
        binding.playLogo.visibility = if (kidsMode) GONE else VISIBLE
        binding.kidsLogo.visibility = if (kidsMode) VISIBLE else GONE

        // Inside the lambda this is the bar itself, so expandTouchArea runs on TopGnbView,
        // deferred until the cast button's queued post runs.
        binding.castButton.post {
            this.expandTouchArea(context.resources.getInteger(R.integer.touch_extra_space_small))
        }
    }

    var onHomeLogoSelectedListener: (() -> Unit)? = null
    var onGarneRelLogoSelectedListener: (() -> Unit)? = null
    var kidsMode: Boolean = false

    init {
        isClickable = true

        // Subscribed once and never stored; the listener is read at tap time, so it can be set or
        // replaced later, and taps within 500 ms of the last one are dropped.
        ViewClickObservable.clicks(binding.homeLogo).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    onHomeLogoSelectedListener?.invoke()
                }

        ViewClickObservable.clicks(binding.garneRelLogo).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    onGarneRelLogoSelectedListener?.invoke()
                }
    }
}
