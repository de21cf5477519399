/*
 * Shows double-tap seek feedback for a video player. Two tappable areas pass their touch events to
 * gesture detectors supplied by the caller. Once the caller has handled a double tap, it calls
 * showForwardDuration or showRewindDuration, which plays a Lottie animation with a seconds label.
 * When an animation ends, the listeners attached in init fade the label and its container out and
 * reset them, so that side is ready for the next tap. showTapAreas and hideTapAreas drive the tap
 * areas' visibility, and doubleTapEnabled gates only the showing.
 */
package com.telvilia.mobile.video.features.player.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.telvilia.mobile.play.R
import app.util.show
import app.util.hide

class DoubleTapOverlay(doubleTapContainer: ConstraintLayout) {
    private val container = doubleTapContainer

    private val forwardTappableArea = container.findViewById<View>(R.id.forwardTappableArea)
    private val forwardContainer: ConstraintLayout = this.container.findViewById(R.id.doubleTapForwardContainer)
    private val forwardDurationInfo: TextView = this.container.findViewById(R.id.doubleTapForwardDurationInfo)
    private val forwardAnimation = this.container.findViewById<LottieAnimationView>(R.id.doubleTapForward)


    private val rewindTappableArea = container.findViewById<View>(R.id.rewindTappableArea)
    private val rewindContainer: ConstraintLayout = this.container.findViewById(R.id.doubleTapRewindContainer)
    private val rewindDurationInfo: TextView = this.container.findViewById(R.id.doubleTapRewindDurationInfo)
    private val rewindAnimation = this.container.findViewById<LottieAnimationView>(R.id.doubleTapRewind)

    /**
     * Stays null until its setter is called, and until then the forward area has no touch listener
     * at all.
     */
    private var forwardGestureDetector: GestureDetector? = null
    private var rewindGestureDetector: GestureDetector? = null
    /**
     * Read only by showTapAreas; hideTapAreas, the detectors and the animations all work whatever
     * its value.
     */
    private var doubleTapEnabled = true

    /**
     * Tap areas start visible and the feedback containers start hidden. The end listeners are
     * attached once here, and the show methods add none, so repeated plays never stack extra
     * listeners.
     */
    init {
        forwardTappableArea.show()
        rewindTappableArea.show()
        forwardContainer.hide()
        rewindContainer.hide()
        attachForwardAnimationListener()
        attachRewindAnimationListener()
    }

    /**
     * Both flags are set together, so the areas can take focus both in and out of touch mode.
     */
    fun setTapAreasFocusable(focusable: Boolean) {
        forwardTappableArea.isFocusable = focusable
        forwardTappableArea.isFocusableInTouchMode = focusable
        rewindTappableArea.isFocusable = focusable
        rewindTappableArea.isFocusableInTouchMode = focusable
    }

    fun hideTapAreas() {
        forwardTappableArea.hide()
        rewindTappableArea.hide()
    }

    /**
     * The touch listener is installed only for a non-null detector. Passing null later leaves the
     * old listener in place: onForwardTouch then reaches the detector through ?. and does nothing,
     * but still consumes the event.
     */
    fun setForwardGestureDetector(value: GestureDetector?) {
        forwardGestureDetector = value
        forwardGestureDetector?.let {
            forwardTappableArea.setOnTouchListener { view, event -> onForwardTouch(view, event) }
        }
    }

    /**
     * Same as the forward setter, for the rewind area.
     */
    fun setRewindGestureDetector(value: GestureDetector?) {
        rewindGestureDetector = value
        rewindGestureDetector?.let {
            rewindTappableArea.setOnTouchListener { view, event -> onRewindTouch(view, event) }
        }
    }

    /**
     * While double tap is disabled this changes nothing, so areas that are already hidden stay
     * hidden.
     */
    fun showTapAreas() {
        if (doubleTapEnabled) {
            forwardTappableArea.show()
            rewindTappableArea.show()
        }
    }

    /**
     * Returning true for every event, including ACTION_DOWN, keeps the rest of each gesture coming
     * to this view, and the detector needs that to see both taps of a double tap.
     */
    private fun onForwardTouch(view: View, event: MotionEvent): Boolean {
        forwardGestureDetector?.onTouchEvent(event)
        return true
    }

    private fun onRewindTouch(view: View, event: MotionEvent): Boolean {
        rewindGestureDetector?.onTouchEvent(event)
        return true
    }

    private fun attachForwardAnimationListener() {
        forwardAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Fade out the label and the container, then reset them for the next double tap
                val animDuration = 100L
                // The label fades over 100 ms while its start action launches the container fade
                // over 150 ms, so both run together and the container finishes last. Alpha goes
                // back to 1 and progress to 0 after hiding, so the next showForwardDuration starts
                // fully visible and rewound.
                forwardDurationInfo.animate().setDuration(animDuration).alpha(0f).withStartAction {
                    forwardContainer.animate().setDuration(animDuration + 50L).alpha(0f).withEndAction {
                        forwardContainer.hide()
                        forwardContainer.alpha = 1f
                        forwardAnimation.progress = 0f
                    }
                }.withEndAction {
                    forwardDurationInfo.hide()
                    forwardDurationInfo.alpha = 1f
                }
            }
        })
    }

    private fun attachRewindAnimationListener() {
        rewindAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Fade out the label and the container, then reset them for the next double tap
                val animDuration = 100L
                // Mirrors the forward sequence: a 100 ms label fade and a 150 ms container fade,
                // then hide and reset.
                rewindDurationInfo.animate().setDuration(animDuration).alpha(0f).withStartAction {
                    rewindContainer.animate().setDuration(animDuration + 50L).alpha(0f).withEndAction {
                        rewindContainer.hide()
                        rewindContainer.alpha = 1f
                        rewindAnimation.progress = 0f
                    }
                }.withEndAction {
                    rewindDurationInfo.hide()
                    rewindDurationInfo.alpha = 1f
                }
            }
        })
    }

    /**
     * Cancelling and rewinding first makes a repeated double tap restart the animation from frame
     * zero instead of continuing it. The label is formatted from the ff_rw_x_seconds string with
     * the given seconds before both views are shown.
     */
    fun showForwardDuration(seconds: Int) {
        forwardAnimation.cancelAnimation()
        forwardAnimation.progress = 0f
        forwardDurationInfo.text = container.context.getString(R.string.ff_rw_x_seconds, seconds)
        forwardAnimation.playAnimation()
        forwardDurationInfo.show()
        forwardContainer.show()
    }

    /**
     * Rewind counterpart of showForwardDuration, with the same restart behaviour.
     */
    fun showRewindDuration(seconds: Int) {
        rewindAnimation.cancelAnimation()
        rewindAnimation.progress = 0f
        rewindDurationInfo.text = container.context.getString(R.string.ff_rw_x_seconds, seconds)
        rewindAnimation.playAnimation()
        rewindDurationInfo.show()
        rewindContainer.show()
    }

    fun setTapAreasHidden(hidden: Boolean) {
        if (hidden) {
            hideTapAreas()
        } else {
            showTapAreas()
        }
    }

    fun setDoubleTapEnabled(enabled: Boolean) {
        doubleTapEnabled = enabled
    }

    /**
     * Scales how fast the Lottie animation plays, and so how soon its end listener starts the
     * fade-out.
     */
    fun setForwardSpeed(speed: Float) {
        forwardAnimation.speed = speed
    }

    /**
     * Same as setForwardSpeed, for the rewind animation.
     */
    fun setRewindSpeed(speed: Float) {
        rewindAnimation.speed = speed
    }

    companion object {
    }
}
