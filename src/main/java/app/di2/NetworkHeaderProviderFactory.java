/*
 * Dagger Factory for a NetworkHeaderProvider: get resolves a DeviceStore, and provide asks
 * ServiceFactory.createDeviceHeader to build the header provider from it.
 */
package app.di2;

import app.config.DeviceStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkHeaderProviderFactory implements Factory<NetworkHeaderProvider> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public NetworkHeaderProviderFactory(ServiceFactory serviceFactory, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public NetworkHeaderProvider get() {
        return provide(serviceFactory, deviceStoreProvider.get());
    }

  public static NetworkHeaderProvider provide(ServiceFactory serviceFactory,
      DeviceStore deviceStore) {
    // A null from createDeviceHeader makes checkNotNullFromProvides throw a NullPointerException;
    // the result is the type the DownloadTicketService and Feed factories take first.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createDeviceHeader(deviceStore));
  }
}
