/*
 * Supplies a NetworkHeaderProvider from ServiceFactory.createConfigHeader, given ApiConfig,
 * ProfileSettingsStore and DeviceStore; ProvideBuilderFactory takes the same three inputs but
 * calls createTokenConfigHeader, so only the called method tells the two apart.
 */
package app.di2;

import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLoaderFactory implements Factory<NetworkHeaderProvider> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<ApiConfig> apiConfigProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public ProvideLoaderFactory(ServiceFactory serviceFactory, javax.inject.Provider<ApiConfig> apiConfigProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.apiConfigProvider = apiConfigProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public NetworkHeaderProvider get() {
        // Providers are asked left to right; an exception from one stops the later ones, and the
        // header provider is never built.
        return create(serviceFactory, apiConfigProvider.get(), profileSettingsStoreProvider.get(), deviceStoreProvider.get());
    }

    /**
     * A null from createConfigHeader becomes a NullPointerException here.
     */
    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createConfigHeader(apiConfig, profileSettingsStore, deviceStore));
    }
}
