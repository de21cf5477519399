/*
 * Injection entry point TvodFragmentBase calls once for MyCouponFragment instances.
 */
package com.telvilia.mobile.video.features.tvod;

public interface MyCouponFragmentInjector {
  void inject(MyCouponFragment myCouponFragment);
}
