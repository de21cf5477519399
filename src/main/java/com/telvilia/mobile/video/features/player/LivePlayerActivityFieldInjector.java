package com.telvilia.mobile.video.features.player;

import dagger.MembersInjector;

import analytics4.AnalyticsEventDispatcher;

public final class LivePlayerActivityFieldInjector implements MembersInjector<LivePlayerActivity> {
    public static void injectPlaybackAnalytic(LivePlayerActivity instance, AnalyticsEventDispatcher analytics) {
        // Writes the analytics field directly, so that field must stay non-private.
        instance.analytics = analytics;
    }
}
