/*
 * Dagger Factory whose get() delegates to provide(), yielding EventChannelViewModelName's
 * class-name string.
 */
package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventChannelViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * Returns the view model key for EventChannelViewModel.
     */
    public static String provide() {
        // A null name would throw here rather than enter the graph.
        return Preconditions.checkNotNullFromProvides(EventChannelViewModelName.get());
    }
}
