/*
 * Shows and hides the player control wrapper when the render surface is tapped, and hides it again
 * a few seconds after each show. A touch on the render screen calls toggle, which goes to show or
 * hideWithDelay. show schedules a coroutine on the main dispatcher that calls hideWithDelay after
 * 2000 ms, and a new show cancels the pending one first. The visible flag changes at once in both
 * directions, before animateVisibility completes, and callbacks report the state to the caller.
 * showEnabled and hideEnabled can block either direction.
 */
package com.telvilia.mobile.video.features.player.helpers

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brightcove.player.mediacontroller.ThumbnailView
import com.telvilia.mobile.play.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import views.animateVisibility
import app.util.hide

class GeneralPlayerShowHideHelper(
        private val renderScreen: FrameLayout,
        private val containerPlayerControlWrapper: ViewGroup,
        private vararg val views: ViewGroup) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private var visible = false
    private var showEnabled = true
    private var hideEnabled = true
    private var visibilityCallback: ((Boolean) -> Unit)? = null
    private var showStartCallback: ((Boolean) -> Unit)? = null
    private var toggleCallback: ((Boolean) -> Unit)? = null

    /**
     * Holds the pending auto-hide coroutine from the latest show, so a later show can cancel it.
     */
    private var delayedHideJob: Job? = null

    init {
        initialize()
    }

    fun getShowStartCallback(): ((Boolean) -> Unit)? {
        return showStartCallback
    }

    private fun initialize() {
        // views must hold at least one element, because first() throws on an empty array.
        visible = views.first().visibility == View.VISIBLE
        // Move the seek preview thumbnail into the control wrapper once
        if (containerPlayerControlWrapper.findViewById<FrameLayout>(R.id.previewFrameLayout) == null) {
            val thumbView = renderScreen.findViewById<ThumbnailView>(R.id.previewFrameLayout)
            if (thumbView != null) {
                // A view can have only one parent, so it is removed from the render screen before
                // it is added. Index childCount places it last among the wrapper's children, drawn
                // above the others.
                renderScreen.removeView(thumbView)
                containerPlayerControlWrapper.addView(thumbView, containerPlayerControlWrapper.childCount)
                Logger.debug("set clip to outline for Thumbnail imageview")
                // Clips the thumbnail image to its view's outline.
                thumbView.imageView.clipToOutline = true
            }
        }
        visible = false
        containerPlayerControlWrapper.hide()
        visibilityCallback?.invoke(false)
        // From here on, every touch that reaches the render screen toggles the controls.
        renderScreen.setOnTouchListener { view, event -> onScreenTouch(view, event) }
    }

    private fun onScreenTouch(view: View, event: MotionEvent): Boolean {
        toggle()
        // Returning false leaves the event unconsumed, so the render screen's own touch handling
        // still runs.
        return false
    }

    fun hideWithDelay(delay: Long = 1000L) {
        if(hideEnabled) {
            Logger.debug("Hide")
            // Set before animating, so toggle treats the controls as hidden at once. The lambda
            // checks it again: if show ran in the meantime, the false visibility callback is
            // skipped.
            visible = false
            containerPlayerControlWrapper.animateVisibility(View.GONE, delay,
                    { showStartCallback?.invoke(visible) },
                    {
                        if(!visible)
                        {
                            visibilityCallback?.invoke(false)
                            Logger.debug("GONE")
                        }
                    })
        }
    }

    fun show() {
        if (showEnabled) {
            Logger.debug("Show")
            visible = true
            showStartCallback?.invoke(visible)
            containerPlayerControlWrapper.animateVisibility(View.VISIBLE, 200L,
                    endAction = {
                        visibilityCallback?.invoke(true)
                        Logger.debug("VISIBLE")
                    })
            // Cancelling first means only the latest show's timer survives, so repeated taps keep
            // extending the visible period. hideEnabled is read when the timer fires, not now.
            cancelDelayedHide()
            // Hide the controls again after two seconds
            delayedHideJob = launch {
                delay(2000L)
                hideWithDelay()
            }
        }
    }

    /**
     * toggleCallback receives the requested state even when showEnabled or hideEnabled blocked the
     * change.
     */
    fun toggle() {
        if(visible) {
            hideWithDelay()
            toggleCallback?.invoke(false)
        }
        else
        {
            show()
            toggleCallback?.invoke(true)
        }
    }

    private fun cancelDelayedHide() {
        // A finished job is left as it is; only a job that is still waiting or running is
        // cancelled.
        if (delayedHideJob?.isActive == true) {
            delayedHideJob?.cancel()
        }
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun getVisibilityCallback(): ((Boolean) -> Unit)? {
        return visibilityCallback
    }

    fun setHideEnabled(enabled: Boolean) {
        hideEnabled = enabled
    }

    fun setToggleCallback(callback: ((Boolean) -> Unit)?) {
        toggleCallback = callback
    }

    fun setVisibilityCallback(callback: ((Boolean) -> Unit)?) {
        visibilityCallback = callback
    }

    fun setShowEnabled(enabled: Boolean) {
        showEnabled = enabled
    }

    companion object {

    }
}
