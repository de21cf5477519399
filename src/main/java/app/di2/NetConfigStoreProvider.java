package app.di2;

import app.auth.RemoteConfigRepository;
import app.auth.storage.SecurePreferences;
import app.config.NetConfigStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetConfigStoreProvider implements Factory<NetConfigStore> {
  public static NetConfigStore provide(ApplicationModule applicationModule,
      SecurePreferences securePreferences, RemoteConfigRepository remoteConfigRepository) {
    // provideNetworkManager builds the object bound here as NetConfigStore, from secure
    // preferences and remote configuration.
    return Preconditions.checkNotNullFromProvides(applicationModule.provideNetworkManager(securePreferences, remoteConfigRepository));
  }
}
