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
  public static SearchRepository provide(ServiceFactory2 serviceFactory2,
      Provider<DiscoverSearchApi> provider, Provider<DiscoverService> discoverServiceProvider,
      SearchHistoryDao searchHistoryDao, AccountManager accountManager,
      ProfileSettings profileSettings, ExpirableCache expirableCache,
      DeviceStore deviceStore) {
    // Arguments are forwarded in this order. The two Provider parameters have different type
    // arguments, so the compiler catches them swapped. Neither provider is called here.
    return Preconditions
        .checkNotNullFromProvides(serviceFactory2.createSearchRepository(provider, discoverServiceProvider,
            searchHistoryDao, accountManager, profileSettings, expirableCache,
            deviceStore));
  }
}
