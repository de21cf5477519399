package com.telvilia.mobile.video.features.connectdevice;

import zl.b;

public final class ConnectDeviceViewModelClassNameProvider implements b<String> {
  /**
   * Static provider of the view model class name, passed through zl.d.d before returning.
   */
  public static String provideClassName() {
    return zl.d.d(ConnectDeviceViewModelNames.getClassName());
  }
}
