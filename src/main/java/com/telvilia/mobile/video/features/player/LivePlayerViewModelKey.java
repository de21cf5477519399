package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class LivePlayerViewModelKey implements b<String> {
    /**
     * Returns the view model key for LivePlayerViewModel.
     */
    public static String get() {
        // Derived from LivePlayerViewModelName, so moving that view model changes this key.
        return d.d(LivePlayerViewModelName.get());
    }
}
