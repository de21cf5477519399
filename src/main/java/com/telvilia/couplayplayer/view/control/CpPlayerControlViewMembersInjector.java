/*
 * Fills a CpPlayerControlView's cpSettingRepository and cpViewLJTracker fields. injectMembers
 * reads each provider once, the PlayerSettings first and then the SettingsLogger, and stores the
 * values through static setters. Callers can also use those setters on their own.
 */
package com.telvilia.couplayplayer.view.control;

import app.player.events.SettingsLogger;

import cysanor.player.PlayerSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CpPlayerControlViewMembersInjector implements MembersInjector<CpPlayerControlView> {
  /**
   * Supplies the PlayerSettings that injectControlListener stores in cpSettingRepository.
   */
  private final Provider<PlayerSettings> controlListenerProvider;
  private final Provider<SettingsLogger> eventListenerProvider;

  public CpPlayerControlViewMembersInjector(Provider<PlayerSettings> controlListenerProvider, Provider<SettingsLogger> eventListenerProvider) {
    this.controlListenerProvider = controlListenerProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  @Override
  public void injectMembers(CpPlayerControlView instance) {
    injectControlListener(instance, controlListenerProvider.get());
    injectEventListener(instance, eventListenerProvider.get());
  }

  public static void injectControlListener(CpPlayerControlView instance,
      PlayerSettings cpSettingRepository) {
    // No null check: the value is stored as it is.
    instance.cpSettingRepository = cpSettingRepository;
  }

  public static void injectEventListener(CpPlayerControlView instance,
      SettingsLogger cpViewLJTracker) {
    instance.cpViewLJTracker = cpViewLJTracker;
  }
}
