package app.di2;

import android.content.Context;
import app.api.DiscoverSocialService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;

public final class ProvideVideoCoreHFactory implements zl.b<Provider<DiscoverSocialService>> {
    public static Provider<DiscoverSocialService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, kr.b authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createScheduleService yields the DiscoverSocialService provider, the type
        // ProvideMediaCoordinatorFactory takes. baseUrl and appVersionName are both Strings, so
        // order mistakes still compile.
        return zl.d.d(serviceFactory.createScheduleService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
