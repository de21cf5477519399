package app.di2;

import app.analytics6.AnalyticsTracker2;
import app.analytics6.PlaybackTelemetry;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.EnvironmentStore;

public final class ProvideAnalyticsFactory implements zl.b<AnalyticsTracker2> {
    /**
     * Produces AnalyticsTracker2 through provideMollyTracker. It depends on PlaybackTelemetry, so
     * telemetry must be available before the tracker.
     */
    public static AnalyticsTracker2 create(AppModule appModule, AccountManager accountManager, EnvironmentStore environmentStore, PlaybackTelemetry playbackTelemetry, DeviceStore deviceStore) {
        return zl.d.d(appModule.provideMollyTracker(accountManager, environmentStore, playbackTelemetry, deviceStore));
    }
}
