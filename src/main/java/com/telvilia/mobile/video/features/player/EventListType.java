package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class EventListType implements b<String> {
    /**
     * Returns the view model key for PlayerViewModel.
     */
    public static String get() {
        // Derived from EventListBase, which holds the PlayerViewModel class name.
        return d.d(EventListBase.get());
    }
}
