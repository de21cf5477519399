/*
 * Injects an AnalyticsEventDispatcher into a ValraLiaActivity by assigning its playbackAnalytic
 * field directly. Each injectMembers call asks the provider for a dispatcher anew.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

import analytics4.AnalyticsEventDispatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ValraLiaActivityMembersInjector implements MembersInjector<ValraLiaActivity> {
  private final Provider<AnalyticsEventDispatcher> factoryProvider;

  public ValraLiaActivityMembersInjector(Provider<AnalyticsEventDispatcher> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(ValraLiaActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ValraLiaActivity instance,
      AnalyticsEventDispatcher playbackAnalytic) {
    // Direct assignment, so the activity's field must be visible to this package.
    instance.playbackAnalytic = playbackAnalytic;
  }
}
