package app.di2;

import app.api.DiscoverService;
import app.auth.ChannelDataSource;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettings;
import app.network3.Provider;

public final class ProvideSchedulerFactory implements zl.b<ChannelDataSource> {
    public static ChannelDataSource create(ServiceFactory2 serviceFactory2, Provider<DiscoverService> provider, NetConfigStore netConfigStore, DeviceStore deviceStore, ProfileSettings profileSettings) {
        // ChannelDataSource comes from createDiscoverRepository, using the DiscoverService
        // provider, NetConfigStore, DeviceStore and ProfileSettings.
        return zl.d.d(serviceFactory2.createDiscoverRepository(provider, netConfigStore, deviceStore, profileSettings));
    }
}
