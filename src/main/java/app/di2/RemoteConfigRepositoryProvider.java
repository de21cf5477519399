package app.di2;

import app.auth.RemoteConfigRepository;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import app.dao.PreLoginLandingConfigDao;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigRepositoryProvider implements Factory<RemoteConfigRepository> {
  public static RemoteConfigRepository provide(ApplicationModule applicationModule,
      FirebaseRemoteConfig firebaseRemoteConfig, DeviceStore deviceStore,
      EnvironmentStore environmentStore, PreLoginLandingConfigDao preLoginLandingConfigDao) {
    // The repository depends on the Firebase config, device and environment stores, and the
    // pre-login landing DAO, so all four must be resolvable first.
    return Preconditions.checkNotNullFromProvides(applicationModule.provideRemoteConfigService(firebaseRemoteConfig,
        deviceStore, environmentStore, preLoginLandingConfigDao));
  }
}
