package app.di2;

import app.api.DiscoverService;
import app.api.MyListApi;
import app.api.SubscriptionService;
import app.auth.UmsRepository;
import app.config.AccountManager;
import app.dao.PersonalizeDao;
import app.network3.Provider;

public final class ProvideSummaryFactory implements zl.b<UmsRepository> {
    public static UmsRepository create(ServiceFactory2 serviceFactory2, Provider<DiscoverService> discoverServiceProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<MyListApi> myListApiProvider, PersonalizeDao personalizeDao, AccountManager accountManager) {
        // UmsRepository gets three service providers plus PersonalizeDao and AccountManager,
        // passed to createHomeRepository in this order. Nothing here calls the providers.
        return zl.d.d(serviceFactory2.createHomeRepository(discoverServiceProvider, subscriptionServiceProvider, myListApiProvider, personalizeDao, accountManager));
    }
}
