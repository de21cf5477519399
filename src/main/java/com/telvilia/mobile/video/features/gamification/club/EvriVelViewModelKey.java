/*
 * Wraps EvriVelViewModelName's class-name string in a Dagger Factory. get delegates to the static
 * getViewModelKey, which checks it for null.
 */
package com.telvilia.mobile.video.features.gamification.club;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EvriVelViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(EvriVelViewModelName.getViewModelClassName());
    }
}
