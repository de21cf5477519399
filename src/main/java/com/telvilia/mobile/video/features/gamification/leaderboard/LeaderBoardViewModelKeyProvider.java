package com.telvilia.mobile.video.features.gamification.leaderboard;

import providers.Provider;
import providers.ViewModelKeys;

public final class LeaderBoardViewModelKeyProvider implements Provider<String> {
  /**
   * The key depends only on the fixed view model name string.
   */
  public static String getKey() {
    return ViewModelKeys.keyOf(EvriVelLeaderBoardViewModelName.name());
  }
}
