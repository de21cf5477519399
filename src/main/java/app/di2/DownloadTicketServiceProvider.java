package app.di2;

import android.content.Context;

import app.api.DownloadTicketService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class DownloadTicketServiceProvider implements Factory<Provider<DownloadTicketService>> {
  public static Provider<DownloadTicketService> provide(ServiceFactory serviceFactory,
      NetworkHeaderProvider networkHeaderProvider, String str, Authenticator clientOptions, Context context,
      NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore,
      ProfileSettingsStore profileSettingsStore, String str2) {
    // createRecommendationService builds the object bound here as the DownloadTicketService
    // provider. str and str2 share a type and must keep this order.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createRecommendationService(networkHeaderProvider, str,
        clientOptions, context, netConfigStore, accountManager, deviceStore, profileSettingsStore,
        str2));
  }
}
