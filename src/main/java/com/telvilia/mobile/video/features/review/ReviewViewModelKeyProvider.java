package com.telvilia.mobile.video.features.review;

import di.Checks;
import di.Provider;

public final class ReviewViewModelKeyProvider implements Provider<String> {
  /**
   * Same literal as ReviewViewModelKey.name(), passed through Checks.checkNotNull first.
   */
  public static String key() {
    return Checks.checkNotNull(ReviewViewModelKey.name());
  }
}
