package app.di2;

import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<ImageMatrixFactory> {
    /**
     * Needs nothing but the module; createVideoView returns the ImageMatrixFactory.
     */
    public static ImageMatrixFactory create(VideoViewFactory videoViewFactory) {
        return Preconditions.checkNotNullFromProvides(videoViewFactory.createVideoView());
    }
}
