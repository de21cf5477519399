package com.telvilia.mobile.video.features.onboarding;

/**
 * Name of the OnboardingViewModel class.
 */
public final class OnboardingViewModelName {
  /**
   * Returns the fully qualified name of OnboardingViewModel.
   */
  public static String getClassName() {
    // A literal string, so renaming or moving the class does not update it.
    return "com.telvilia.mobile.video.features.onboarding.OnboardingViewModel";
  }
}
