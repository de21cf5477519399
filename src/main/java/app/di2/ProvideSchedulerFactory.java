/*
 * Supplies ChannelDataSource from ServiceFactory2.createDiscoverRepository, given a
 * DiscoverService wrapper, NetConfigStore, DeviceStore and ProfileSettings. get() reads the four
 * providers in order, and create forwards them with the held ServiceFactory2. A null result throws
 * NullPointerException, and the wrapper is passed on without being opened.
 */
package app.di2;

import app.api.DiscoverService;
import app.auth.ChannelDataSource;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettings;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSchedulerFactory implements Factory<ChannelDataSource> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * The outer javax provider returns the app.network3 wrapper, not the service;
     * ProvideAggregatorFactory and ProvideSummaryFactory take the same wrapper type.
     */
    private final javax.inject.Provider<Provider<DiscoverService>> providerProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;

    public ProvideSchedulerFactory(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<DiscoverService>> providerProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    @Override
    public ChannelDataSource get() {
        return create(serviceFactory2, providerProvider.get(), netConfigStoreProvider.get(), deviceStoreProvider.get(), profileSettingsProvider.get());
    }

    /**
     * Parameter types are all distinct, so a misordered call fails to compile.
     */
    public static ChannelDataSource create(ServiceFactory2 serviceFactory2, Provider<DiscoverService> provider, NetConfigStore netConfigStore, DeviceStore deviceStore, ProfileSettings profileSettings) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createDiscoverRepository(provider, netConfigStore, deviceStore, profileSettings));
    }
}
