package app.di2;

import app.api.DiscoverService;
import app.api.MyListApi;
import app.api.OrderApi;
import app.api.SportsApi;
import app.auth.ContentRepository;
import app.config.AccountManager;
import app.config.ConnectionMonitor;
import app.config.DeviceStore;
import app.config.ExpirableCache;
import app.config.ProfileSettings;
import app.config.TooltipManager;
import app.dao.PersonalizeDao;
import app.dao.WatchLaterDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAggregatorFactory implements Factory<ContentRepository> {
    public static ContentRepository create(ServiceFactory2 serviceFactory2, AccountManager accountManager, ProfileSettings profileSettings, Provider<DiscoverService> discoverServiceProvider, Provider<MyListApi> myListApiProvider, Provider<SportsApi> sportsApiProvider, Provider<OrderApi> orderApiProvider, PersonalizeDao personalizeDao, WatchLaterDao watchLaterDao, ExpirableCache expirableCache, ConnectionMonitor connectionMonitor, DeviceStore deviceStore, TooltipManager tooltipManager) {
        // Passes twelve dependencies to createMainRepository, with the four service APIs as
        // Providers, not instances. ExpirableCache, ConnectionMonitor and TooltipManager each come
        // from other bindings, so all must resolve before this repository exists.
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createMainRepository(accountManager, profileSettings, discoverServiceProvider, myListApiProvider, sportsApiProvider, orderApiProvider, personalizeDao, watchLaterDao, expirableCache, connectionMonitor, deviceStore, tooltipManager));
    }
}
