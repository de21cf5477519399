package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class SeasonViewModelKey implements b<String> {
    /**
     * Returns the view model key for SeasonViewModel.
     */
    public static String get() {
        // Derived from SeasonViewModelName, so moving that view model changes this key.
        return d.d(SeasonViewModelName.get());
    }
}
