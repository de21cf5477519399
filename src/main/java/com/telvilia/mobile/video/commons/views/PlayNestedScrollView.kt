/*
 * Collapses nested-scroll start and stop events into one delayed callback. Each event records a
 * RecyclerView scroll-state constant and restarts a 500 ms timer on the main looper, and the
 * listener only hears the latest state once no further event arrives within that window.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class PlayNestedScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var scrollState = 0

    private fun dispatchScrollListener(view: PlayNestedScrollView) {
        // Pending callbacks are not removed on detach, so the runnable can still fire afterwards;
        // this check and the listener cleared in onDetachedFromWindow keep it silent.
        if (!view.isAttachedToWindow) {
            return
        }
        view.scrollListener?.onScrolled(view.scrollState)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val scrollRunnable = Runnable {
        dispatchScrollListener(this@PlayNestedScrollView) }

    // Reports the latest state once scrolling has settled for 500 ms
    private fun postScrollState(state: Int) {
        scrollState = state
        // Removing first keeps at most one pending callback: a stop at 0 ms followed by a start at
        // 200 ms gives a single DRAGGING report at 700 ms.
        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, 500L)
    }

    var scrollListener: ScrollListener? = null

    override fun onDetachedFromWindow() {
        scrollListener = null
        super.onDetachedFromWindow()
    }

    override fun onStartNestedScroll(
            child: View,
            target: View,
            nestedScrollAxes: Int
    ): Boolean {
        postScrollState(RecyclerView.SCROLL_STATE_DRAGGING)
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        val ret = super.startNestedScroll(axes)
        postScrollState(RecyclerView.SCROLL_STATE_DRAGGING)
        return ret
    }

    override fun stopNestedScroll() {
        super.stopNestedScroll()
        postScrollState(RecyclerView.SCROLL_STATE_IDLE)
    }


    interface ScrollListener {

        fun onScrolled(scrollState: Int)
    }
}
