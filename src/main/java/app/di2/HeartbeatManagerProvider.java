/*
 * Dagger Factory for a HeartbeatManager. get resolves an app.network3.Provider of PlaybackApi, a
 * RemoteConfigRepository and a ConnectionMonitor. provide passes them to
 * ApplicationModule.provideGooglePlayManager, whose result must not be null.
 */
package app.di2;

import app.api.PlaybackApi;
import app.auth.RemoteConfigRepository;
import app.config.ConnectionMonitor;
import app.config.HeartbeatManager;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartbeatManagerProvider implements Factory<HeartbeatManager> {
    private final ApplicationModule applicationModule;
    /**
     * The javax.inject.Provider yields an app.network3.Provider, which is handed on without being
     * opened here.
     */
    private final javax.inject.Provider<Provider<PlaybackApi>> providerProvider;
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    private final javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider;

    public HeartbeatManagerProvider(ApplicationModule applicationModule, javax.inject.Provider<Provider<PlaybackApi>> providerProvider, javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider, javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider) {
        this.applicationModule = applicationModule;
        this.providerProvider = providerProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.connectionMonitorProvider = connectionMonitorProvider;
    }

    @Override
    public HeartbeatManager get() {
        // The three dependencies are fetched afresh on each call, in the order provide declares
        // them, and the module method runs again each time.
        return provide(applicationModule, providerProvider.get(), remoteConfigRepositoryProvider.get(), connectionMonitorProvider.get());
    }

  public static HeartbeatManager provide(ApplicationModule applicationModule,
      Provider<PlaybackApi> provider, RemoteConfigRepository remoteConfigRepository,
      ConnectionMonitor connectionMonitor) {
    // checkNotNullFromProvides throws a NullPointerException rather than return a null manager.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideGooglePlayManager(provider, remoteConfigRepository, connectionMonitor));
  }
}
