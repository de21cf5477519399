package com.telvilia.mobile.video.features.tvod;

public final class TVODRefundReasonViewModelKey {

  /**
   * Returns the fully qualified class name of the TVODRefundReasonViewModel.
   */
  public static String getClassName() {
        // Must equal the view model's real fully qualified name, since nothing checks it.
        return "com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel";
  }
}
