/*
 * Returns the fully qualified ConnectDeviceViewModel class name as a fixed string.
 */
package com.telvilia.mobile.video.features.connectdevice;

public final class ConnectDeviceViewModelNames {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel";
  }
}
