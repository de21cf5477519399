package com.telvilia.mobile.video.features.review;

import di.Checks;
import di.Provider;

public final class MyReviewViewModelKeyProvider implements Provider<String> {
  /**
   * Same literal as MyReviewViewModelKey.name(), passed through Checks.checkNotNull first.
   */
  public static String key() {
    return Checks.checkNotNull(MyReviewViewModelKey.name());
  }
}
