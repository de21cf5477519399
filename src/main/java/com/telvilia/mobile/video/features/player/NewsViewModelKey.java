package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class NewsViewModelKey implements b<String> {
    /**
     * Returns the view model key for NewsViewModel.
     */
    public static String get() {
        // Derived from NewsViewModelName, so moving that view model changes this key.
        return d.d(NewsViewModelName.get());
    }
}
