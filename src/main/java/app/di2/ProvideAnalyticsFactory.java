/*
 * Supplies AnalyticsTracker2 by fetching an AccountManager, an EnvironmentStore, PlaybackTelemetry
 * and a DeviceStore from their providers and passing them with the held ApplicationModule to its
 * tracker method, rejecting a null result.
 */
package app.di2;

import app.analytics6.AnalyticsTracker2;
import app.analytics6.PlaybackTelemetry;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The module is held directly rather than through a provider, so every get() reuses the same
 * ApplicationModule while the four dependencies are fetched anew.
 */
public final class ProvideAnalyticsFactory implements Factory<AnalyticsTracker2> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<EnvironmentStore> environmentStoreProvider;
    private final javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public ProvideAnalyticsFactory(ApplicationModule appModule, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<EnvironmentStore> environmentStoreProvider, javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.appModule = appModule;
        this.accountManagerProvider = accountManagerProvider;
        this.environmentStoreProvider = environmentStoreProvider;
        this.playbackTelemetryProvider = playbackTelemetryProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public AnalyticsTracker2 get() {
        return create(appModule, accountManagerProvider.get(), environmentStoreProvider.get(), playbackTelemetryProvider.get(), deviceStoreProvider.get());
    }

    /**
     * A null tracker from the module throws NullPointerException here, so consumers of
     * AnalyticsTracker2 never receive null from this binding.
     */
    public static AnalyticsTracker2 create(ApplicationModule appModule, AccountManager accountManager, EnvironmentStore environmentStore, PlaybackTelemetry playbackTelemetry, DeviceStore deviceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMollyTracker(accountManager, environmentStore, playbackTelemetry, deviceStore));
    }
}
