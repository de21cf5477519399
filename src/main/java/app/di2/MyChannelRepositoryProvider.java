package app.di2;

import app.api.SubscriptionService;
import app.network3.Provider;
import channel.repository.MyChannelRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MyChannelRepositoryProvider implements Factory<MyChannelRepository> {
  public static MyChannelRepository provide(ServiceFactory2 serviceFactory2,
      Provider<SubscriptionService> provider) {
    // The subscription service provider is passed to createChannelRepository without being called.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createChannelRepository(provider));
  }
}
