/*
 * Returns the fully qualified gamification reward view model class name as a constant.
 */
package com.telvilia.mobile.video.features.gamification.reward;

public final class GamificationRewardViewModelName {
  public static String name() {
    return "com.telvilia.mobile.video.features.gamification.reward.GamificationRewardViewModel";
  }
}
