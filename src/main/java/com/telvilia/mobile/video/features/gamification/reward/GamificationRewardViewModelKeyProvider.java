/*
 * Supplies the gamification reward view model class name as a string key via get() or getKey(),
 * rejecting a null name.
 */
package com.telvilia.mobile.video.features.gamification.reward;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GamificationRewardViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(GamificationRewardViewModelName.name());
  }
}
