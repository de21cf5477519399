package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class EventChannelViewModelKey implements b<String> {
    /**
     * Returns the view model key for EventChannelViewModel.
     */
    public static String get() {
        // Derived from EventChannelViewModelName, so moving that view model changes this key.
        return d.d(EventChannelViewModelName.get());
    }
}
