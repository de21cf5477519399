/*
 * createVideoView returns a new ImageMatrixFactory on every call.
 */
package app.di2

import com.telvilia.mobile.video.commons.views.ImageMatrixFactory

class VideoViewFactory {
    fun createVideoView(): ImageMatrixFactory {
        return ImageMatrixFactory()
    }
}
