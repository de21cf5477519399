/*
 * Rotates the content of a TextureView about its center and then rescales it so the rotated
 * content fills the view's bounds. A zero width or height, or a rotation of 0, resets the view to
 * the identity transform.
 */
package app.bindingadapters

import android.graphics.Matrix
import android.graphics.RectF
import android.view.TextureView

object VideoTextureTransform {
    fun applyRotation(textureView: TextureView, rotation: Int) {
        val textureViewWidth = textureView.width.toFloat()
        val textureViewHeight = textureView.height.toFloat()

        if (textureViewWidth == 0f || textureViewHeight == 0f || rotation == 0) {
            textureView.setTransform(null)
        } else {
            val matrix = Matrix()
            val centerX = textureViewWidth / 2
            val centerY = textureViewHeight / 2
            matrix.postRotate(rotation.toFloat(), centerX, centerY)
            val src = RectF(0f, 0f, textureViewWidth, textureViewHeight)
            val dst = RectF()
            matrix.mapRect(dst, src)
            // Example: for a 1080x1920 view rotated by 90 degrees, dst becomes 1920x1080. The
            // scale is then 1080/1920 = 0.5625 on x and 1920/1080 ≈ 1.78 on y, which maps the
            // rotated content back onto the view.
            matrix.postScale(textureViewWidth / dst.width(), textureViewHeight / dst.height(), centerX, centerY)
            textureView.setTransform(matrix)
        }
    }
}
