package app.di2;

import android.content.Context;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideGatewayFactory implements Factory<NetworkHeaderProvider> {
    public static NetworkHeaderProvider create(Context context, String value, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, AccountManager accountManager) {
        // Built from the NetworkModule singleton, unlike the three ServiceFactory header
        // factories. value is a plain String passed second.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createNetworkHeader(context, value, profileSettingsStore, deviceStore, accountManager));
    }
}
