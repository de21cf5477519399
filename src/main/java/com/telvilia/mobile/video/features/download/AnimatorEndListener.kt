package com.telvilia.mobile.video.features.download

import android.animation.Animator

/**
 * Only the end callback runs the lambda. A cancelled Animator also reaches onAnimationEnd, so the
 * lambda runs then too.
 */
class AnimatorEndListener(private val onAnimationEnd: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // No action needed on start
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd.invoke() // Call the lambda function when animation ends
    }

    override fun onAnimationCancel(animation: Animator) {
        // No action needed on cancel
    }

    override fun onAnimationRepeat(animation: Animator) {
        // No action needed on repeat
    }
}
