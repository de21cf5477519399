/*
 * Dagger Factory for an OnboardingRepository built from four inputs: an app.network3.Provider of
 * DiscoverService, ProfileSettings, a DeviceStore and an app.network3.Provider of
 * MyListApi.MyListV2Api. get resolves the four inputs. provide passes them in that order to
 * ServiceFactory2.createFeaturedRepository and rejects a null result.
 */
package app.di2;

import app.api.DiscoverService;
import app.api.MyListApi;
import app.config.DeviceStore;
import app.config.ProfileSettings;
import app.network3.Provider;
import onboarding.OnboardingRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class OnboardingRepositoryProvider implements Factory<OnboardingRepository> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * Its value is the same Provider<DiscoverService> type that FeedProvider produces.
     */
    private final javax.inject.Provider<Provider<DiscoverService>> providerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    /**
     * Holds the nested MyListApi.MyListV2Api type, not MyListApi itself; the wrapper is passed on
     * unopened.
     */
    private final javax.inject.Provider<Provider<MyListApi.MyListV2Api>> myListV2ApiProviderInstance;

    public OnboardingRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<DiscoverService>> providerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<Provider<MyListApi.MyListV2Api>> myListV2ApiProviderInstance) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.myListV2ApiProviderInstance = myListV2ApiProviderInstance;
    }

    @Override
    public OnboardingRepository get() {
        // There are four lookups per call, so nothing resolved for an earlier call is reused.
        return provide(serviceFactory2, providerProvider.get(), profileSettingsProvider.get(), deviceStoreProvider.get(), myListV2ApiProviderInstance.get());
    }

  public static OnboardingRepository provide(ServiceFactory2 serviceFactory2, Provider<DiscoverService> provider,
      ProfileSettings profileSettings, DeviceStore deviceStore,
      Provider<MyListApi.MyListV2Api> myListV2ApiProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null repository.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createFeaturedRepository(provider, profileSettings,
        deviceStore, myListV2ApiProvider));
  }
}
