package app.di2;

import android.content.Context;
import app.api.SubscriptionService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreNFactory implements Factory<Provider<SubscriptionService>> {
    public static Provider<SubscriptionService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createProfileService yields the SubscriptionService provider, the type
        // ProvideSummaryFactory takes. Order follows the callee, and the two String parameters are
        // not checked against each other.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createProfileService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
