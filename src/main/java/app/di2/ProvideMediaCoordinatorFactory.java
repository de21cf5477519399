/*
 * Supplies remote.api.SportsApi by passing ProfileSettings and three service wrappers to
 * ServiceFactory2.createApiLiveRepository. get() resolves each javax provider in field order. The
 * three app.network3.Provider wrappers are forwarded without this class calling into them. create
 * rejects a null result with NullPointerException.
 */
package app.di2;

import app.api.DiscoverSocialService;
import app.api.MyListApi;
import app.api.SportsApi;
import app.config.ProfileSettings;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The produced type is remote.api.SportsApi, while the imported SportsApi used inside the wrapper
 * is app.api.SportsApi; the full name is needed because the simple name already refers to the
 * import.
 */
public final class ProvideMediaCoordinatorFactory implements Factory<remote.api.SportsApi> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<Provider<SportsApi>> sportsApiProviderInstance;
    private final javax.inject.Provider<Provider<DiscoverSocialService>> discoverSocialServiceProviderInstance;
    private final javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance;

    public ProvideMediaCoordinatorFactory(ServiceFactory2 serviceFactory2, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<Provider<SportsApi>> sportsApiProviderInstance, javax.inject.Provider<Provider<DiscoverSocialService>> discoverSocialServiceProviderInstance, javax.inject.Provider<Provider<MyListApi>> myListApiProviderInstance) {
        this.serviceFactory2 = serviceFactory2;
        this.profileSettingsProvider = profileSettingsProvider;
        this.sportsApiProviderInstance = sportsApiProviderInstance;
        this.discoverSocialServiceProviderInstance = discoverSocialServiceProviderInstance;
        this.myListApiProviderInstance = myListApiProviderInstance;
    }

    @Override
    public remote.api.SportsApi get() {
        return create(serviceFactory2, profileSettingsProvider.get(), sportsApiProviderInstance.get(), discoverSocialServiceProviderInstance.get(), myListApiProviderInstance.get());
    }

    /**
     * Parameter types all differ, so a swapped argument fails to compile.
     */
    public static remote.api.SportsApi create(ServiceFactory2 serviceFactory2, ProfileSettings profileSettings, Provider<SportsApi> sportsApiProvider, Provider<DiscoverSocialService> discoverSocialServiceProvider, Provider<MyListApi> myListApiProvider) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createApiLiveRepository(profileSettings, sportsApiProvider, discoverSocialServiceProvider, myListApiProvider));
    }
}
