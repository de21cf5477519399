package com.telvilia.mobile.video.features.player;

public final class EventListBase {
    /**
     * Returns the fully qualified class name of PlayerViewModel.
     */
    public static String get() {
        // Must equal PlayerViewModel's fully qualified name; the compiler never checks this
        // string.
        return "com.telvilia.mobile.video.features.player.PlayerViewModel";
    }
}
