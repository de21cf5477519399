/*
 * Interface that ConnectDeviceFragmentBase casts its component to before injecting
 * InputLoginCodeFragment.
 */
package com.telvilia.mobile.video.features.connectdevice;

public interface ConnectDeviceFragmentInjector {
  void inject(InputLoginCodeFragment arg);
}
