package com.telvilia.mobile.video.features.onboarding;

/**
 * Injects the members of an OnboardingActivity.
 */
public interface OnboardingActivityInjector {
    /**
     * OnboardingActivityBase casts the result of generatedComponent() to this type, so the component must
     * implement it.
     */
    void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
