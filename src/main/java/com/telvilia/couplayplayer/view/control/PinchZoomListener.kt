package com.telvilia.couplayplayer.view.control

import android.view.ScaleGestureDetector

/**
 * Turns one pinch gesture into one zoom event: when the fingers lift, a gesture that spread them
 * reports ZoomIn and one that closed them reports ZoomOut. A gesture that ends at its starting
 * span reports nothing.
 */
class PinchZoomListener(
    private val callback: (ZoomEvent) -> Unit,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    enum class ZoomEvent {
        ZoomIn,
        ZoomOut
    }

    /** Product of the scale factors seen since the gesture began. */
    private var scale = 1f

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scale = 1f
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale *= detector.scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when {
            scale > 1f -> callback(ZoomEvent.ZoomIn)
            scale < 1f -> callback(ZoomEvent.ZoomOut)
        }
    }
}
