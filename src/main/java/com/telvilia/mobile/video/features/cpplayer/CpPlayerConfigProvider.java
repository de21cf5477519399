/*
 * Dagger factory that builds a LiveEventSource by passing the Context from contextProvider to
 * CpRepositoryModule.provideLiveStatusObserver.
 */
package com.telvilia.mobile.video.features.cpplayer;

import android.content.Context;

import player.live.LiveEventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerConfigProvider implements Factory<LiveEventSource> {
    private final CpRepositoryModule instance;
    private final javax.inject.Provider<Context> contextProvider;

    public CpPlayerConfigProvider(CpRepositoryModule instance, javax.inject.Provider<Context> contextProvider) {
        this.instance = instance;
        this.contextProvider = contextProvider;
    }

    @Override
    public LiveEventSource get() {
        return provide(instance, contextProvider.get());
    }

  public static LiveEventSource provide(CpRepositoryModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Nothing is
    // cached, so each get calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStatusObserver(context));
  }
}
