/*
 * Dagger Factory for a NotificationRepository. get resolves an app.network3.Provider of
 * AccountApi, an AccountManager and a DeviceStore. provide forwards them to
 * ApplicationModule.provideUserInfoRepository and refuses a null result.
 */
package app.di2;

import app.api.AccountApi;
import app.auth.NotificationRepository;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NotificationRepositoryProvider implements Factory<NotificationRepository> {
    private final ApplicationModule applicationModule;
    /**
     * Yields the nested app.network3.Provider wrapper, which is passed on as is rather than opened
     * here.
     */
    private final javax.inject.Provider<Provider<AccountApi>> providerProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public NotificationRepositoryProvider(ApplicationModule applicationModule, javax.inject.Provider<Provider<AccountApi>> providerProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.applicationModule = applicationModule;
        this.providerProvider = providerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public NotificationRepository get() {
        // All three inputs are fetched again on each call, in the order provide declares them.
        return provide(applicationModule, providerProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get());
    }

  public static NotificationRepository provide(ApplicationModule applicationModule,
      Provider<AccountApi> provider, AccountManager accountManager, DeviceStore deviceStore) {
    // checkNotNullFromProvides throws a NullPointerException if provideUserInfoRepository returns
    // null.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideUserInfoRepository(provider, accountManager, deviceStore));
  }
}
