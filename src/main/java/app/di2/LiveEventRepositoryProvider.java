/*
 * Dagger Factory that builds a LiveEventRepository from six inputs: app.network3.Provider wrappers
 * for SportsApi and MyListApi, a WatchLaterDao, an AccountManager, ProfileSettings and a
 * DeviceStore. get resolves each through its javax.inject.Provider. provide forwards them in that
 * order to ServiceFactory2.createPlaylistRepository and fails if it returns null. provide is
 * static, so it can be used with values already resolved.
 */
package app.di2;

import app.api.MyListApi;
import app.api.SportsApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettings;
import app.dao.WatchLaterDao;
import app.network3.Provider;
import live.event.repository.LiveEventRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LiveEventRepositoryProvider implements Factory<LiveEventRepository> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * Supplies the SportsApi wrapper; it and myListApiProviderInstance both hold nested providers,
     * and get opens only the outer javax.inject layer.
     */
    private final javax.inject.Provider<Provider<SportsApi>> providerProvider;
    private final javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance;
    private final javax.inject.Provider<WatchLaterDao> watchLaterDaoProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    /**
     * Takes ProfileSettings, which is a different type from the ProfileSettingsStore that some
     * other factories in this package take.
     */
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public LiveEventRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<SportsApi>> providerProvider, javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance, javax.inject.Provider<WatchLaterDao> watchLaterDaoProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.myListApiProviderInstance = myListApiProviderInstance;
        this.watchLaterDaoProvider = watchLaterDaoProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public LiveEventRepository get() {
        // There are six lookups per call, in parameter order; nothing from a previous call is
        // reused.
        return provide(serviceFactory2, providerProvider.get(), myListApiProviderInstance.get(), watchLaterDaoProvider.get(), accountManagerProvider.get(), profileSettingsProvider.get(), deviceStoreProvider.get());
    }

  public static LiveEventRepository provide(ServiceFactory2 serviceFactory2,
      Provider<SportsApi> provider, Provider<MyListApi> myListApiProvider, WatchLaterDao watchLaterDao,
      AccountManager accountManager, ProfileSettings profileSettings, DeviceStore deviceStore) {
    // A null result triggers a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createPlaylistRepository(provider, myListApiProvider,
        watchLaterDao, accountManager, profileSettings, deviceStore));
  }
}
