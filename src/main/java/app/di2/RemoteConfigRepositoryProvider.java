/*
 * Dagger Factory for a RemoteConfigRepository, the type that four other factories in this package
 * take as input. get resolves a FirebaseRemoteConfig, a DeviceStore, an EnvironmentStore and a
 * PreLoginLandingConfigDao. provide forwards them in that order to
 * ApplicationModule.provideRemoteConfigService and rejects a null result.
 */
package app.di2;

import app.auth.RemoteConfigRepository;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import app.dao.PreLoginLandingConfigDao;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigRepositoryProvider implements Factory<RemoteConfigRepository> {
    private final ApplicationModule applicationModule;
    /**
     * Supplies the same type that RemoteConfigProvider produces.
     */
    private final javax.inject.Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<EnvironmentStore> environmentStoreProvider;
    /**
     * Its type is the one PreLoginLandingConfigDaoProvider returns.
     */
    private final javax.inject.Provider<PreLoginLandingConfigDao> preLoginLandingConfigDaoProvider;

    public RemoteConfigRepositoryProvider(ApplicationModule applicationModule, javax.inject.Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<EnvironmentStore> environmentStoreProvider, javax.inject.Provider<PreLoginLandingConfigDao> preLoginLandingConfigDaoProvider) {
        this.applicationModule = applicationModule;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.environmentStoreProvider = environmentStoreProvider;
        this.preLoginLandingConfigDaoProvider = preLoginLandingConfigDaoProvider;
    }

    @Override
    public RemoteConfigRepository get() {
        // There are four lookups per call, in parameter order; no repository is cached here, so
        // sharing one instance among its consumers depends on how this factory is scoped.
        return provide(applicationModule, firebaseRemoteConfigProvider.get(), deviceStoreProvider.get(), environmentStoreProvider.get(), preLoginLandingConfigDaoProvider.get());
    }

  public static RemoteConfigRepository provide(ApplicationModule applicationModule,
      FirebaseRemoteConfig firebaseRemoteConfig, DeviceStore deviceStore,
      EnvironmentStore environmentStore, PreLoginLandingConfigDao preLoginLandingConfigDao) {
    // checkNotNullFromProvides throws a NullPointerException if provideRemoteConfigService returns
    // null.
    return Preconditions.checkNotNullFromProvides(applicationModule.provideRemoteConfigService(firebaseRemoteConfig,
        deviceStore, environmentStore, preLoginLandingConfigDao));
  }
}
