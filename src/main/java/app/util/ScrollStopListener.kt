/*
 * Watches touches and scroll state on a RecyclerView to stop unwanted scrolling. A touch-down
 * during a fling or drag halts it. Each move before dragging records the finger's displacement
 * from the last down. When scrolling turns from idle to dragging, the listener stops the drag if
 * the list scrolls one way and that displacement runs mostly the other way. It never intercepts
 * events.
 */
package app.util

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class ScrollStopListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    /**
     * Updated only by onScrollStateChanged and read by the touch handling to decide whether to
     * stop scrolling.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    private var lastTouchX = 0

    private var lastTouchY = 0

    /**
     * Displacement from the last down position, refreshed on each move until dragging begins.
     */
    private var deltaX = 0

    private var deltaY = 0

    /**
     * Follows the most recent pointer to go down, so moves are measured against that finger's
     * position.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel.
                lastTouchX = (e.x + 0.5f).toInt()
                lastTouchY = (e.y + 0.5f).toInt()
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A new touch catches a moving list so it stops under the finger.
                    rv.stopScroll()
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                lastTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                lastTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = e.findPointerIndex(activePointerId)
                if (pointerIndex >= 0) {
                    // Once dragging, the deltas are frozen at the values measured up to that
                    // point.
                    if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        val x = (e.getX(pointerIndex) + 0.5f).toInt()
                        val y = (e.getY(pointerIndex) + 0.5f).toInt()
                        deltaX = x - lastTouchX
                        deltaY = y - lastTouchY
                    }
                }
            }
        }

        // Only observes and never claims the gesture.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState

        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val lm = rv.layoutManager ?: return

            val canScrollH = lm.canScrollHorizontally()
            val canScrollV = lm.canScrollVertically()

            // Only when exactly one direction can scroll
            if (canScrollH != canScrollV) {
                // For a horizontal-only list, deltaX = 3 and deltaY = 20 means the finger moved
                // mainly across the scroll axis, so the drag is stopped.
                if ((canScrollH && abs(deltaY) > abs(deltaX)) || (canScrollV && abs(deltaX) > abs(deltaY))) {
                    rv.stopScroll()
                }
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
