/*
 * Dagger Factory whose get() and static provide() both return the class-name string from
 * ContentDetailPlayerViewModelName.
 */
package com.telvilia.mobile.video.features.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDatabase implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    /**
     * Returns the view model key for ContentDetailPlayerViewModel.
     */
    public static String provide() {
        // checkNotNullFromProvides throws if the name source ever returns null.
        return Preconditions.checkNotNullFromProvides(ContentDetailPlayerViewModelName.get());
    }
}
