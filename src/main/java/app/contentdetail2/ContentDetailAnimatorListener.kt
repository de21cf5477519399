/*
 * Hides the fragment's sticky view when an animation ends; a cancelled animation hides it too,
 * because Animator calls onAnimationEnd after onAnimationCancel.
 */
package app.contentdetail2

import app.contentdetail.ContentDetailFragment
import android.animation.Animator

internal class ContentDetailAnimatorListener(
    private val fragment: ContentDetailFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) { /* empty */
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.setStickyVisible(false)
    }

    override fun onAnimationCancel(animator: Animator) { /* empty */
    }

    override fun onAnimationRepeat(animator: Animator) { /* empty */
    }
}
