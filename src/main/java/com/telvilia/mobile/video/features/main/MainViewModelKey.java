package com.telvilia.mobile.video.features.main;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Key provider for MainViewModel.
 */
public final class MainViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the key for MainViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return Preconditions.checkNotNullFromProvides(MainViewModelName.getClassName());
  }
}
