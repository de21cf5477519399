package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class TVODRefundReasonViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the TVODRefundReasonViewModel, checked to be non-null.
   */
  public static String getKey() {
    // The key comes from a literal string, so this non-null check always passes.
    return ProvisionChecks.checkNotNull(
         TVODRefundReasonViewModelKey.getClassName()
    );
  }
}
