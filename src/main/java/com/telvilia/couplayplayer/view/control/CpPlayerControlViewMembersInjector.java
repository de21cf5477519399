package com.telvilia.couplayplayer.view.control;

import player.pip.PipControl;

import cysanor.player.PlayerSettings;
import dagger.MembersInjector;

/**
 * injectControlListener sets cpSettingRepository, and injectEventListener sets cpViewLJTracker, on
 * the given view.
 */
public final class CpPlayerControlViewMembersInjector implements MembersInjector<CpPlayerControlView> {
  public static void injectControlListener(CpPlayerControlView instance,
      PlayerSettings cpSettingRepository) {
    instance.cpSettingRepository = cpSettingRepository;
  }

  public static void injectEventListener(CpPlayerControlView instance,
      PipControl cpViewLJTracker) {
    instance.cpViewLJTracker = cpViewLJTracker;
  }
}
