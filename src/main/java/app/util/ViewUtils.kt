/*
 * Extension helpers for Android views: visibility shortcuts, fade and scale animations, a larger
 * touch area, keyboard show/hide and dimension lookup. The animated visibility path goes through
 * animateAlpha. A view being shown becomes VISIBLE before the fade starts, while a view being
 * hidden gets its final visibility only in the end action. fadeWithTransition instead relies on a
 * Fade transition on the parent, which captures the scene before the visibility change.
 */
package app.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * Resolves the theme's selectableItemBackground attribute to a resource id and uses that drawable
 * as the foreground, giving the theme's pressed-state feedback.
 */
fun View.setSelectableForeground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

fun View.animateAlpha(
    visibility: Int,
    onAnimationStart: (() -> Unit)?,
    onAnimationEnd: (() -> Unit)?,
    animationDuration: Long
) {
    // Only showing sets visibility first; for hiding, the view stays visible until the fade-out
    // ends.
    if (visibility == View.VISIBLE) {
        this.visibility = View.VISIBLE
    }

    // Any value other than VISIBLE, GONE or INVISIBLE animates to full opacity.
    val endAlpha = when (visibility) {
        View.VISIBLE -> 1f
        View.GONE, View.INVISIBLE -> 0f
        else -> 1f
    }

    animate().apply {
        duration = animationDuration
        alpha(endAlpha)
        withStartAction {
            onAnimationStart?.invoke()
        }
        // The end action runs after alpha reaches endAlpha. For GONE, the view fades to 0 and is
        // then taken out of layout.
        withEndAction {
            onAnimationEnd?.invoke()
            this@animateAlpha.visibility = visibility
        }
    }
}

/**
 * The hit rect is in the parent's coordinates. A 48x48 view at (0,0) with expandPx 8 gets
 * (-8,-8,56,56). Before layout the rect is empty.
 */
fun View.expandTouchArea(expandPx: Int) {
    val bounds = Rect()
    getHitRect(bounds)
    bounds.top -= expandPx
    bounds.bottom += expandPx
    bounds.left -= expandPx
    bounds.right += expandPx

    val touchDelegate = TouchDelegate(bounds, this)

    // A parent holds one touch delegate, so a later call on a sibling replaces this one.
    parent?.let {
        if (View::class.java.isInstance(it)) (it as View).touchDelegate = touchDelegate
    }
}

fun View.fadeWithTransition(
    visibility: Int,
    duration: Long,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
) {
    Fade().apply {
        addListener(object : Transition.TransitionListener {
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {
                onAnimationStart.invoke()
            }

            override fun onTransitionEnd(transition: Transition) {
                onAnimationEnd.invoke()
            }
        })
        this.duration = duration
        addTarget(this@fadeWithTransition)

    }.also {
        // The parent must be a ViewGroup or the cast fails. The transition must begin before the
        // visibility change below so Fade can animate it.
        TransitionManager.beginDelayedTransition(this@fadeWithTransition.parent as ViewGroup, it)
    }
    this@fadeWithTransition.visibility = visibility
}

fun View.hideKeyboard() {
    with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
        this.hideSoftInputFromWindow(this@hideKeyboard.windowToken, 0)
    }
}

fun View?.removeFromParent() {
    (this?.parent as? ViewGroup)?.removeView(this)
}

/**
 * Drives scaleX and scaleY together from start to end with deceleration. The defaults 1f to 1f
 * cause no visible change. Frames are skipped while the view is detached, but onEnd still fires
 * when the animator ends.
 */
fun <T : View> T.scaleInAndOut(
    start: Float = 1f,
    end: Float = 1f,
    duration: Long = 500,
    onEnd: (() -> Unit)? = null
) {
    val animator = ValueAnimator.ofFloat(start, end)
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration
    animator.addUpdateListener { animation ->
        if (!isAttachedToWindow) return@addUpdateListener
        scaleX = animation.animatedValue as Float
        scaleY = animation.animatedValue as Float
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

    })
    animator.start()
}

fun View.showKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, 0)
}

fun View.getDimenPixelSize(@DimenRes dimenResId: Int): Int {
    return resources.getDimensionPixelSize(dimenResId)
}

/**
 * Same result as getDimenPixelSize; getDimensionPixelSize rounds the size to whole pixels.
 */
fun <T : View> T.getViewDimenPixelSize(@DimenRes dimenRes: Int): Int {
    return context.resources.getDimensionPixelSize(dimenRes)
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.clearForeground() {
    foreground = null
}

fun View.setVisibleAnimated(
    visible: Boolean,
    animationDuration: Long = 200,
    onAnimationStart: (() -> Unit)? = null,
    onAnimationEnd: (() -> Unit)? = null,
    invisibleVisibility: Int = View.GONE
) {
    if (visible) {
        animateAlpha(
            View.VISIBLE,
            onAnimationStart,
            onAnimationEnd,
            animationDuration
        )
    } else {
        // Hiding uses invisibleVisibility, GONE by default; pass INVISIBLE to keep the view's
        // layout space.
        animateAlpha(invisibleVisibility, onAnimationStart, onAnimationEnd, animationDuration)
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    // false maps to GONE, not INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.hide() {
    visibility = View.GONE
}
