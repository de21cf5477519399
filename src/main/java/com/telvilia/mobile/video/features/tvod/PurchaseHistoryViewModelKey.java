package com.telvilia.mobile.video.features.tvod;

public final class PurchaseHistoryViewModelKey {

  /**
   * Returns the fully qualified class name of the PurchaseHistoryViewModel.
   */
  public static String getClassName() {
        // Must equal the view model's real fully qualified name, because nothing here verifies it.
        return "com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel";
  }
}
