package com.telvilia.mobile.video.features.player;

public final class VodViewModelName {
    /**
     * Returns the fully qualified class name of VodViewModel.
     */
    public static String get() {
        // Must equal VodViewModel's fully qualified name; the compiler never checks this string.
        return "com.telvilia.mobile.video.features.player.VodViewModel";
    }
}
