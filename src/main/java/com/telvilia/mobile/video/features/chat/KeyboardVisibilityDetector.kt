/*
 * Detects the soft keyboard appearing or disappearing by watching the window's visible display
 * height on each global layout pass. Callers register the layout listener with startObserving and
 * remove it with stopObserving. Each layout pass compares the current visible height with the last
 * one seen and calls the listener's shown or hidden callback.
 */
package com.telvilia.mobile.video.features.chat

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.math.absoluteValue

class KeyboardVisibilityDetector(
    private val activity: Activity,
    listener: KeyboardListener
) {
    interface KeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    private val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
    private val childView = contentView.getChildAt(0)
    private var treeObserver = childView.viewTreeObserver

    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { dispatchHeightChange(listener) }

    /**
     * Starts at 0, so the first layout pass gives a delta of minus the visible height, which fires
     * onKeyboardHidden if that height exceeds a quarter of the root.
     */
    private var lastViewportHeight = 0
    private var rootHeight = 0

    private fun visibleFrameHeight(): Int {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        return (rect.bottom - rect.top).absoluteValue
    }

    // A change of the visible height by more than a quarter of the root height
    // counts as the keyboard being shown or hidden.
    private fun dispatchHeightChange(listener: KeyboardListener) {
        val viewportHeight = visibleFrameHeight()
        if (viewportHeight != lastViewportHeight) {
            rootHeight = childView.rootView.height
            // Example: root 2000, threshold 500; visible 1800 then 1100 gives a delta of 700, so
            // shown; 1100 back to 1800 gives -700, so hidden.
            val heightDelta = lastViewportHeight - viewportHeight
            if (heightDelta > rootHeight / 4) {
                listener.onKeyboardShown()
            } else if (heightDelta < -(rootHeight / 4)) {
                listener.onKeyboardHidden()
            }
            lastViewportHeight = viewportHeight
        }
    }

    fun startObserving() {
        // A ViewTreeObserver can stop being alive, so a fresh one is fetched before adding or
        // removing the same listener instance.
        if (!treeObserver.isAlive) {
            treeObserver = childView.viewTreeObserver
        }
        treeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun stopObserving() {
        if (!treeObserver.isAlive) {
            treeObserver = childView.viewTreeObserver
        }
        treeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
