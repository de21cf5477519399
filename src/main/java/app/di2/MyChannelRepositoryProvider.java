/*
 * Dagger Factory for a MyChannelRepository: get opens its javax.inject.Provider to obtain an
 * app.network3.Provider of SubscriptionService, and provide passes that wrapper to
 * ServiceFactory2.createChannelRepository.
 */
package app.di2;

import app.api.SubscriptionService;
import app.network3.Provider;
import channel.repository.MyChannelRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MyChannelRepositoryProvider implements Factory<MyChannelRepository> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<Provider<SubscriptionService>> providerProvider;

    public MyChannelRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<SubscriptionService>> providerProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
    }

    @Override
    public MyChannelRepository get() {
        // The wrapper is resolved again on each call.
        return provide(serviceFactory2, providerProvider.get());
    }

  public static MyChannelRepository provide(ServiceFactory2 serviceFactory2,
      Provider<SubscriptionService> provider) {
    // A null from createChannelRepository makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createChannelRepository(provider));
  }
}
