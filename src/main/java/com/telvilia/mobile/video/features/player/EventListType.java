/*
 * Dagger Factory whose get() delegates to provide(), yielding the PlayerViewModel class name held
 * by EventListBase.
 */
package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventListType implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * Returns the view model key for PlayerViewModel.
     */
    public static String provide() {
        // Throws if EventListBase.get() returns null.
        return Preconditions.checkNotNullFromProvides(EventListBase.get());
    }
}
