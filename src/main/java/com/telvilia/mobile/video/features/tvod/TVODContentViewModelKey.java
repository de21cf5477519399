package com.telvilia.mobile.video.features.tvod;

public final class TVODContentViewModelKey {

  /**
   * Returns the fully qualified class name of the TVODContentViewModel.
   */
  public static String getClassName() {
        // Must equal the view model's real fully qualified name, because no check enforces it.
        return "com.telvilia.mobile.video.features.tvod.TVODContentViewModel";
  }
}
