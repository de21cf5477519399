/*
 * Dagger members injector for PlayerActivity that fetches an AnalyticsEventDispatcher from its
 * provider and stores it in the playbackAnalytic field.
 */
package com.telvilia.mobile.video.features.player;

import dagger.MembersInjector;

import analytics4.AnalyticsEventDispatcher;
import javax.inject.Provider;

public final class PlayerActivityInjector implements MembersInjector<PlayerActivity> {
    private final Provider<AnalyticsEventDispatcher> playbackAnalyticProvider;

    public PlayerActivityInjector(Provider<AnalyticsEventDispatcher> playbackAnalyticProvider) {
        this.playbackAnalyticProvider = playbackAnalyticProvider;
    }

    @Override
    public void injectMembers(PlayerActivity instance) {
        injectPlaybackAnalytic(instance, playbackAnalyticProvider.get());
    }

    public static void injectPlaybackAnalytic(PlayerActivity instance, AnalyticsEventDispatcher playbackAnalytic) {
        // Assigns the field directly, so playbackAnalytic must stay non-private and keep this name
        // for this class to compile.
        instance.playbackAnalytic = playbackAnalytic;
    }
}
