package app.di2;

import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;

public final class ProvideViewFactory implements zl.b<ImageMatrixFactory> {
    /**
     * Needs nothing but the module; createVideoView returns the ImageMatrixFactory.
     */
    public static ImageMatrixFactory create(VideoViewFactory videoViewFactory) {
        return zl.d.d(videoViewFactory.createVideoView());
    }
}
