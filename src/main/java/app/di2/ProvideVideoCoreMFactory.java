package app.di2;

import android.content.Context;
import app.api.AccountApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreMFactory implements Factory<Provider<AccountApi>> {
    public static Provider<AccountApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createSubscriptionService yields the AccountApi provider, the type ProvideGroupFactory
        // and ProvidePlayerFactory take. baseUrl and appVersionName are both Strings and could
        // swap silently.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createSubscriptionService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
