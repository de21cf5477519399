package com.telvilia.mobile.video.features.login;

/**
 * Name of the EnvironmentViewModel class.
 */
public final class EnvironmentViewModelName {
  /**
   * Returns the fully qualified name of EnvironmentViewModel.
   */
  public static String getClassName() {
    // A literal string, so renaming or moving the class does not update it.
    return "com.telvilia.mobile.video.features.login.EnvironmentViewModel";
  }
}
