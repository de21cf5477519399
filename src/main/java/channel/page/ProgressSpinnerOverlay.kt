package channel.page

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner laid over a container while a request runs; it takes the touches meant for the views
 * under it. One per container, kept as the container's tagged child.
 */
class ProgressSpinnerOverlay private constructor(private val overlay: View) {

    fun show() {
        overlay.bringToFront()
        overlay.visibility = View.VISIBLE
    }

    fun hide() {
        overlay.visibility = View.GONE
    }

    companion object {
        private const val TAG = "ProgressSpinnerOverlay"

        /** The parent's overlay, added hidden on first use. */
        fun getInstance(parent: ViewGroup): ProgressSpinnerOverlay {
            val overlay = parent.findViewWithTag<View>(TAG) ?: FrameLayout(parent.context).apply {
                tag = TAG
                isClickable = true
                visibility = View.GONE
                addView(
                    ProgressBar(context),
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
                parent.addView(
                    this,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            return ProgressSpinnerOverlay(overlay)
        }
    }
}
