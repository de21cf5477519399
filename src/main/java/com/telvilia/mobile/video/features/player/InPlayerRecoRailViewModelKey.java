/*
 * Dagger Factory whose get() delegates to provide(), yielding InPlayerRecoRailViewModelName's
 * class-name string.
 */
package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InPlayerRecoRailViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * Returns the view model key for InPlayerRecoRailViewModel.
     */
    public static String provide() {
        // checkNotNullFromProvides throws on a null name instead of passing it on.
        return Preconditions.checkNotNullFromProvides(InPlayerRecoRailViewModelName.get());
    }
}
