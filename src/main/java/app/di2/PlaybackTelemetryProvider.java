/*
 * Dagger Factory for a PlaybackTelemetry: get resolves an AccountManager, ProfileSettings and a
 * DeviceStore, and provide hands them in that order to ApplicationModule.provideNewrelicTracker.
 */
package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PlaybackTelemetryProvider implements Factory<PlaybackTelemetry> {
    private final ApplicationModule applicationModule;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public PlaybackTelemetryProvider(ApplicationModule applicationModule, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.applicationModule = applicationModule;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public PlaybackTelemetry get() {
        // All three inputs are fetched on every call, so each get calls provideNewrelicTracker
        // again with freshly resolved inputs.
        return provide(applicationModule, accountManagerProvider.get(), profileSettingsProvider.get(), deviceStoreProvider.get());
    }

  /**
   * provide is static, so it can be called with inputs already resolved, without building this
   * factory.
   */
  public static PlaybackTelemetry provide(ApplicationModule applicationModule,
      AccountManager accountManager, ProfileSettings profileSettings,
      DeviceStore deviceStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null PlaybackTelemetry leaves this factory.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideNewrelicTracker(accountManager, profileSettings, deviceStore));
  }
}
