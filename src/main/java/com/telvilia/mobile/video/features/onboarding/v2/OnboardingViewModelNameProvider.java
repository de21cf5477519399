package com.telvilia.mobile.video.features.onboarding.v2;

import inject.Keys;
import inject.Provider;

/**
 *  Provides the onboarding view model's class name, passed through {@link Keys#of}.
 */

@SuppressWarnings("unused")
public final class OnboardingViewModelNameProvider implements Provider<String> {

    /**
     * Returns the name after Keys.of, not the raw string from OnboardingViewModelName.
     */
    public static String getOnboardingViewModelName() {
        return Keys.of(OnboardingViewModelName.getOnboardingViewModelName());
    }
}
