package app.di2;

import android.content.Context;
import app.api.AuthService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideVideoCoreLFactory implements Factory<Provider<AuthService>> {
    public static Provider<AuthService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // Takes no Authenticator, unlike its siblings. ProvideObserverFactory needs Provider<AuthService>
        // to build Authenticator, so requiring Authenticator here would form a cycle.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createDeviceService(networkHeaderProvider, baseUrl, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
