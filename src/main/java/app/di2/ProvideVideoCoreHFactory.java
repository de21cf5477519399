package app.di2;

import android.content.Context;
import app.api.DiscoverSocialService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreHFactory implements Factory<Provider<DiscoverSocialService>> {
    public static Provider<DiscoverSocialService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createScheduleService yields the DiscoverSocialService provider, the type
        // ProvideMediaCoordinatorFactory takes. baseUrl and appVersionName are both Strings, so
        // order mistakes still compile.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createScheduleService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
