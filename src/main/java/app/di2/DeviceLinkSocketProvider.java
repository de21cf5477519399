package app.di2;

import app.config.DeviceStore;
import auth.socket.DeviceLinkSocket;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies a DeviceLinkSocket built by ServiceFactory.createStatsService from the given string and
 * device store.
 */
public final class DeviceLinkSocketProvider implements Factory<DeviceLinkSocket> {
  public static DeviceLinkSocket provide(ServiceFactory serviceFactory, String str,
      DeviceStore deviceStore) {
    return Preconditions.checkNotNullFromProvides(serviceFactory.createDeviceLinkSocket(str, deviceStore));
  }
}
