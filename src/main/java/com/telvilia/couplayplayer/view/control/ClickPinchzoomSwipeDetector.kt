/*
 * Splits one view's touch stream into taps, side double taps, pinch zoom and vertical flings. Each
 * event goes first to a ScaleGestureDetector, whose PinchZoomListener reports zoom, and to a
 * GestureDetector, whose GestureListener reports flings; onTouch then runs its own tap logic. The
 * tap logic shares downPoint, lastTapTime and doubleTapHandled. An up near its down starts a
 * delayed single-tap job, and a nearby second off-center down within the timeout fires the double
 * tap instead.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.graphics.Point
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.View.OnTouchListener
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.hypot

/**
 * 클릭, 핀치줌, 스와이프, 싱글탭, 더블탭을 감지하는 터치 리스너
 * Listener for detection of click/pinch-zoom/up-down swipe/single-tap/double-tap action
 * @see PinchZoomListener
 * @see onClickCallback
 * @see onSwipeUp
 * @see onSwipeDown
 */
class ClickPinchzoomSwipeDetector(
    context: Context,
    pinchZoomCallback: (PinchZoomListener.ZoomEvent) -> Unit,
    private val onClickCallback: () -> Unit,
    private val onDoubleTapCallback: (slidePosition: TextAlignment) -> Unit,
    private val onSwipeUp: () -> Unit,
    private val onSwipeDown: () -> Unit
) : OnTouchListener {

    private var downPoint: Point? = null

    private val scaleDetector = ScaleGestureDetector(context, PinchZoomListener(pinchZoomCallback))
    private val gestureDetector = GestureDetector(context, GestureListener())

    /**
     * Largest distance in pixels that still counts as the same tap spot.
     */
    private val tapSlop = 100
    /**
     * Double-tap window in milliseconds; the single-tap job waits 50 ms longer.
     */
    private val doubleTapTimeout = 400
    private var pendingJob: Job? = null
    private var lastTapTime: Long = 0
    private var lastTapZone: TextAlignment? = null
    private var doubleTapHandled = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // downPoint still holds the previous tap's down here, so this checks that the
                // second tap lands within tapSlop of the first.
                if (isTapWithinSlop(event)) {
                    // check double tap
                    val width = v.width
                    // A band 40 dp either side of the middle is the center zone, and a tap there
                    // never counts as a double tap.
                    val midLeft = (width / 2) - 40.dpToPx()
                    val midRight = (width / 2) + 40.dpToPx()

                    val currentTapZone = when {
                        event.x < midLeft -> TextAlignment.Left
                        event.x > midRight -> TextAlignment.Right
                        else -> TextAlignment.Center
                    }

                    // lastTapTime is zeroed after a match so a third quick tap does not fire
                    // again; doubleTapHandled stops the job launched by this tap's up from also
                    // clicking.
                    if (System.currentTimeMillis() - lastTapTime < doubleTapTimeout && currentTapZone != TextAlignment.Center) {
                        doubleTapHandled = true
                        onDoubleTapCallback(currentTapZone)
                        pendingJob?.cancel()
                        lastTapTime = 0
                        lastTapZone = currentTapZone
                    }
                }
                downPoint = Point(event.x.toInt(), event.y.toInt())
            }

            MotionEvent.ACTION_UP -> {
                pendingJob?.cancel()
                if (isTapWithinSlop(event)) {
                    lastTapTime = System.currentTimeMillis()
                    // start a single-tap delay
                    pendingJob = v.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        delay(doubleTapTimeout + 50L) // 짧은 여유 시간 추가
                        lastTapTime = 0
                        if (!doubleTapHandled) onClickCallback()
                        downPoint = null
                        doubleTapHandled = false
                    }
                }
            }
        }

        return true
    }

    private fun isTapWithinSlop(event: MotionEvent): Boolean {
        // False before any down is recorded or after the single-tap job clears downPoint; e.g. dx
        // 60 and dy 80 give a distance of 100, which is not under 100.
        return downPoint?.let { point ->
            return hypot((point.x - event.x).toDouble(), (point.y - event.y).toDouble())
                .toFloat() < tapSlop
        } ?: false
    }

    private inner class GestureListener : SimpleOnGestureListener() {
        /**
         * Returning true keeps GestureDetector tracking the gesture so that onFling is delivered.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                val diffY = e2.y - e1.y
                // Needs more than 200 px of vertical travel and more than 200 px/s of vertical
                // speed. Screen y grows downward, so a positive diffY is a swipe down. Horizontal
                // movement is ignored.
                if (abs(diffY) > 200 && abs(velocityY) > 200) {
                    if (diffY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp()
                    }
                    return true
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            return false
        }
    }

    companion object
}
