package com.telvilia.mobile.video.features.cpplayer;

import android.content.Context;

import player.live.LiveEventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerConfigProvider implements Factory<LiveEventSource> {
  /**
   * Supplies a LiveEventSource built by provideLiveStatusObserver from the given context.
   */
  public static LiveEventSource provide(CpRepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStatusObserver(context));
  }
}
