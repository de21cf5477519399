package app.di2;

import app.api.AccountApi;
import app.auth.NotificationRepository;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.network3.Provider;

public final class NotificationRepositoryProvider implements zl.b<NotificationRepository> {
  public static NotificationRepository provide(ApplicationModule applicationModule,
      Provider<AccountApi> provider, AccountManager accountManager, DeviceStore deviceStore) {
    // provideUserInfoRepository builds the object bound here as NotificationRepository, from the
    // account API provider.
    return zl.d.d(
        applicationModule.provideUserInfoRepository(provider, accountManager, deviceStore));
  }
}
