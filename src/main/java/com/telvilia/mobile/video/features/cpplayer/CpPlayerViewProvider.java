package com.telvilia.mobile.video.features.cpplayer;

import app.auth.AppPreferences;

import app.config.ProfileSettings;

import cysanor.player.PlayerSettings;

import zl.b;

public final class CpPlayerViewProvider implements b<PlayerSettings> {
  /**
   * Supplies PlayerSettings built by provideCpSettingRepository from app preferences and profile
   * settings.
   */
  public static PlayerSettings provide(CpRepositoryModule instance,
      AppPreferences appPreferences, ProfileSettings profileSettings) {
    return zl.d.d(instance.provideCpSettingRepository(appPreferences, profileSettings));
  }
}
