/*
 * Dagger Factory that assembles a SearchRepository from seven inputs. These are
 * app.network3.Provider wrappers for DiscoverSearchApi and DiscoverService, a SearchHistoryDao, an
 * AccountManager, ProfileSettings, an ExpirableCache and a DeviceStore. get resolves each through
 * its javax.inject.Provider. provide passes them in the same order to
 * ServiceFactory2.createSearchRepository and rejects a null result. The DiscoverService wrapper
 * and the SearchHistoryDao are the types that FeedProvider and SearchHistoryDaoProvider in this
 * package produce.
 */
package app.di2;

import app.api.DiscoverSearchApi;
import app.api.DiscoverService;
import app.auth.SearchRepository;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ExpirableCache;
import app.config.ProfileSettings;
import app.dao.SearchHistoryDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SearchRepositoryProvider implements Factory<SearchRepository> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * Holds the DiscoverSearchApi wrapper, which is distinct from the DiscoverService wrapper in
     * the next field; both are nested providers whose inner layer is passed on unopened.
     */
    private final javax.inject.Provider<Provider<DiscoverSearchApi>> providerProvider;
    private final javax.inject.Provider<Provider<DiscoverService>> discoverServiceProviderInstance;
    private final javax.inject.Provider<SearchHistoryDao> searchHistoryDaoProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    /**
     * ExpirableCache is resolved on each call like the other inputs; whether it is shared depends
     * on its own binding.
     */
    private final javax.inject.Provider<ExpirableCache> expirableCacheProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public SearchRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<DiscoverSearchApi>> providerProvider, javax.inject.Provider<Provider<DiscoverService>> discoverServiceProviderInstance, javax.inject.Provider<SearchHistoryDao> searchHistoryDaoProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<ExpirableCache> expirableCacheProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.discoverServiceProviderInstance = discoverServiceProviderInstance;
        this.searchHistoryDaoProvider = searchHistoryDaoProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.expirableCacheProvider = expirableCacheProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public SearchRepository get() {
        // There are seven lookups on each call, in parameter order; this factory caches neither
        // the inputs nor the repository.
        return provide(serviceFactory2, providerProvider.get(), discoverServiceProviderInstance.get(), searchHistoryDaoProvider.get(), accountManagerProvider.get(), profileSettingsProvider.get(), expirableCacheProvider.get(), deviceStoreProvider.get());
    }

  public static SearchRepository provide(ServiceFactory2 serviceFactory2,
      Provider<DiscoverSearchApi> provider, Provider<DiscoverService> discoverServiceProvider,
      SearchHistoryDao searchHistoryDao, AccountManager accountManager,
      ProfileSettings profileSettings, ExpirableCache expirableCache,
      DeviceStore deviceStore) {
    // checkNotNullFromProvides throws a NullPointerException if createSearchRepository returns
    // null.
    return Preconditions
        .checkNotNullFromProvides(serviceFactory2.createSearchRepository(provider, discoverServiceProvider,
            searchHistoryDao, accountManager, profileSettings, expirableCache,
            deviceStore));
  }
}
