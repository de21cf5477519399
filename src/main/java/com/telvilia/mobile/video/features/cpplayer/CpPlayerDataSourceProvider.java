package com.telvilia.mobile.video.features.cpplayer;

import app.analytics6.ModelSink;

import config.AccountManager;

import app.player.events.SettingsLogger;

import zl.b;

public final class CpPlayerDataSourceProvider implements b<SettingsLogger> {
  /**
   * Supplies a SettingsLogger built by CpLogTrackerModule.createLiveStatusTracker from the model
   * sink and account manager.
   */
  public static SettingsLogger provide(CpLogTrackerModule instance, ModelSink liveSink,
      AccountManager accountManager) {
    return zl.d.d(instance.createLiveStatusTracker(liveSink, accountManager));
  }
}
