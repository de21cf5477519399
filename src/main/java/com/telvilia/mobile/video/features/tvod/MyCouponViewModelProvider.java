package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class MyCouponViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the MyCouponViewModel, checked to be non-null.
   */
  public static String getKey() {
    // Cannot fail here, because the key is a constant literal.
    return ProvisionChecks.checkNotNull(
         MyCouponViewModelKey.getClassName()
    );
  }
}
