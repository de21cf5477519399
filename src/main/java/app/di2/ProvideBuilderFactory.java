package app.di2;

import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideBuilderFactory implements Factory<NetworkHeaderProvider> {
    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore) {
        // Same inputs as ProvideLoaderFactory, but this one calls createTokenConfigHeader. Both
        // yield NetworkHeaderProvider, so the type alone does not select one.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createTokenConfigHeader(apiConfig, profileSettingsStore, deviceStore));
    }
}
