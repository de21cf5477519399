package com.telvilia.mobile.video.features.onboarding;

/**
 * Injects the members of an OnboardingFeedLoadingFragment.
 */
public interface OnboardingFragmentInjector {
    /**
     * OnboardingFragmentBase casts the result of generatedComponent() to this type, so the component must
     * implement it.
     */
    void injectOnboardingFragment(OnboardingFeedLoadingFragment onboardingFragment);
}
