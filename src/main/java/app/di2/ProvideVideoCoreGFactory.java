package app.di2;

import android.content.Context;
import app.api.ReviewApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreGFactory implements Factory<Provider<ReviewApi>> {
    public static Provider<ReviewApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createStreamService yields the ReviewApi provider. It uses the same ten-argument order
        // as most siblings, with baseUrl and appVersionName easy to swap unnoticed.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createStreamService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
