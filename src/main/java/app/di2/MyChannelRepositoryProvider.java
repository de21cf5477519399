package app.di2;

import app.api.SubscriptionService;
import app.network3.Provider;
import channel.repository.MyChannelRepository;

public final class MyChannelRepositoryProvider implements zl.b<MyChannelRepository> {
  public static MyChannelRepository provide(ServiceFactory2 serviceFactory2,
      Provider<SubscriptionService> provider) {
    // The subscription service provider is passed to createChannelRepository without being called.
    return zl.d.d(serviceFactory2.createChannelRepository(provider));
  }
}
