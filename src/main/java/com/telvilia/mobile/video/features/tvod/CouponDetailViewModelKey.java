package com.telvilia.mobile.video.features.tvod;

public final class CouponDetailViewModelKey {

  /**
   * Returns the fully qualified class name of the CouponDetailViewModel.
   */
  public static String getClassName() {
        // Must match the view model's real fully qualified name, because nothing here checks it.
        return "com.telvilia.mobile.video.features.tvod.CouponDetailViewModel";
  }
}
