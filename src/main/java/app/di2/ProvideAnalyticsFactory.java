package app.di2;

import app.analytics6.AnalyticsTracker2;
import app.analytics6.PlaybackTelemetry;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAnalyticsFactory implements Factory<AnalyticsTracker2> {
    /**
     * Produces AnalyticsTracker2 through provideMollyTracker. It depends on PlaybackTelemetry, so
     * telemetry must be available before the tracker.
     */
    public static AnalyticsTracker2 create(ApplicationModule appModule, AccountManager accountManager, EnvironmentStore environmentStore, PlaybackTelemetry playbackTelemetry, DeviceStore deviceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMollyTracker(accountManager, environmentStore, playbackTelemetry, deviceStore));
    }
}
