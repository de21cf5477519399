package com.telvilia.mobile.video.features.player;

public final class SeasonViewModelName {
    /**
     * Returns the fully qualified class name of SeasonViewModel.
     */
    public static String get() {
        // Must equal SeasonViewModel's fully qualified name; the compiler never checks this
        // string.
        return "com.telvilia.mobile.video.features.player.SeasonViewModel";
    }
}
