/*
 * Gives an open Animator.AnimatorListener whose four callbacks do nothing, so subclasses override
 * only the events they need.
 */
package app.time

import android.animation.Animator

open class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // No-op
    }

    override fun onAnimationEnd(animation: Animator) {
        // No-op
    }

    override fun onAnimationCancel(animation: Animator) {
        // No-op
    }

    override fun onAnimationStart(animation: Animator) {
        // No-op
    }
}
