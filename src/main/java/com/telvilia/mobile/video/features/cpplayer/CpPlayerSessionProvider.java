package com.telvilia.mobile.video.features.cpplayer;

import android.content.Context;

import player.pip.PipControl;

import zl.b;

public final class CpPlayerSessionProvider implements b<PipControl> {
  /**
   * Supplies PipControl built by CpLocalStorageModule.createLocalStorage from the given context.
   */
  public static PipControl provide(CpLocalStorageModule instance, Context context) {
    return zl.d.d(instance.createLocalStorage(context));
  }
}
