package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsViewModelKey implements Factory<String> {
    /**
     * Returns the view model key for NewsViewModel.
     */
    public static String get() {
        // Derived from NewsViewModelName, so moving that view model changes this key.
        return Preconditions.checkNotNullFromProvides(NewsViewModelName.get());
    }
}
