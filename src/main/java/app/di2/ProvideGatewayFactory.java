package app.di2;

import android.content.Context;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;

public final class ProvideGatewayFactory implements zl.b<NetworkHeaderProvider> {
    public static NetworkHeaderProvider create(Context context, String value, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, AccountManager accountManager) {
        // Built from the NetworkModule singleton, unlike the three ServiceFactory header
        // factories. value is a plain String passed second.
        return zl.d.d(NetworkModule.INSTANCE.createNetworkHeader(context, value, profileSettingsStore, deviceStore, accountManager));
    }
}
