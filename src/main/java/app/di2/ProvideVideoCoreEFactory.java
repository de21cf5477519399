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

public final class ProvideVideoCoreEFactory implements Factory<Provider<MyListApi>> {
    /**
     * Yields the MyListApi provider through createContentService. The two String parameters,
     * baseUrl and appVersionName, sit apart in the list and cannot be told apart by type.
     */
    public static Provider<MyListApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createContentService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
