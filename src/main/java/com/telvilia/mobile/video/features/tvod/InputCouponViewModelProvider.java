package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class InputCouponViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the InputCouponViewModel, checked to be non-null.
   */
  public static String getKey() {
    // Never fails here, because getClassName returns a constant literal.
    return ProvisionChecks.checkNotNull(
         InputCouponViewModelKey.getClassName()
    );
  }
}
