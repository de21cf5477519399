package com.telvilia.mobile.video.features.cpplayer;

import app.analytics6.ModelSink;

import config.AccountManager;

import app.player.events.SettingsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerDataSourceProvider implements Factory<SettingsLogger> {
  /**
   * Supplies a SettingsLogger built by CpLogTrackerModule.createLiveStatusTracker from the model
   * sink and account manager.
   */
  public static SettingsLogger provide(CpLogTrackerModule instance, ModelSink liveSink,
      AccountManager accountManager) {
    return Preconditions.checkNotNullFromProvides(instance.createLiveStatusTracker(liveSink, accountManager));
  }
}
