/*
 * Extends the app bar behaviour so that a drag on the app bar can continue into a chosen
 * RecyclerView. When a finger lifts off the app bar, it stops the app bar's own fling by reaching
 * the base class's private scroller through reflection, and then flings the selected list with the
 * velocity it tracked. A touch-down on the app bar stops the list's current scroll.
 * setNestedRecyclerIndex selects the list, and -1 means none. With an empty list, every call
 * simply returns the base behaviour's result.
 */
package com.telvilia.mobile.video.commons.widget

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class SmoothAppBarWithRecyclerViewBehavior(
    private val recyclerViews: List<RecyclerView?>
) : AppBarLayout.Behavior() {

    /**
     * Cached after the first successful lookup. If the lookup fails it stays null and is tried
     * again on the next stopFling.
     */
    private var scroller: OverScroller? = null

    private var velocityTracker: VelocityTracker? = null
    /**
     * -1 means no gesture is being tracked.
     */
    private var activePointerId: Int = -1

    /**
     * Any value above -1 must be a valid index into recyclerViews.
     */
    private var nestedRecyclerIndex: Int = -1

    @Suppress("DEPRECATION", "SwallowedException")
    private fun findFlingRunnableField(): Field? {
        // Looks for mFlingRunnable on the class two levels above this one, and if it is not there,
        // looks for flingRunnable one level higher.
        val superclass = SmoothAppBarWithRecyclerViewBehavior::class.java.superclass
        return try {
            superclass?.superclass?.getDeclaredField("mFlingRunnable")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            superclass!!.superclass.superclass?.getDeclaredField("flingRunnable")
        }
    }

    @Suppress("DEPRECATION", "SwallowedException")
    private fun findScrollerField(): Field? {
        // Looks for mScroller two levels up first, then for scroller one level higher.
        val superclass = SmoothAppBarWithRecyclerViewBehavior::class.java.superclass
        return try {
            superclass?.superclass?.getDeclaredField("mScroller")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            superclass!!.superclass.superclass?.getDeclaredField("scroller")
        }
    }

    /**
     * compute the vertical fling velocity of the active pointer
     */
    private fun computeVelocity(ev: MotionEvent): Int {
        // no tracker, no velocity
        val tracker = velocityTracker ?: return 0

        tracker.addMovement(ev)
        // The argument 1000 gives the velocity in pixels per second.
        tracker.computeCurrentVelocity(1000)

        // The sign is flipped so that an upward swipe moves the list toward its end. A finger
        // moving up at 2000 px/s reads as -2000 and is returned as 2000.
        return -tracker.getYVelocity(activePointerId).toInt()
    }

    /**
     * obtain a velocity tracker if none exists yet
     */
    private fun ensureVelocityTracker() {
        velocityTracker = velocityTracker ?: VelocityTracker.obtain()
    }

    /**
     * stop the app bar's running fling
     */
    private fun stopFling() {
        if(scroller == null) {
            val flingRunnableField = findFlingRunnableField()
            val scrollerField = findScrollerField()
            flingRunnableField?.isAccessible = true
            scrollerField?.isAccessible = true
            // Reads the scroller from this behaviour instance. The value becomes null if the field
            // is missing or does not hold an OverScroller.
            scroller = scrollerField?.get(this) as? OverScroller
        }

        // Halts the scroller where it is instead of letting it reach its final position.
        scroller?.forceFinished(true)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(parent, child, ev)

        if(recyclerViews.isEmpty()) return result

        with(ev) {
            when(actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    ensureVelocityTracker()

                    // A new touch on the app bar stops any fling that is still running in the
                    // selected list.
                    if(nestedRecyclerIndex > -1) recyclerViews[nestedRecyclerIndex]?.stopScroll()
                    activePointerId = getPointerId(0)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A recycled tracker goes back to the pool and must not be used again, so the
                    // reference is cleared.
                    velocityTracker?.recycle()
                    velocityTracker = null

                    activePointerId = -1
                }
            }
        }

        return result
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float): Boolean {
        // The app bar's own running fling is stopped before the base class handles the nested
        // fling.
        stopFling()
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        val result = super.onTouchEvent(parent, child, ev)

        if(recyclerViews.isEmpty()) return result

        val recyclerView  = if(nestedRecyclerIndex > -1) recyclerViews[nestedRecyclerIndex] else null
        // Velocity is tracked only while a list is selected.
        if(nestedRecyclerIndex > -1) {
            with(ev) {
                when(actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        ensureVelocityTracker()
                        activePointerId = getPointerId(0)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        velocityTracker?.recycle()
                        velocityTracker = null

                        activePointerId = -1
                    }
                    MotionEvent.ACTION_UP -> {
                        // On lift, the app bar's fling is stopped so that only the list moves, and
                        // then the list is flung vertically.
                        stopFling()

                        recyclerView?.fling(0, computeVelocity(ev))
                    }
                }

                // Each event in the gesture is fed to the tracker, including the first down after
                // the tracker is obtained.
                velocityTracker?.addMovement(ev)
            }
        }

        return result
    }

    /**
     * The index has to stay within recyclerViews, and -1 turns the hand-off off.
     */
    fun setNestedRecyclerIndex(index: Int) {
        nestedRecyclerIndex = index
    }

    companion object
}
