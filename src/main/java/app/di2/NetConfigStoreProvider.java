/*
 * Dagger Factory for a NetConfigStore built from SecurePreferences and a RemoteConfigRepository
 * through ApplicationModule.provideNetworkManager. get resolves both inputs and delegates to the
 * static provide, which rejects a null result.
 */
package app.di2;

import app.auth.RemoteConfigRepository;
import app.auth.storage.SecurePreferences;
import app.config.NetConfigStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetConfigStoreProvider implements Factory<NetConfigStore> {
    private final ApplicationModule applicationModule;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;
    /**
     * RemoteConfigRepository here is the type that RemoteConfigRepositoryProvider in this package
     * produces.
     */
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public NetConfigStoreProvider(ApplicationModule applicationModule, javax.inject.Provider<SecurePreferences> securePreferencesProvider, javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.applicationModule = applicationModule;
        this.securePreferencesProvider = securePreferencesProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    @Override
    public NetConfigStore get() {
        // SecurePreferences is resolved before RemoteConfigRepository, matching the parameter
        // order of provide.
        return provide(applicationModule, securePreferencesProvider.get(), remoteConfigRepositoryProvider.get());
    }

  public static NetConfigStore provide(ApplicationModule applicationModule,
      SecurePreferences securePreferences, RemoteConfigRepository remoteConfigRepository) {
    // checkNotNullFromProvides throws a NullPointerException on a null store.
    return Preconditions.checkNotNullFromProvides(applicationModule.provideNetworkManager(securePreferences, remoteConfigRepository));
  }
}
