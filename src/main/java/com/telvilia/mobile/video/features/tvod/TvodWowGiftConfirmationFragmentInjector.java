/*
 * Injection entry point TvodFragmentWithFragmentInjector calls once for
 * TvodWowGiftConfirmationFragment instances.
 */
package com.telvilia.mobile.video.features.tvod;

public interface TvodWowGiftConfirmationFragmentInjector {
  void inject(TvodWowGiftConfirmationFragment tvodWowGiftConfirmationFragment);
}
