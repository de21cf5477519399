package com.telvilia.mobile.video.features.tvod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputCouponViewModelProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the class name of the InputCouponViewModel, checked to be non-null.
   */
  public static String getKey() {
    // Never fails here, because getClassName returns a constant literal.
    return Preconditions.checkNotNullFromProvides(
         InputCouponViewModelKey.getClassName()
    );
  }
}
