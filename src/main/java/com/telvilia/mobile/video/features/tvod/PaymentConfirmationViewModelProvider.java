package com.telvilia.mobile.video.features.tvod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentConfirmationViewModelProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the class name of the PaymentConfirmationViewModel, checked to be non-null.
   */
  public static String getKey() {
    // The key is a constant literal, so this non-null check cannot fail.
    return Preconditions.checkNotNullFromProvides(
         PaymentConfirmationViewModelKey.getClassName()
    );
  }
}
