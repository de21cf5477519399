package com.telvilia.mobile.video.features.onboarding.v2;

/**
 * Holds the fully qualified class name of the onboarding view model.
 */
public final class OnboardingViewModelName {
    /**
     * A plain literal: renaming or moving the view model class will not update it.
     */
    public static String getOnboardingViewModelName() {
        return "com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel";
    }
}
