package views

import android.view.View

/**
 * Fades the view to [visibility] over [duration] ms: VISIBLE fades in from the current alpha,
 * GONE or INVISIBLE fade out and set the visibility at the end. [startAction] runs as the fade
 * starts, [endAction] once it has finished.
 */
fun View.animateVisibility(
    visibility: Int,
    duration: Long,
    startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null
) {
    animate().cancel()
    val show = visibility == View.VISIBLE
    if (show && this.visibility != View.VISIBLE) {
        alpha = 0f
        this.visibility = View.VISIBLE
    }
    animate()
        .alpha(if (show) 1f else 0f)
        .setDuration(duration)
        .withStartAction { startAction?.invoke() }
        .withEndAction {
            if (!show) this.visibility = visibility
            endAction?.invoke()
        }
        .start()
}
