package app.di2;

import android.content.Context;
import app.api.GarneRelApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreIFactory implements Factory<Provider<GarneRelApi>> {
    public static Provider<GarneRelApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createDrmService yields the GarneRelApi provider. The ten arguments follow the
        // callee's order, and the two Strings, baseUrl and appVersionName, would still compile if
        // swapped.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createDrmService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
