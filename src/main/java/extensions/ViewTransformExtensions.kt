package extensions

import android.view.View

/**
 * Puts the view's translation, scale and rotation back to their defaults, so a recycled view
 * starts from an untransformed state. Alpha and layout bounds are left to the caller.
 */
fun View.resetTransform() {
    translationX = 0f
    translationY = 0f
    translationZ = 0f
    scaleX = 1f
    scaleY = 1f
    rotation = 0f
    rotationX = 0f
    rotationY = 0f
}
