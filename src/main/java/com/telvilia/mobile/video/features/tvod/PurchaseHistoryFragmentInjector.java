/*
 * Injection entry point TvodFragmentWithHandlerInjector calls once for PurchaseHistoryFragment
 * instances.
 */
package com.telvilia.mobile.video.features.tvod;

public interface PurchaseHistoryFragmentInjector {
  void inject(PurchaseHistoryFragment purchaseHistoryFragment);
}
