/*
 * Fades a trick-play container in and out and lets its button reveal a vertical seek bar. show()
 * makes the container VISIBLE, fades alpha to 1 over 200 ms and posts a hide message that a
 * main-looper handler delivers after 2000 ms. hide() fades alpha to 0, and the animator listener
 * then sets the container INVISIBLE and the seek bar GONE if visible is still false. INVISIBLE
 * keeps the container's space in the layout. Two separate flags gate show() and hide().
 */
package com.telvilia.mobile.video.features.player.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TouchDelegate
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.view.VerticalSeekBar
import com.jakewharton.rxbinding.view.RxView
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import logging.Logger

class TrickPlayController(trickPlayContainerWrapper: ConstraintLayout) {
    private val container = trickPlayContainerWrapper

    private var showEnabled: Boolean = true
    private var hideEnabled: Boolean = true

    /**
     * Auto-hide wait in ms; show() leads to a fade-out starting 2 s later, and 0 turns auto-hide
     * off.
     */
    private var hideDelay = 2000L

    private val hideHandler: TrickPlayHideHandler = TrickPlayHideHandler(this)

    private var visible: Boolean = false

    /**
     * Looked up once in initialize(); when the view is missing it stays null and later calls on it
     * do nothing.
     */
    private var trickPlayButton: ImageView? = null
    private var seekBar: VerticalSeekBar? = null

    private var animator: ViewPropertyAnimator? = null

    private val listener: AnimatorListenerAdapter = TrickPlayAnimatorListener()

    init {
        initialize()
    }

    private fun initialize() {
        visible = false
        setContainerVisibility(View.INVISIBLE)

        val trickPlayContainer = container.findViewById<ConstraintLayout>(R.id.trickPlayContainer)
        trickPlayButton = trickPlayContainer?.findViewById(R.id.trickPlayButton)
        seekBar = trickPlayContainer?.findViewById(R.id.trickPlaySeekBar)
        trickPlayButton?.let {
            // throttleFirst passes only the first click in each 500 ms window, so rapid taps open
            // the seek bar once; a click while it is visible does nothing.
            RxView.clicks(trickPlayButton!!)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (seekBar?.visibility != View.VISIBLE)
                        setSeekBarVisible(true)
                }
            // Enlarge the button's touch area once it has been laid out
            container.post {
                // Posting defers this until after layout, so getHitRect returns real bounds rather
                // than zeros.
                val parent = trickPlayButton!!
                val rect = Rect()
                parent.getHitRect(rect)
                // Each side grows by 50 px; for example, bounds (100,100,148,148) become
                // (50,50,198,198).
                rect.top -= 50
                rect.bottom += 50
                rect.left -= 50
                rect.right += 50
                container.touchDelegate = TouchDelegate(rect, parent)
            }
        }


    }

    /**
     * The argument is the fade-out duration in ms. With hideEnabled false, both manual and
     * automatic hides are ignored.
     */
    fun hide(delay: Long = 1000L) {
        if (hideEnabled) {
            Logger.debug("Hide")
            visible = false
            animator?.cancel()
            animator =
                container.animate()?.alpha(0.0f)?.setDuration(delay)?.setListener(listener)
            hideHandler.removeCallbacksAndMessages(null)
        }
    }

    fun show() {
        if (showEnabled) {
            Logger.debug("Show")
            // The container is made VISIBLE before the fade so the alpha change can be seen.
            setContainerVisibility(View.VISIBLE)
            visible = true
            animator?.cancel()
            animator =
                container.animate()?.alpha(1.0f)?.setDuration(200L)?.setListener(null)
            hideHandler.removeCallbacksAndMessages(null)
            if (hideDelay > 0) {
                hideHandler.sendMessageDelayed(hideHandler.obtainMessage(TrickPlayHideHandler.MESSAGE_WHAT_HIDE), hideDelay)
            }
        }
    }

    fun isVisible(): Boolean {
        return visible
    }

    /**
     * Goes through show() and hide(), so the enable flags and the auto-hide timer still apply.
     */
    fun setVisible(visible: Boolean) {
        if (visible) {
            show()
        } else {
            hide()
        }
    }


    fun setShowEnabled(showEnabled: Boolean) {
        this.showEnabled = showEnabled
    }

    fun setHideEnabled(hideEnabled: Boolean) {
        this.hideEnabled = hideEnabled
    }

    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    fun setSeekBarVisible(visible: Boolean) {
        seekBar?.visibility  = if (visible) View.VISIBLE else View.GONE
    }

    class TrickPlayHideHandler(controller: TrickPlayController) :
        Handler(Looper.getMainLooper()) {
        companion object TrickPlayHideHandlerCompanion {
            const val MESSAGE_WHAT_HIDE = 1
        }

        /**
         * The weak reference lets the controller be collected while a hide message is pending; the
         * message then does nothing.
         */
        private val controllerRef: WeakReference<TrickPlayController> = WeakReference(controller)

        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_WHAT_HIDE) {
                controllerRef.get()?.hide()
            }
        }

    }

    inner class TrickPlayAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // A show() before the fade ends sets visible to true, so the container stays shown;
            // resetting the seek bar means the next show reveals only the button.
            if (!visible) {
                setContainerVisibility(View.INVISIBLE)
                setSeekBarVisible(false)
            }
        }
    }

    companion object TrickPlayCompanion {

    }
}
