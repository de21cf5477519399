package com.telvilia.mobile.video.features.tvod;

public final class MyCouponViewModelKey {

  /**
   * Returns the fully qualified class name of the MyCouponViewModel.
   */
  public static String getClassName() {
        // Must match the view model's real fully qualified name, because nothing verifies it.
        return "com.telvilia.mobile.video.features.tvod.MyCouponViewModel";
  }
}
