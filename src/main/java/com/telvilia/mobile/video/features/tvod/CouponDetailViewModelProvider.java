package com.telvilia.mobile.video.features.tvod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponDetailViewModelProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the class name of the CouponDetailViewModel, checked to be non-null.
   */
  public static String getKey() {
    // getClassName returns a literal, so this check never fails here.
    return Preconditions.checkNotNullFromProvides(
         CouponDetailViewModelKey.getClassName()
    );
  }
}
