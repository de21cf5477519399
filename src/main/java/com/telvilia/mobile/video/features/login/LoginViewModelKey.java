package com.telvilia.mobile.video.features.login;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Key provider for LoginViewModel.
 */
public final class LoginViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the key for LoginViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return Preconditions.checkNotNullFromProvides(LoginViewModelName.getClassName());
  }
}
