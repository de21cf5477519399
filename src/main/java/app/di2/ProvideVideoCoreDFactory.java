package app.di2;

import android.content.Context;
import app.api.ExperimentService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreDFactory implements Factory<Provider<ExperimentService>> {
    /**
     * Builds the ExperimentService provider, the type ProvideSubtitleFactory takes. baseUrl and
     * appVersionName are both Strings, so their order must be checked by hand.
     */
    public static Provider<ExperimentService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createAbTestService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
