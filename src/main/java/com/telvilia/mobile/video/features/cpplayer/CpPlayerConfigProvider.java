package com.telvilia.mobile.video.features.cpplayer;

import android.content.Context;

import player.live.LiveEventSource;

import zl.b;

public final class CpPlayerConfigProvider implements b<LiveEventSource> {
  /**
   * Supplies a LiveEventSource built by provideLiveStatusObserver from the given context.
   */
  public static LiveEventSource provide(CpRepositoryModule instance, Context context) {
    return zl.d.d(instance.provideLiveStatusObserver(context));
  }
}
