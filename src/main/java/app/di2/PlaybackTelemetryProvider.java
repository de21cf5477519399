package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettings;

public final class PlaybackTelemetryProvider implements zl.b<PlaybackTelemetry> {
  public static PlaybackTelemetry provide(ApplicationModule applicationModule,
      AccountManager accountManager, ProfileSettings profileSettings,
      DeviceStore deviceStore) {
    // provideNewrelicTracker builds the object bound here as PlaybackTelemetry, from account,
    // profile and device state.
    return zl.d.d(
        applicationModule.provideNewrelicTracker(accountManager, profileSettings, deviceStore));
  }
}
