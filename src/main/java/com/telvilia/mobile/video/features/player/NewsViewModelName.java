package com.telvilia.mobile.video.features.player;

public final class NewsViewModelName {
    /**
     * Returns the fully qualified class name of NewsViewModel.
     */
    public static String get() {
        // Must equal NewsViewModel's fully qualified name; the compiler never checks this string.
        return "com.telvilia.mobile.video.features.player.NewsViewModel";
    }
}
