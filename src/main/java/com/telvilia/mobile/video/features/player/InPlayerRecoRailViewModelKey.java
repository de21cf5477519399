package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InPlayerRecoRailViewModelKey implements Factory<String> {
    /**
     * Returns the view model key for InPlayerRecoRailViewModel.
     */
    public static String get() {
        // Derived from InPlayerRecoRailViewModelName, so moving that view model changes this key.
        return Preconditions.checkNotNullFromProvides(InPlayerRecoRailViewModelName.get());
    }
}
