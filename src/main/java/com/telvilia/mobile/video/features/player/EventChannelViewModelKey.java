package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventChannelViewModelKey implements Factory<String> {
    /**
     * Returns the view model key for EventChannelViewModel.
     */
    public static String get() {
        // Derived from EventChannelViewModelName, so moving that view model changes this key.
        return Preconditions.checkNotNullFromProvides(EventChannelViewModelName.get());
    }
}
