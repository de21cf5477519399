/*
 * Polls one view on the main thread to report when it becomes exposed, and optionally when it goes
 * hidden again. start() runs a first check and then a chain of Handler messages, each delayed by
 * checker.delay, that re-check and reschedule. The lifecycle observer stops the chain on ON_PAUSE,
 * restarts it on ON_RESUME and releases references on ON_DESTROY. ExposureTracker decides from
 * checker.criteria when a visible view counts as exposed. exposureReported and lastHidden remember
 * what has already been sent, so each visible stretch reports once.
 */
package com.telvilia.mobile.video.core.exposurenotifier

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import exposure.ExposureCallback
import exposure.ExposureChecker
import exposure.ExposureListener
import exposure.ExposureTracker

open class ViewExposureNotifier {
    /**
     * Each message runs one check and then reschedules itself, so polling continues until the
     * notifier is destroyed or canNotify() returns false.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_CHECK_VISIBILITY) {
                // After release() the chain ends here, because no new message is posted.
                if (isDestroyed()) {
                    return
                }

                checkExposure()
                scheduleCheck()
            }
        }
    }
    private val exposureTracker: ExposureTracker = ExposureTracker()

    private var paused: Boolean = false
    private var destroyed: Boolean = false
    private var data: Any? = null
    private var targetView: View? = null
    private var exposureChecker: ExposureChecker? = null
    private var exposureListener: ExposureListener? = null
    var exposureCallback: ExposureCallback? = null
    /**
     * Stays true from the exposure report until a check finds the view not exposed.
     */
    private var exposureReported: Boolean = false

    /**
     * `true` if the view was hidden and not exposed.
     * `false` if the view is shown and is exposed.
     * `null` if the view was never shown and hidden yet.
     */
    private var lastHidden: Boolean? = null
    
    /**
     * When false, scheduling stops once an exposure has been reported, so exposure is reported at
     * most once until the state is reset.
     */
    private var repeatable: Boolean = true
    /**
     * When true, pausing also clears the reported and hidden state, so the same view is reported
     * again after resume.
     */
    private var resetOnPause: Boolean = false

    /**
     * Registering the observer does not start polling, which waits for start().
     */
    constructor(owner: LifecycleOwner, targetView: View, exposureChecker: ExposureChecker, listener: ExposureListener) {
        this.targetView = targetView
        this.exposureChecker = exposureChecker
        this.exposureListener = listener
        owner.lifecycle.addObserver(LifecycleObserverImple(owner))
    }

    private fun checkExposure() {
        if (isDestroyed()) {
            return
        }

        checkVisible()
        checkHidden()
    }

    /**
     * onHidden fires on the transition from exposed (lastHidden false) to not exposed. A view
     * never seen exposed (null) produces no callback. This test uses checker.isExposed alone, not
     * the tracker criteria.
     */
    private fun checkHidden() {
        exposureCallback ?: return

        val view: View? = targetView
        val checker: ExposureChecker? = exposureChecker
        if (view != null && checker != null) {
            if (checker.isExposed(view)) {
                lastHidden = false
            } else {
                val hidden: Boolean? = lastHidden
                if (hidden != null && !hidden) {
                    notifyCallback()
                    lastHidden = true
                }
            }
        }
    }

    /**
     * While the view is exposed but not yet reported, a started tracker is stopped before each
     * track call, and a true result reports once. Any non-exposed check resets the tracker and the
     * flag, so the next visible stretch can report again.
     */
    private fun checkVisible() {
        exposureListener ?: return

        val view: View? = targetView
        val checker: ExposureChecker? = exposureChecker
        if (view != null && checker != null) {
            if (checker.isExposed(view)) {
                if (exposureReported) {
                    return
                }

                if (exposureTracker.isStarted) {
                    exposureTracker.stop()
                }

                if (exposureTracker.track(checker.criteria)) {
                    notifyExposed()
                    exposureReported = true
                }
            } else {
                exposureTracker.reset()
                exposureReported = false
            }
        }
    }

    /**
     * Removing pending messages before posting keeps at most one check queued. With delay 500,
     * checks run about every 500 ms.
     */
    private fun scheduleCheck() {
        val checker: ExposureChecker? = exposureChecker
        if (checker != null && canNotify()) {
            messageHandler.removeMessages(MESSAGE_CHECK_VISIBILITY)
            messageHandler.sendEmptyMessageDelayed(MESSAGE_CHECK_VISIBILITY, checker.delay.toLong())
        }
    }

    /**
     * Sets destroyed, which ends the message chain. With the view and checker nulled, any later
     * check does nothing.
     */
    protected fun release() {
        destroyed = true
        targetView = null
        data = null
        exposureChecker = null
        exposureListener = null
    }

    protected fun notifyCallback() {
        val hiddenCallback: ExposureCallback? = exposureCallback
        if (hiddenCallback != null) {
            hiddenCallback.onHidden(data)
        }
    }

    protected open fun notifyExposed() {
        exposureListener?.onExposed(data)
    }

    /**
     * The tracker is reset, so timing starts over after resume. exposureReported is kept unless
     * resetOnPause is set.
     */
    protected fun pauseTracking() {
        paused = true
        messageHandler.removeMessages(MESSAGE_CHECK_VISIBILITY)
        if (resetOnPause) {
            resetExposure()
        } else {
            exposureTracker.reset()
        }
    }

    /**
     * No immediate check happens here, so the first check after resume runs one delay later.
     */
    protected fun resumeTracking() {
        paused = false
        scheduleCheck()
    }

    protected fun resetExposure() {
        exposureReported = false
        lastHidden = null
        exposureTracker.reset()
    }

    /**
     * Returns false when paused, or when non-repeatable and already reported, and either case ends
     * the polling chain.
     */
    protected open fun canNotify(): Boolean {
        return !paused && (repeatable || !exposureReported)
    }

    /**
     * Resets the tracker, checks at once and then schedules the chain. Call it after construction
     * and after setData if listeners need the data.
     */
    @MainThread
    fun start() {
        exposureTracker.reset()
        checkExposure()
        scheduleCheck()
    }

    private fun isDestroyed(): Boolean {
        return destroyed
    }

    protected fun getData(): Any? {
        return data
    }

    protected fun isRepeatable(): Boolean {
        return repeatable
    }

    /**
     * The stored value is what onExposed and onHidden receive, and it is null until this is
     * called.
     */
    open fun setData(data: Any) {
        storeData(data)
    }

    protected fun storeData(data: Any) {
        this.data = data
    }

    fun setRepeatable(repeatable: Boolean) {
        this.repeatable = repeatable
    }

    /**
     * Holds the owner so that on destroy the observer can unregister itself and drop the
     * reference.
     */
    inner class LifecycleObserverImple(owner: LifecycleOwner) : LifecycleObserver {

        private var owner: LifecycleOwner? = owner

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            release()
            owner?.lifecycle?.removeObserver(this)
            owner = null
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pause() {
            pauseTracking()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resume() {
            resumeTracking()
        }
    }

    companion object {
        /**
         * The id only has to be distinct among the messages this handler removes and sends.
         */
        private const val MESSAGE_CHECK_VISIBILITY: Int = 200
    }
}
