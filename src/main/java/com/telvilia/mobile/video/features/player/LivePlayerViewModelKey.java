/*
 * Dagger Factory whose get() delegates to provide(), yielding LivePlayerViewModelName's class-name
 * string.
 */
package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivePlayerViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * Returns the view model key for LivePlayerViewModel.
     */
    public static String provide() {
        // A null name from the source throws here instead of being provided.
        return Preconditions.checkNotNullFromProvides(LivePlayerViewModelName.get());
    }
}
