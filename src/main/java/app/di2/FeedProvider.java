package app.di2;

import android.content.Context;

import app.api.DiscoverService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class FeedProvider implements Factory<Provider<DiscoverService>> {
  public static Provider<DiscoverService> provide(ServiceFactory serviceFactory,
      NetworkHeaderProvider networkHeaderProvider, String str, Authenticator clientOptions, Context context,
      NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore,
      ProfileSettingsStore profileSettingsStore, String str2) {
    // str and str2 are both String, so the compiler cannot catch them swapped. They reach
    // createFeedService in exactly this order.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createFeedService(networkHeaderProvider, str, clientOptions, context,
        netConfigStore, accountManager, deviceStore, profileSettingsStore, str2));
  }
}
