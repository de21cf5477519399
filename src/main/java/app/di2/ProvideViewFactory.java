/*
 * Supplies ImageMatrixFactory by calling VideoViewFactory.createVideoView with no arguments; there
 * are no providers to read, so each get() repeats the call on the same held VideoViewFactory, and
 * a null result throws NullPointerException.
 */
package app.di2;

import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<ImageMatrixFactory> {
    private final VideoViewFactory videoViewFactory;

    public ProvideViewFactory(VideoViewFactory videoViewFactory) {
        this.videoViewFactory = videoViewFactory;
    }

    @Override
    public ImageMatrixFactory get() {
        return create(videoViewFactory);
    }

    public static ImageMatrixFactory create(VideoViewFactory videoViewFactory) {
        return Preconditions.checkNotNullFromProvides(videoViewFactory.createVideoView());
    }
}
