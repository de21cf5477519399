package com.telvilia.mobile.video.features.login;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Key provider for EnvironmentViewModel.
 */
public final class EnvironmentViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the key for EnvironmentViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return Preconditions.checkNotNullFromProvides(EnvironmentViewModelName.getClassName());
  }
}
