/*
 * Fills a CpPlayerView's pipController and cpViewLJTracker fields. injectMembers takes one value
 * from each provider, the PipControl first and then the SettingsLogger, and writes each through a
 * static setter that can also be called on its own.
 */
package com.telvilia.couplayplayer.view;

import player.pip.PipControl;
import app.player.events.SettingsLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CpPlayerViewMembersInjector implements MembersInjector<CpPlayerView> {
  /**
   * Queried once for each injectMembers call.
   */
  private final Provider<PipControl> playerCallbackProvider;
  private final Provider<SettingsLogger> eventListenerProvider;

  public CpPlayerViewMembersInjector(Provider<PipControl> playerCallbackProvider, Provider<SettingsLogger> eventListenerProvider) {
    this.playerCallbackProvider = playerCallbackProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  @Override
  public void injectMembers(CpPlayerView instance) {
    injectPlayerCallback(instance, playerCallbackProvider.get());
    injectEventListener(instance, eventListenerProvider.get());
  }

  public static void injectPlayerCallback(CpPlayerView instance, PipControl pipController) {
    // No null check: whatever value is passed is stored as it is.
    instance.pipController = pipController;
  }

  public static void injectEventListener(CpPlayerView instance, SettingsLogger cpViewLJTracker) {
    instance.cpViewLJTracker = cpViewLJTracker;
  }
}
