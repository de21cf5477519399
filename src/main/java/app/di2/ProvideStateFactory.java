/*
 * Supplies BackendService through ServiceFactory2.createTvodRepository from an OrderApi wrapper,
 * ProfileSettings, the AccountManager, WowGiftDao and MyPurchaseVisitDao. get() pulls the five
 * providers left to right, and create forwards them. A null repository throws
 * NullPointerException. The two DAOs come from the PlayDatabase via ProvideCacheDaoFactory and
 * ProvideLogDaoFactory, so a call here reaches the database factories.
 */
package app.di2;

import app.api.OrderApi;
import app.api2.BackendService;
import app.config.AccountManager;
import app.config.ProfileSettings;
import app.dao.MyPurchaseVisitDao;
import app.dao.WowGiftDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideStateFactory implements Factory<BackendService> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * Holds the provider of the OrderApi wrapper that ProvideVideoCoreKFactory produces; the
     * wrapper is forwarded without being opened.
     */
    private final javax.inject.Provider<Provider<OrderApi>> providerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<WowGiftDao> wowGiftDaoProvider;
    private final javax.inject.Provider<MyPurchaseVisitDao> myPurchaseVisitDaoProvider;

    public ProvideStateFactory(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<OrderApi>> providerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<WowGiftDao> wowGiftDaoProvider, javax.inject.Provider<MyPurchaseVisitDao> myPurchaseVisitDaoProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.wowGiftDaoProvider = wowGiftDaoProvider;
        this.myPurchaseVisitDaoProvider = myPurchaseVisitDaoProvider;
    }

    @Override
    public BackendService get() {
        return create(serviceFactory2, providerProvider.get(), profileSettingsProvider.get(), accountManagerProvider.get(), wowGiftDaoProvider.get(), myPurchaseVisitDaoProvider.get());
    }

    /**
     * Each parameter type is distinct, so a reordered call fails to compile, and the two DAOs
     * cannot be swapped by mistake.
     */
    public static BackendService create(ServiceFactory2 serviceFactory2, Provider<OrderApi> provider, ProfileSettings profileSettings, AccountManager accountManager, WowGiftDao wowGiftDao, MyPurchaseVisitDao myPurchaseVisitDao) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createTvodRepository(provider, profileSettings, accountManager, wowGiftDao, myPurchaseVisitDao));
    }
}
