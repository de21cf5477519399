package app.di2;

import android.content.Context;
import app.api.SportsApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreBFactory implements Factory<Provider<SportsApi>> {
    /**
     * Same ten-argument shape as the other service factories. baseUrl and appVersionName share the
     * String type, so a swap compiles. createCatalogService yields the SportsApi provider.
     */
    public static Provider<SportsApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createCatalogService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
