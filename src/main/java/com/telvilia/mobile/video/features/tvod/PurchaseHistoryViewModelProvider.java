package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class PurchaseHistoryViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the PurchaseHistoryViewModel, checked to be non-null.
   */
  public static String getKey() {
    // The key is a literal string, so this non-null check always passes.
    return ProvisionChecks.checkNotNull(
         PurchaseHistoryViewModelKey.getClassName()
    );
  }
}
