package com.telvilia.mobile.video.features.gamification.reward;

import providers.Provider;
import providers.ViewModelKeys;

public final class GamificationRewardViewModelKeyProvider implements Provider<String> {
  /**
   * The key depends only on the fixed view model name string.
   */
  public static String getKey() {
    return ViewModelKeys.keyOf(GamificationRewardViewModelName.name());
  }
}
