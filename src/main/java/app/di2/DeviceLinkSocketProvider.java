/*
 * Dagger Factory for a DeviceLinkSocket: get pulls a String and a DeviceStore from their
 * providers, and provide passes them in that order to ServiceFactory.createDeviceLinkSocket.
 */
package app.di2;

import app.config.DeviceStore;
import auth.socket.DeviceLinkSocket;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DeviceLinkSocketProvider implements Factory<DeviceLinkSocket> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<String> strProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public DeviceLinkSocketProvider(ServiceFactory serviceFactory, javax.inject.Provider<String> strProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.strProvider = strProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public DeviceLinkSocket get() {
        return provide(serviceFactory, strProvider.get(), deviceStoreProvider.get());
    }

  public static DeviceLinkSocket provide(ServiceFactory serviceFactory, String str,
      DeviceStore deviceStore) {
    // checkNotNullFromProvides throws a NullPointerException if the factory method returns null,
    // so a null socket is never handed out.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createDeviceLinkSocket(str, deviceStore));
  }
}
