package com.telvilia.mobile.video.features.tvod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TVODContentViewModelProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the class name of the TVODContentViewModel, checked to be non-null.
   */
  public static String getKey() {
    // getClassName returns a literal, so this non-null check cannot fail.
    return Preconditions.checkNotNullFromProvides(
         TVODContentViewModelKey.getClassName()
    );
  }
}
