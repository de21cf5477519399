package app.di2;

import app.config.ApiConfig;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;

public final class ProvideHelperFactory implements zl.b<NetworkHeaderProvider> {
    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore) {
        // Session header variant that needs only ApiConfig and ProfileSettingsStore, with no
        // DeviceStore.
        return zl.d.d(serviceFactory.createSessionHeader(apiConfig, profileSettingsStore));
    }
}
