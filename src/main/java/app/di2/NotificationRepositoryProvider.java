package app.di2;

import app.api.AccountApi;
import app.auth.NotificationRepository;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationRepositoryProvider implements Factory<NotificationRepository> {
  public static NotificationRepository provide(ApplicationModule applicationModule,
      Provider<AccountApi> provider, AccountManager accountManager, DeviceStore deviceStore) {
    // provideUserInfoRepository builds the object bound here as NotificationRepository, from the
    // account API provider.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideUserInfoRepository(provider, accountManager, deviceStore));
  }
}
