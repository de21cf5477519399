package app.di2;

import app.config.DeviceStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NetworkHeaderProviderFactory implements Factory<NetworkHeaderProvider> {
  public static NetworkHeaderProvider provide(ServiceFactory serviceFactory,
      DeviceStore deviceStore) {
    // createDeviceHeader builds the NetworkHeaderProvider from the device store alone.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createDeviceHeader(deviceStore));
  }
}
