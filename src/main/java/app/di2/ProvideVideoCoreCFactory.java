package app.di2;

import android.content.Context;
import app.api.PlaybackApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideVideoCoreCFactory implements Factory<Provider<PlaybackApi>> {
    /**
     * The argument list matches createPlaybackService position for position. baseUrl and
     * appVersionName are both Strings, so swapping them would still compile. Yields the
     * PlaybackApi provider.
     */
    public static Provider<PlaybackApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createPlaybackService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
