package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDatabase implements Factory<String> {
    /**
     * Returns the view model key for ContentDetailPlayerViewModel.
     */
    public static String get() {
        // Derived from ContentDetailPlayerViewModelName; both change together if that view model
        // moves.
        return Preconditions.checkNotNullFromProvides(ContentDetailPlayerViewModelName.get());
    }
}
