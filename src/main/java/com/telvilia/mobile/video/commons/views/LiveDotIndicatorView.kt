/*
 * Shows a dot that pulses its opacity while the view is attached to a window, starting on attach
 * and ending on detach.
 */
package com.telvilia.mobile.video.commons.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.telvilia.mobile.video.commons.databinding.ViewLiveDotIndicatorBinding

class LiveDotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        private const val ANIMATION_DURATION = 2000L
        /**
         * Minus one equals ValueAnimator.INFINITE, so the pulse repeats until it is ended.
         */
        private const val ANIMATION_START_COUNT = -1
        private const val ANIMATION_START_DELAY = 0L
    }

    private lateinit var binding: ViewLiveDotIndicatorBinding
    private lateinit var pulseAnimator: ObjectAnimator

    init {
        binding = ViewLiveDotIndicatorBinding.inflate(LayoutInflater.from(context), this)
        // The dot fades from full to half opacity over two seconds, then back again because of
        // REVERSE mode, giving one full cycle every four seconds.
        pulseAnimator = ObjectAnimator.ofFloat(binding.dot, "alpha", 1f, 0.5f).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ANIMATION_START_COUNT
            interpolator = AccelerateDecelerateInterpolator()
            duration = ANIMATION_DURATION
            startDelay = ANIMATION_START_DELAY
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pulse starts only if the dot is visible at attach time. Later visibility changes
        // neither start nor stop it.
        if (binding.dot.isVisible) pulseAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ending on detach stops the endless animator from running while the view is off screen.
        pulseAnimator.end()
    }
}
