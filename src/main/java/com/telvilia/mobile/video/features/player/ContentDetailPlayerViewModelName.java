package com.telvilia.mobile.video.features.player;

public final class ContentDetailPlayerViewModelName {
    /**
     * Returns the fully qualified class name of ContentDetailPlayerViewModel.
     */
    public static String get() {
        // Must equal ContentDetailPlayerViewModel's fully qualified name; the compiler never
        // checks this string.
        return "com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel";
    }
}
