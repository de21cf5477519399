package app.di2;

import android.content.Context;
import app.api.GamificationService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreAFactory implements Factory<Provider<GamificationService>> {
    /**
     * baseUrl and appVersionName are both Strings, so swapping them still compiles. Argument order
     * must match createUserService, which yields the GamificationService provider.
     */
    public static Provider<GamificationService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createUserService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
