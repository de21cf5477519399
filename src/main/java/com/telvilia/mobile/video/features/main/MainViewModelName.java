package com.telvilia.mobile.video.features.main;

/**
 * Name of the MainViewModel class.
 */
public final class MainViewModelName {
  /**
   * Returns the fully qualified name of MainViewModel.
   */
  public static String getClassName() {
    // A literal string, so renaming or moving the class does not update it.
    return "com.telvilia.mobile.video.features.main.MainViewModel";
  }
}
