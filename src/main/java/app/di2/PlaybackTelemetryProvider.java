package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PlaybackTelemetryProvider implements Factory<PlaybackTelemetry> {
  public static PlaybackTelemetry provide(ApplicationModule applicationModule,
      AccountManager accountManager, ProfileSettings profileSettings,
      DeviceStore deviceStore) {
    // provideNewrelicTracker builds the object bound here as PlaybackTelemetry, from account,
    // profile and device state.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideNewrelicTracker(accountManager, profileSettings, deviceStore));
  }
}
