package com.telvilia.mobile.video.features.tvod;

public final class PaymentConfirmationViewModelKey {

  /**
   * Returns the fully qualified class name of the PaymentConfirmationViewModel.
   */
  public static String getClassName() {
        // Must equal the view model's real fully qualified name, because nothing checks it.
        return "com.telvilia.mobile.video.features.tvod.PaymentConfirmationViewModel";
  }
}
