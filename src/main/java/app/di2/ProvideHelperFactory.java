/*
 * Supplies a NetworkHeaderProvider via ServiceFactory.createSessionHeader from ApiConfig and
 * ProfileSettingsStore only; it is the one header factory here that needs no DeviceStore.
 */
package app.di2;

import app.config.ApiConfig;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideHelperFactory implements Factory<NetworkHeaderProvider> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<ApiConfig> apiConfigProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;

    public ProvideHelperFactory(ServiceFactory serviceFactory, javax.inject.Provider<ApiConfig> apiConfigProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.apiConfigProvider = apiConfigProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
    }

    @Override
    public NetworkHeaderProvider get() {
        // ApiConfig is resolved before the profile store, and ProvideManagerFactory builds
        // ApiConfig from two Environment values, so this call can set off that chain first.
        return create(serviceFactory, apiConfigProvider.get(), profileSettingsStoreProvider.get());
    }

    public static NetworkHeaderProvider create(ServiceFactory serviceFactory, ApiConfig apiConfig, ProfileSettingsStore profileSettingsStore) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createSessionHeader(apiConfig, profileSettingsStore));
    }
}
