package com.telvilia.mobile.video.features.garnerel.watch;

import analytics4.AnalyticsEventDispatcher;

import injector.MembersInjector;

public final class ValraLiaActivityMembersInjector implements MembersInjector<ValraLiaActivity> {
  /**
   * Writes the activity's playbackAnalytic field directly, so that field must not be private.
   */
  public static void injectFactory(ValraLiaActivity instance,
      AnalyticsEventDispatcher playbackAnalytic) {
    instance.playbackAnalytic = playbackAnalytic;
  }
}
