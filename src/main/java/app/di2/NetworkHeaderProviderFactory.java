package app.di2;

import app.config.DeviceStore;
import app.network3.NetworkHeaderProvider;

public final class NetworkHeaderProviderFactory implements zl.b<NetworkHeaderProvider> {
  public static NetworkHeaderProvider provide(ServiceFactory serviceFactory,
      DeviceStore deviceStore) {
    // createDeviceHeader builds the NetworkHeaderProvider from the device store alone.
    return zl.d.d(serviceFactory.createDeviceHeader(deviceStore));
  }
}
