package app.di2;

import app.config.ApiConfig;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideHelperFactory implements Factory<NetworkHeaderProvider> {
    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore) {
        // Session header variant that needs only ApiConfig and ProfileSettingsStore, with no
        // DeviceStore.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createSessionHeader(apiConfig, profileSettingsStore));
    }
}
