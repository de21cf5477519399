package com.telvilia.mobile.video.features.player;

public final class LivePlayerViewModelName {
    /**
     * Returns the fully qualified class name of LivePlayerViewModel.
     */
    public static String get() {
        // Must equal LivePlayerViewModel's fully qualified name; the compiler never checks this
        // string.
        return "com.telvilia.mobile.video.features.player.LivePlayerViewModel";
    }
}
