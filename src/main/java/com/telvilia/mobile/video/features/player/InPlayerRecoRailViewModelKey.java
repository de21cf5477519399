package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class InPlayerRecoRailViewModelKey implements b<String> {
    /**
     * Returns the view model key for InPlayerRecoRailViewModel.
     */
    public static String get() {
        // Derived from InPlayerRecoRailViewModelName, so moving that view model changes this key.
        return d.d(InPlayerRecoRailViewModelName.get());
    }
}
