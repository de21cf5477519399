package app.di2;

import app.analytics6.PlaybackTelemetry;
import auth.TrackingLog;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideEngineFactory implements Factory<TrackingLog> {
    public static TrackingLog create(PlaybackTelemetry playbackTelemetry) {
        // TrackingLog comes from the NetworkModule singleton and needs PlaybackTelemetry.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createTrackingLog(playbackTelemetry));
    }
}
