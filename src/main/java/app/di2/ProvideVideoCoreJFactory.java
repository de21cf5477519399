package app.di2;

import android.content.Context;
import app.api.DiscoverSearchApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreJFactory implements Factory<Provider<DiscoverSearchApi>> {
    public static Provider<DiscoverSearchApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createPlaybackLogService yields the DiscoverSearchApi provider. Argument order mirrors
        // the callee; baseUrl versus appVersionName, both Strings, is a swap the compiler cannot
        // catch.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createPlaybackLogService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
