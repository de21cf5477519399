package com.telvilia.mobile.video.features.tvod;

public final class InputCouponViewModelKey {

  /**
   * Returns the fully qualified class name of the InputCouponViewModel.
   */
  public static String getClassName() {
        // Must match the view model's real fully qualified name, since nothing checks it.
        return "com.telvilia.mobile.video.features.tvod.InputCouponViewModel";
  }
}
