package com.telvilia.mobile.video.features.login;

/**
 * Name of the LoginViewModel class.
 */
public final class LoginViewModelName {
  /**
   * Returns the fully qualified name of LoginViewModel.
   */
  public static String getClassName() {
    // A literal string, so renaming or moving the class does not update it.
    return "com.telvilia.mobile.video.features.login.LoginViewModel";
  }
}
