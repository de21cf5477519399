/*
 * Builds a Matrix scaling both axes by viewWidth/imageWidth, ignoring both heights; for example,
 * 200/100 gives 2.
 */
package com.telvilia.mobile.video.commons.views

import android.graphics.Matrix

class ImageMatrixFactory {

    fun computeScaleMatrix(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float
    ) = Matrix().apply {
        val scale = viewWidth / imageWidth
        setScale(scale, scale)
    }
}
