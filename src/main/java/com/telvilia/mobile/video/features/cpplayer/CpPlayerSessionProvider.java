/*
 * Dagger factory that builds a PipControl from CpLocalStorageModule.createLocalStorage, using the
 * Context taken from contextProvider on each get.
 */
package com.telvilia.mobile.video.features.cpplayer;

import android.content.Context;

import player.pip.PipControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerSessionProvider implements Factory<PipControl> {
    private final CpLocalStorageModule instance;
    private final javax.inject.Provider<Context> contextProvider;

    public CpPlayerSessionProvider(CpLocalStorageModule instance, javax.inject.Provider<Context> contextProvider) {
        this.instance = instance;
        this.contextProvider = contextProvider;
    }

    @Override
    public PipControl get() {
        return provide(instance, contextProvider.get());
    }

  public static PipControl provide(CpLocalStorageModule instance, Context context) {
    // No caching: every get calls the module again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createLocalStorage(context));
  }
}
