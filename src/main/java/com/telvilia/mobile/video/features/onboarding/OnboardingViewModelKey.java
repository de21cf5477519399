package com.telvilia.mobile.video.features.onboarding;

/**
 * Key provider for OnboardingViewModel.
 */
public final class OnboardingViewModelKey implements zl.b<String> {
  /**
   * Returns the key for OnboardingViewModel.
   */
  public static String getKey() {
    // Derived from the class-name string, so the key changes whenever that string does.
    return zl.d.d(OnboardingViewModelName.getClassName());
  }
}
