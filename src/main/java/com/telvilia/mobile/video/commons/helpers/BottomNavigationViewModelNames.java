package com.telvilia.mobile.video.commons.helpers;

public final class BottomNavigationViewModelNames {
  /**
   * This fully qualified name is the input that BottomNavigationViewModelKey passes to Preconditions.checkNotNullFromProvides.
   */
  public static String getClassName() {
    return "com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel";
  }
}
