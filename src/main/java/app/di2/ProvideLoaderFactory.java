package app.di2;

import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLoaderFactory implements Factory<NetworkHeaderProvider> {
    /**
     * One of four NetworkHeaderProvider factories. This one calls createConfigHeader and also
     * takes DeviceStore.
     */
    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createConfigHeader(apiConfig, profileSettingsStore, deviceStore));
    }
}
