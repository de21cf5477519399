package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class CouponDetailViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the CouponDetailViewModel, checked to be non-null.
   */
  public static String getKey() {
    // getClassName returns a literal, so this check never fails here.
    return ProvisionChecks.checkNotNull(
         CouponDetailViewModelKey.getClassName()
    );
  }
}
