package com.telvilia.mobile.video.features.player;

import dagger.MembersInjector;

import analytics4.AnalyticsEventDispatcher;

public final class ContentFieldInjector implements MembersInjector<PlayerFragmentBase> {
    public static void injectPlaybackAnalytic(PlayerFragmentBase instance, AnalyticsEventDispatcher playbackAnalytic) {
        // Direct write, so playbackAnalytic must stay non-private; null is stored as given.
        instance.playbackAnalytic = playbackAnalytic;
    }
}
