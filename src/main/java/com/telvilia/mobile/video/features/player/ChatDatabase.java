package com.telvilia.mobile.video.features.player;

import zl.b;
import zl.d;

public final class ChatDatabase implements b<String> {
    /**
     * Returns the view model key for ContentDetailPlayerViewModel.
     */
    public static String get() {
        // Derived from ContentDetailPlayerViewModelName; both change together if that view model
        // moves.
        return d.d(ContentDetailPlayerViewModelName.get());
    }
}
