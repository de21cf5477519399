package com.telvilia.mobile.video.features.gamification.myreward;

import providers.Provider;
import providers.ViewModelKeys;

public final class MyRewardViewModelKeyProvider implements Provider<String> {
  /**
   * The key depends only on the fixed view model name string.
   */
  public static String getKey() {
    return ViewModelKeys.keyOf(MyRewardViewModelName.name());
  }
}
