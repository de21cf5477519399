/*
 * Dagger Factory whose get() delegates to provide(), yielding the VodViewModel class name from
 * VodViewModelName.
 */
package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchDetail implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * Returns the view model key for VodViewModel.
     */
    public static String provide() {
        // Throws if VodViewModelName.get() returns null.
        return Preconditions.checkNotNullFromProvides(VodViewModelName.get());
    }
}
