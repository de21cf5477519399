package com.telvilia.mobile.video.features.player;

public final class InPlayerRecoRailViewModelName {
    /**
     * Returns the fully qualified class name of InPlayerRecoRailViewModel.
     */
    public static String get() {
        // Must equal InPlayerRecoRailViewModel's fully qualified name; nothing checks this string
        // at compile time.
        return "com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel";
    }
}
