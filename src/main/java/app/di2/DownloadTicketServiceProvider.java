/*
 * Dagger Factory whose product is an app.network3.Provider of DownloadTicketService, built from
 * nine inputs: a NetworkHeaderProvider, two Strings, an okhttp3 Authenticator, an Android Context
 * and several config stores. get resolves every input through its javax.inject.Provider and calls
 * the static provide. provide passes them in the same order to
 * ServiceFactory.createRecommendationService and refuses a null result.
 * Provider<DownloadTicketService> is also the type DownloadRepositoryProvider in this package
 * takes as input.
 */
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
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance;
    /**
     * strProvider and str2Provider have the same type, so the compiler cannot catch them being
     * swapped in the constructor; the first String goes to the str parameter and the second to
     * str2.
     */
    private final javax.inject.Provider<String> strProvider;
    /**
     * Supplies the okhttp3 Authenticator that reaches provide as clientOptions.
     */
    private final javax.inject.Provider<Authenticator> clientOptionsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<String> str2Provider;

    public DownloadTicketServiceProvider(ServiceFactory serviceFactory, javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance, javax.inject.Provider<String> strProvider, javax.inject.Provider<Authenticator> clientOptionsProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<String> str2Provider) {
        this.serviceFactory = serviceFactory;
        this.networkHeaderProviderInstance = networkHeaderProviderInstance;
        this.strProvider = strProvider;
        this.clientOptionsProvider = clientOptionsProvider;
        this.contextProvider = contextProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.str2Provider = str2Provider;
    }

    @Override
    public Provider<DownloadTicketService> get() {
        // All nine lookups happen on every call, in parameter order; nothing is remembered between
        // calls.
        return provide(serviceFactory, networkHeaderProviderInstance.get(), strProvider.get(), clientOptionsProvider.get(), contextProvider.get(), netConfigStoreProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get(), profileSettingsStoreProvider.get(), str2Provider.get());
    }

  public static Provider<DownloadTicketService> provide(ServiceFactory serviceFactory,
      NetworkHeaderProvider networkHeaderProvider, String str, Authenticator clientOptions, Context context,
      NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore,
      ProfileSettingsStore profileSettingsStore, String str2) {
    // checkNotNullFromProvides throws a NullPointerException if the ServiceFactory call returns
    // null.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createRecommendationService(networkHeaderProvider, str,
        clientOptions, context, netConfigStore, accountManager, deviceStore, profileSettingsStore,
        str2));
  }
}
