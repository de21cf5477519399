/*
 * Interface that ConnectDeviceDialogFragmentBase casts its component to before injecting
 * ScanQrcodeFragment.
 */
package com.telvilia.mobile.video.features.connectdevice;

public interface ConnectDeviceDialogInjector {
  void inject(ScanQrcodeFragment arg);
}
