package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class MatchDetail implements b<String> {
    /**
     * Returns the view model key for VodViewModel.
     */
    public static String get() {
        // Derived from VodViewModelName; both change together if that view model moves.
        return d.d(VodViewModelName.get());
    }
}
