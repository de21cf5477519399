package com.telvilia.couplayplayer.view;

import player.pip.PipControl;
import app.player.events.SettingsLogger;
import dagger.MembersInjector;

/**
 * injectPlayerCallback sets pipController, and injectEventListener sets cpViewLJTracker, on the
 * given view.
 */
public final class CpPlayerViewMembersInjector implements MembersInjector<CpPlayerView> {
  public static void injectPlayerCallback(CpPlayerView instance, PipControl pipController) {
    instance.pipController = pipController;
  }

  public static void injectEventListener(CpPlayerView instance, SettingsLogger cpViewLJTracker) {
    instance.cpViewLJTracker = cpViewLJTracker;
  }
}
