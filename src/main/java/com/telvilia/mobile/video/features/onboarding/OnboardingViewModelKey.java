package com.telvilia.mobile.video.features.onboarding;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Key provider for OnboardingViewModel.
 */
public final class OnboardingViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns the key for OnboardingViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return Preconditions.checkNotNullFromProvides(OnboardingViewModelName.getClassName());
  }
}
