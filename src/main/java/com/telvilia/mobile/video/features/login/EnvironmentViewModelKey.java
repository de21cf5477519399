package com.telvilia.mobile.video.features.login;

/**
 * Key provider for EnvironmentViewModel.
 */
public final class EnvironmentViewModelKey implements zl.b<String> {
  /**
   * Returns the key for EnvironmentViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return zl.d.d(EnvironmentViewModelName.getClassName());
  }
}
