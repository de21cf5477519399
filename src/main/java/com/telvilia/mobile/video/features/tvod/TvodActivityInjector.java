/*
 * Injection entry point TvodInjectableActivity calls once for PaymentConfirmationActivity
 * instances.
 */
package com.telvilia.mobile.video.features.tvod;

public interface TvodActivityInjector {
  void inject(PaymentConfirmationActivity Injectable);
}
