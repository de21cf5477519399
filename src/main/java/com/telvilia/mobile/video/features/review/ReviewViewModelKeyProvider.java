/*
 * Supplies the ReviewViewModel key string as a javax.inject Provider; get() and the static key()
 * return the same checked value.
 */
package com.telvilia.mobile.video.features.review;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReviewViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return key();
  }

  /**
   * Same literal as ReviewViewModelKey.name(), passed through Preconditions.checkNotNullFromProvides first.
   */
  public static String key() {
    return Preconditions.checkNotNullFromProvides(ReviewViewModelKey.name());
  }
}
