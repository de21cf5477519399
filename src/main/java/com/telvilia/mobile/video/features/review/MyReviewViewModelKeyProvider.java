/*
 * Supplies the MyReviewViewModel key string as a javax.inject Provider; get() and the static key()
 * return the same checked value.
 */
package com.telvilia.mobile.video.features.review;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyReviewViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return key();
  }

  /**
   * Same literal as MyReviewViewModelKey.name(), passed through Preconditions.checkNotNullFromProvides first.
   */
  public static String key() {
    return Preconditions.checkNotNullFromProvides(MyReviewViewModelKey.name());
  }
}
