package com.telvilia.mobile.video.features.onboarding;

/**
 * Injects the members of an OnboardingFragment.
 */
public interface OnboardingDialogFragmentInjector {
    /**
     * OnboardingDialogFragmentBase casts the result of generatedComponent() to this type, so the component must
     * implement it.
     */
    void injectOnboardingDialogFragment(OnboardingFragment onboardingDialogFragment);
}
