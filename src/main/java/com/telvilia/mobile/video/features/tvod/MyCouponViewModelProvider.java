package com.telvilia.mobile.video.features.tvod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCouponViewModelProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the class name of the MyCouponViewModel, checked to be non-null.
   */
  public static String getKey() {
    // Cannot fail here, because the key is a constant literal.
    return Preconditions.checkNotNullFromProvides(
         MyCouponViewModelKey.getClassName()
    );
  }
}
