/*
 * Shows and hides a player's control overlay by fading the controller wrapper's alpha, and
 * switches it on each touch of the render screen. Construction moves the preview thumbnail into
 * the wrapper, then starts hidden with the wrapper GONE. show() fades in over 200 ms and posts a
 * delayed hide message to a main-looper handler. hide() fades out, and the animator listener sets
 * GONE only if the overlay is still meant to be hidden when the fade ends. The visible flag is the
 * state that toggle(), the listener and the handler all read.
 */
package com.telvilia.mobile.video.features.player.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import com.brightcove.player.mediacontroller.ThumbnailView
import com.telvilia.mobile.play.R
import java.lang.ref.WeakReference
import logging.Logger

class PlayerShowHideHelper(
    private val renderScreen: FrameLayout,
    private val containerPlayerControlWrapper: ViewGroup,
    private vararg val views: ViewGroup
) {

    /**
     * Requested state, set before each fade begins; toggle() reads it to choose between show and
     * hide.
     */
    private var visible: Boolean = false
    var enabled = true
    var autoHideEnabled = true

    /**
     * Auto-hide wait in ms after show(); with 2000 the fade-out starts 2 s after show() and the
     * wrapper is GONE about 3 s after it.
     */
    private var hideDelay = 2000L

    var showListener: ((Boolean) -> Unit)? = null
    private var toggleListener: ((Boolean) -> Unit)? = null
    private var visibilityListener: ((Boolean) -> Unit)? = null

    // Showing is only allowed while this returns false
    var visibilityCondition: (() -> Boolean)? = { false }

    private var animator: ViewPropertyAnimator? = null
    private val listener: AnimatorListenerAdapter = VisibilityAnimatorListener()

    private val hideHandler: HideHandler = HideHandler(this)

    init {
        initialize()
    }

    private fun initialize() {
        visible = views.first().visibility == View.VISIBLE


        // The move is skipped when the wrapper already holds a previewFrameLayout, so the
        // thumbnail is not moved twice.
        val thumbnailCheck = containerPlayerControlWrapper.findViewById<FrameLayout>(R.id.previewFrameLayout)

        // Move the preview thumbnail from the render screen into the controller wrapper
        if (thumbnailCheck == null) {
            renderScreen.findViewById<ThumbnailView>(R.id.previewFrameLayout)?.also { previewImageView ->
                renderScreen.removeView(previewImageView)
                // Adding at childCount places the thumbnail last, so it draws above the other
                // controls.
                containerPlayerControlWrapper.addView(previewImageView, containerPlayerControlWrapper.childCount)

                Logger.debug("set clip to outline for Thumbnail imageview")
                previewImageView.imageView.clipToOutline = true
            }
        }

        visible = false
        setControllerVisibility(View.GONE)
        renderScreen.setOnTouchListener { view: View, _: MotionEvent? ->
            toggle()
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            false
        }
    }

    fun destroy() {
        Logger.debug("player show/hide helper destroy")
        containerPlayerControlWrapper.animate()?.setListener(null)
        visibilityListener = null
        toggleListener = null
    }

    /**
     * The argument is the fade-out duration in ms, not a wait. When autoHideEnabled is false
     * nothing happens, and that also stops toggle() from hiding.
     */
    fun hide(delay: Long = 1000L) {
        if (autoHideEnabled) {
            Logger.debug("Hide")
            visible = false
            animator?.cancel()
            animator =
                containerPlayerControlWrapper.animate()?.alpha(0.0f)?.setDuration(delay)?.setListener(listener)
            // Pending auto-hide messages are dropped because the overlay is already fading out.
            hideHandler.removeCallbacksAndMessages(null)
        }
    }

    fun setControllerVisibility(visibility: Int) {
        // An IllegalStateException from the visibility change or the callback is logged instead of
        // thrown.
        try {
            containerPlayerControlWrapper.visibility = visibility
            toggleListener?.invoke(visibility == View.VISIBLE)
        } catch (e: IllegalStateException) {
            Logger.warn("player show/hide helper Controller visibility change request but not just right time : " + e.message)
        }
    }

    fun show(immortal: Boolean = false) {
        if (enabled) {
            // Because the test is != false, a null condition blocks showing just as a condition
            // returning true does.
            if (visibilityCondition?.invoke() != false) return

            Logger.debug("Show")
            visible = true
            showListener?.invoke(true)
            setControllerVisibility(View.VISIBLE)
            animator?.cancel()
            // animate() returns the view's single ViewPropertyAnimator, so the null listener
            // detaches the hide listener and a fade-in never ends in GONE.
            animator =
                containerPlayerControlWrapper.animate()?.alpha(1.0f)?.setDuration(200L)?.setListener(null)
            hideHandler.removeCallbacksAndMessages(null)
            // Any earlier hide message was removed above; with immortal true or hideDelay 0 the
            // overlay stays until hidden explicitly.
            if (hideDelay > 0 && !immortal) {
                hideHandler.sendMessageDelayed(hideHandler.obtainMessage(1), hideDelay)
            }
        }
    }

    fun toggle() {
        if (PipFlags.active) {
            PipFlags.active = false
        }

        // When visible, hide() runs even if autoHideEnabled is false; then nothing changes, but
        // the callback is still given false.
        if (visible) {
            hide()
            visibilityListener?.invoke(false)
        } else {
            show()
            visibilityListener?.invoke(true)
        }
    }

    /**
     * Stores the callback that toggle() invokes with the newly requested state.
     */
    fun setToggleListener(listener: ((Boolean) -> Unit)?) {
        visibilityListener = listener
    }

    /**
     * Stores the callback that setControllerVisibility invokes with whether the wrapper became
     * VISIBLE.
     */
    fun setVisibilityListener(listener: ((Boolean) -> Unit)?) {
        toggleListener = listener
    }

    class HideHandler(controller: PlayerShowHideHelper) :
        Handler(Looper.getMainLooper()) {
        companion object HideHandlerCompanion {
            private const val MESSAGE_WHAT_HIDE = 1
        }

        /**
         * The weak reference lets the helper be collected while a hide message is pending; the
         * message then does nothing.
         */
        private val controllerRef: WeakReference<PlayerShowHideHelper> = WeakReference(controller)

        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_WHAT_HIDE) {
                controllerRef.get()?.hide()
            }
        }

    }

    inner class VisibilityAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // A show() before the fade ends sets visible to true first, so the wrapper is not made
            // GONE.
            if (!visible) {
                setControllerVisibility(View.GONE)
                Logger.debug("GONE")
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // Only fade-outs carry this listener, so showListener hears false here.
            showListener?.invoke(visible)
        }
    }

    companion object PlayerHelperCompanion {

    }
}
