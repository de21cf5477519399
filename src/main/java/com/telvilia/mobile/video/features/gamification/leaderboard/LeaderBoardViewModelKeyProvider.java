/*
 * Provides the leaderboard view model class name as a string through get() or the static getKey(),
 * throwing NullPointerException should it be null.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LeaderBoardViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(EvriVelLeaderBoardViewModelName.name());
  }
}
