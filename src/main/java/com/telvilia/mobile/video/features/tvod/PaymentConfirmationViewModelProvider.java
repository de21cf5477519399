package com.telvilia.mobile.video.features.tvod;

import provision.Factory;
import provision.ProvisionChecks;

public final class PaymentConfirmationViewModelProvider implements Factory<String> {

  /**
   * Returns the class name of the PaymentConfirmationViewModel, checked to be non-null.
   */
  public static String getKey() {
    // The key is a constant literal, so this non-null check cannot fail.
    return ProvisionChecks.checkNotNull(
         PaymentConfirmationViewModelKey.getClassName()
    );
  }
}
