package app.di2;

import app.api.DiscoverService;
import app.api.MyListApi;
import app.api.SubscriptionService;
import app.auth.UmsRepository;
import app.config.AccountManager;
import app.dao.PersonalizeDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSummaryFactory implements Factory<UmsRepository> {
    public static UmsRepository create(ServiceFactory2 serviceFactory2, Provider<DiscoverService> discoverServiceProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<MyListApi> myListApiProvider, PersonalizeDao personalizeDao, AccountManager accountManager) {
        // UmsRepository gets three service providers plus PersonalizeDao and AccountManager,
        // passed to createHomeRepository in this order. Nothing here calls the providers.
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createHomeRepository(discoverServiceProvider, subscriptionServiceProvider, myListApiProvider, personalizeDao, accountManager));
    }
}
