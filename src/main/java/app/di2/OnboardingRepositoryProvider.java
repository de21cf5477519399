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
  public static OnboardingRepository provide(ServiceFactory2 serviceFactory2, Provider<DiscoverService> provider,
      ProfileSettings profileSettings, DeviceStore deviceStore,
      Provider<MyListApi.MyListV2Api> myListV2ApiProvider) {
    // createFeaturedRepository builds the object bound here as OnboardingRepository. Both
    // providers are handed on without being called.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createFeaturedRepository(provider, profileSettings,
        deviceStore, myListV2ApiProvider));
  }
}
