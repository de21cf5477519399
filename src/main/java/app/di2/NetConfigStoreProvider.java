package app.di2;

import app.auth.RemoteConfigRepository;
import app.auth.storage.SecurePreferences;
import app.config.NetConfigStore;

public final class NetConfigStoreProvider implements zl.b<NetConfigStore> {
  public static NetConfigStore provide(ApplicationModule applicationModule,
      SecurePreferences securePreferences, RemoteConfigRepository remoteConfigRepository) {
    // provideNetworkManager builds the object bound here as NetConfigStore, from secure
    // preferences and remote configuration.
    return zl.d.d(applicationModule.provideNetworkManager(securePreferences, remoteConfigRepository));
  }
}
