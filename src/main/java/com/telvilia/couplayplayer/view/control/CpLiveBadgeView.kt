/*
 * Inflates a badge layout and, from construction on, endlessly fades its live indicator's alpha
 * between 1 and 0.2.
 */
package com.telvilia.couplayplayer.view.control

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telvilia.couplayplayer.databinding.LayoutCpplayerLiveBadgeBinding

class CpLiveBadgeView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding = LayoutCpplayerLiveBadgeBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )


    init {
        val objectAnimator = ObjectAnimator.ofFloat(binding.liveIndicator, "alpha", 1f, 0.2f)
        objectAnimator.duration = 400
        // INFINITE with REVERSE makes each 400 ms pass run 1 to 0.2, then 0.2 back to 1, so one
        // full pulse takes 800 ms.
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.repeatMode = ValueAnimator.REVERSE
        objectAnimator.start()
    }

}
