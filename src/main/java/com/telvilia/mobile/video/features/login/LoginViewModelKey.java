package com.telvilia.mobile.video.features.login;

/**
 * Key provider for LoginViewModel.
 */
public final class LoginViewModelKey implements zl.b<String> {
  /**
   * Returns the key for LoginViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return zl.d.d(LoginViewModelName.getClassName());
  }
}
