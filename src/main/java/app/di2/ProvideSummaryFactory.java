/*
 * Supplies app.auth.UmsRepository by passing three service wrappers, for DiscoverService,
 * SubscriptionService and MyListApi, plus the PersonalizeDao and the AccountManager to
 * ServiceFactory2.createHomeRepository. get() resolves the five providers in field order. The
 * wrappers are forwarded unopened, and create throws NullPointerException on a null result.
 */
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

/**
 * UmsRepository is a different type from app.auth.AccountApi, which ProvidePlayerFactory builds
 * through a module method named provideUmsRepository; match bindings by returned type, not by
 * method name.
 */
public final class ProvideSummaryFactory implements Factory<UmsRepository> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<Provider<DiscoverService>> discoverServiceProviderInstance;
    /**
     * ProvideVideoCoreNFactory produces this SubscriptionService wrapper type.
     */
    private final javax.inject.Provider<Provider<SubscriptionService>> subscriptionServiceProviderInstance;
    private final javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance;
    private final javax.inject.Provider<PersonalizeDao> personalizeDaoProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;

    public ProvideSummaryFactory(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<DiscoverService>> discoverServiceProviderInstance, javax.inject.Provider<Provider<SubscriptionService>> subscriptionServiceProviderInstance, javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance, javax.inject.Provider<PersonalizeDao> personalizeDaoProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.discoverServiceProviderInstance = discoverServiceProviderInstance;
        this.subscriptionServiceProviderInstance = subscriptionServiceProviderInstance;
        this.myListApiProviderInstance = myListApiProviderInstance;
        this.personalizeDaoProvider = personalizeDaoProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public UmsRepository get() {
        // A throwing provider stops the later reads, and the repository is not built.
        return create(serviceFactory2, discoverServiceProviderInstance.get(), subscriptionServiceProviderInstance.get(), myListApiProviderInstance.get(), personalizeDaoProvider.get(), accountManagerProvider.get());
    }

    /**
     * All parameter types differ, so a misordered call fails to compile.
     */
    public static UmsRepository create(ServiceFactory2 serviceFactory2, Provider<DiscoverService> discoverServiceProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<MyListApi> myListApiProvider, PersonalizeDao personalizeDao, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createHomeRepository(discoverServiceProvider, subscriptionServiceProvider, myListApiProvider, personalizeDao, accountManager));
    }
}
