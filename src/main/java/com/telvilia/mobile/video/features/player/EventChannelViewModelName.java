package com.telvilia.mobile.video.features.player;

public final class EventChannelViewModelName {
    /**
     * Returns the fully qualified class name of EventChannelViewModel.
     */
    public static String get() {
        // Must equal EventChannelViewModel's fully qualified name; the compiler never checks this
        // string.
        return "com.telvilia.mobile.video.features.player.EventChannelViewModel";
    }
}
