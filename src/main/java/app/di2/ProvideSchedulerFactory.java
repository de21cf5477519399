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
    public static ChannelDataSource create(ServiceFactory2 serviceFactory2, Provider<DiscoverService> provider, NetConfigStore netConfigStore, DeviceStore deviceStore, ProfileSettings profileSettings) {
        // ChannelDataSource comes from createDiscoverRepository, using the DiscoverService
        // provider, NetConfigStore, DeviceStore and ProfileSettings.
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createDiscoverRepository(provider, netConfigStore, deviceStore, profileSettings));
    }
}
