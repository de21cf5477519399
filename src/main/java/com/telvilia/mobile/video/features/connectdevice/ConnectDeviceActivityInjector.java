/*
 * Interface that ConnectDeviceActivityBase casts its component to before injecting the activity.
 */
package com.telvilia.mobile.video.features.connectdevice;

public interface ConnectDeviceActivityInjector {
  void inject(ConnectDeviceActivity arg);
}
