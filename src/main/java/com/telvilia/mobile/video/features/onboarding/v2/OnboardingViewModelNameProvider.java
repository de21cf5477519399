package com.telvilia.mobile.video.features.onboarding.v2;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 *  Provides the onboarding view model's class name, passed through {@link Keys#of}.
 */

@SuppressWarnings("unused")
public final class OnboardingViewModelNameProvider implements Provider<String> {
    @Override
    public String get() {
        return getOnboardingViewModelName();
    }

    /**
     * Returns the name after Preconditions.checkNotNullFromProvides, not the raw string from OnboardingViewModelName.
     */
    public static String getOnboardingViewModelName() {
        return Preconditions.checkNotNullFromProvides(OnboardingViewModelName.getOnboardingViewModelName());
    }
}
