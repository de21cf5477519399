package app.di2;

import app.config.DeviceStore;
import auth.socket.DeviceLinkSocket;

/**
 * Supplies a DeviceLinkSocket built by ServiceFactory.createStatsService from the given string and
 * device store.
 */
public final class DeviceLinkSocketProvider implements zl.b<DeviceLinkSocket> {
  public static DeviceLinkSocket provide(ServiceFactory serviceFactory, String str,
      DeviceStore deviceStore) {
    return zl.d.d(serviceFactory.createStatsService(str, deviceStore));
  }
}
