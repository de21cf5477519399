package app.di2;

import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;

public final class ProvideLoaderFactory implements zl.b<NetworkHeaderProvider> {
    /**
     * One of four NetworkHeaderProvider factories. This one calls createConfigHeader and also
     * takes DeviceStore.
     */
    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore) {
        return zl.d.d(serviceFactory.createConfigHeader(apiConfig, profileSettingsStore, deviceStore));
    }
}
