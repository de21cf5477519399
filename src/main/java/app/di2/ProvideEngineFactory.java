package app.di2;

import app.analytics6.PlaybackTelemetry;
import auth.TrackingLog;

public final class ProvideEngineFactory implements zl.b<TrackingLog> {
    public static TrackingLog create(PlaybackTelemetry playbackTelemetry) {
        // TrackingLog comes from the NetworkModule singleton and needs PlaybackTelemetry.
        return zl.d.d(NetworkModule.INSTANCE.createTrackingLog(playbackTelemetry));
    }
}
