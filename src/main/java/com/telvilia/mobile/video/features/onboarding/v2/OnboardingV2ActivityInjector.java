/*
 * Injects dependencies into an OnboardingV2Activity, called from the base activity.
 */
package com.telvilia.mobile.video.features.onboarding.v2;

@SuppressWarnings("unused")
public interface OnboardingV2ActivityInjector {
  void inject(OnboardingV2Activity activity);
}
