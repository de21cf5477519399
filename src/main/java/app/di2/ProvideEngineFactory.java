/*
 * Supplies the TrackingLog that ProvideCallbackFactory needs, built by
 * NetworkModule.createTrackingLog from PlaybackTelemetry through the static NetworkModule.INSTANCE
 * instead of a module field; a null log throws NullPointerException.
 */
package app.di2;

import app.analytics6.PlaybackTelemetry;
import auth.TrackingLog;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideEngineFactory implements Factory<TrackingLog> {
    private final javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider;

    public ProvideEngineFactory(javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider) {
        this.playbackTelemetryProvider = playbackTelemetryProvider;
    }

    @Override
    public TrackingLog get() {
        return create(playbackTelemetryProvider.get());
    }

    public static TrackingLog create(PlaybackTelemetry playbackTelemetry) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createTrackingLog(playbackTelemetry));
    }
}
