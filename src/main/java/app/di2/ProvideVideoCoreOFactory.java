package app.di2;

import android.content.Context;
import app.api.ChatService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreOFactory implements Factory<Provider<ChatService>> {
    public static Provider<ChatService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createSearchService yields the ChatService provider, the type ProvideTrackerFactory
        // takes. baseUrl and appVersionName are both Strings, so a swap compiles without warning.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createSearchService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
