/*
 * Builds the ContentRepository binding from twelve dependencies by delegating to
 * ServiceFactory2.createMainRepository. get() resolves each javax.inject.Provider and hands the
 * values to the static create, which forwards them unchanged. Dagger's
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the repository comes back
 * null. Four of the inputs are app.network3.Provider wrappers around API services, and this class
 * passes them on without calling into them. Beyond the held ServiceFactory2 and the providers, no
 * state is kept.
 */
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

/**
 * Implements Dagger's Factory, so the component calls get() whenever a ContentRepository is
 * needed; this class caches nothing, so each call asks ServiceFactory2 again.
 */
public final class ProvideAggregatorFactory implements Factory<ContentRepository> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    /**
     * The outer javax provider yields the app.network3 wrapper itself, not a service; the javax
     * name is written in full because the simple name Provider already refers to the imported
     * app.network3 type.
     */
    private final javax.inject.Provider<Provider<DiscoverService>> discoverServiceProviderInstance;
    private final javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance;
    private final javax.inject.Provider<Provider<SportsApi>> sportsApiProviderInstance;
    private final javax.inject.Provider<Provider<OrderApi>> orderApiProviderInstance;
    private final javax.inject.Provider<PersonalizeDao> personalizeDaoProvider;
    private final javax.inject.Provider<WatchLaterDao> watchLaterDaoProvider;
    private final javax.inject.Provider<ExpirableCache> expirableCacheProvider;
    private final javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<TooltipManager> tooltipManagerProvider;

    public ProvideAggregatorFactory(ServiceFactory2 serviceFactory2, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<Provider<DiscoverService>> discoverServiceProviderInstance, javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance, javax.inject.Provider<Provider<SportsApi>> sportsApiProviderInstance, javax.inject.Provider<Provider<OrderApi>> orderApiProviderInstance, javax.inject.Provider<PersonalizeDao> personalizeDaoProvider, javax.inject.Provider<WatchLaterDao> watchLaterDaoProvider, javax.inject.Provider<ExpirableCache> expirableCacheProvider, javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<TooltipManager> tooltipManagerProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.discoverServiceProviderInstance = discoverServiceProviderInstance;
        this.myListApiProviderInstance = myListApiProviderInstance;
        this.sportsApiProviderInstance = sportsApiProviderInstance;
        this.orderApiProviderInstance = orderApiProviderInstance;
        this.personalizeDaoProvider = personalizeDaoProvider;
        this.watchLaterDaoProvider = watchLaterDaoProvider;
        this.expirableCacheProvider = expirableCacheProvider;
        this.connectionMonitorProvider = connectionMonitorProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.tooltipManagerProvider = tooltipManagerProvider;
    }

    @Override
    public ContentRepository get() {
        // Java evaluates these arguments left to right, so the providers are queried in this
        // order; if one throws, the later ones are never asked and no repository is built.
        return create(serviceFactory2, accountManagerProvider.get(), profileSettingsProvider.get(), discoverServiceProviderInstance.get(), myListApiProviderInstance.get(), sportsApiProviderInstance.get(), orderApiProviderInstance.get(), personalizeDaoProvider.get(), watchLaterDaoProvider.get(), expirableCacheProvider.get(), connectionMonitorProvider.get(), deviceStoreProvider.get(), tooltipManagerProvider.get());
    }

    /**
     * Static, so the component or a test can build the repository from ready values; every
     * parameter has a distinct type, so a swapped argument fails to compile instead of silently
     * reaching the wrong slot of createMainRepository.
     */
    public static ContentRepository create(ServiceFactory2 serviceFactory2, AccountManager accountManager, ProfileSettings profileSettings, Provider<DiscoverService> discoverServiceProvider, Provider<MyListApi> myListApiProvider, Provider<SportsApi> sportsApiProvider, Provider<OrderApi> orderApiProvider, PersonalizeDao personalizeDao, WatchLaterDao watchLaterDao, ExpirableCache expirableCache, ConnectionMonitor connectionMonitor, DeviceStore deviceStore, TooltipManager tooltipManager) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createMainRepository(accountManager, profileSettings, discoverServiceProvider, myListApiProvider, sportsApiProvider, orderApiProvider, personalizeDao, watchLaterDao, expirableCache, connectionMonitor, deviceStore, tooltipManager));
    }
}
