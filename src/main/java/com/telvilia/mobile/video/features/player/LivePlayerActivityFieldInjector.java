/*
 * Dagger members injector for LivePlayerActivity that fetches an AnalyticsEventDispatcher from its
 * provider and stores it in the analytics field.
 */
package com.telvilia.mobile.video.features.player;

import dagger.MembersInjector;

import analytics4.AnalyticsEventDispatcher;
import javax.inject.Provider;

public final class LivePlayerActivityFieldInjector implements MembersInjector<LivePlayerActivity> {
    private final Provider<AnalyticsEventDispatcher> playbackAnalyticProvider;

    public LivePlayerActivityFieldInjector(Provider<AnalyticsEventDispatcher> playbackAnalyticProvider) {
        this.playbackAnalyticProvider = playbackAnalyticProvider;
    }

    @Override
    public void injectMembers(LivePlayerActivity instance) {
        injectPlaybackAnalytic(instance, playbackAnalyticProvider.get());
    }

    public static void injectPlaybackAnalytic(LivePlayerActivity instance, AnalyticsEventDispatcher analytics) {
        // Writes the activity's analytics field directly, so that field must stay non-private and
        // keep this name for this class to compile.
        instance.analytics = analytics;
    }
}
