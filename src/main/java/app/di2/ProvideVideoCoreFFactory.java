package app.di2;

import android.content.Context;
import app.api.MyListApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreFFactory implements Factory<Provider<MyListApi.MyListV2Api>> {
    /**
     * Unlike the sibling service factories, profileSettingsStore comes before deviceStore here,
     * matching createContentItemService. Keep this order when editing rather than copying a
     * sibling's.
     */
    public static Provider<MyListApi.MyListV2Api> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createContentItemService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, profileSettingsStore, deviceStore, appVersionName));
    }
}
