package com.telvilia.mobile.video.features.main;

/**
 * Key provider for MainViewModel.
 */
public final class MainViewModelKey implements zl.b<String> {
  /**
   * Returns the key for MainViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return zl.d.d(MainViewModelName.getClassName());
  }
}
