/*
 * Dagger members injector for PlayerFragmentBase: injectMembers pulls one AnalyticsEventDispatcher
 * from its provider and stores it in the instance's playbackAnalytic field.
 */
package com.telvilia.mobile.video.features.player;

import dagger.MembersInjector;

import analytics4.AnalyticsEventDispatcher;
import javax.inject.Provider;

public final class ContentFieldInjector implements MembersInjector<PlayerFragmentBase> {
    private final Provider<AnalyticsEventDispatcher> playbackAnalyticProvider;

    public ContentFieldInjector(Provider<AnalyticsEventDispatcher> playbackAnalyticProvider) {
        this.playbackAnalyticProvider = playbackAnalyticProvider;
    }

    @Override
    public void injectMembers(PlayerFragmentBase instance) {
        injectPlaybackAnalytic(instance, playbackAnalyticProvider.get());
    }

    public static void injectPlaybackAnalytic(PlayerFragmentBase instance, AnalyticsEventDispatcher playbackAnalytic) {
        // Assigns the field directly, so playbackAnalytic must stay non-private and keep this name
        // for this class to compile.
        instance.playbackAnalytic = playbackAnalytic;
    }
}
