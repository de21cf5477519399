package com.telvilia.mobile.video.features.cpplayer;

import app.auth.AppPreferences;

import app.config.ProfileSettings;

import cysanor.player.PlayerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerViewProvider implements Factory<PlayerSettings> {
  /**
   * Supplies PlayerSettings built by provideCpSettingRepository from app preferences and profile
   * settings.
   */
  public static PlayerSettings provide(CpRepositoryModule instance,
      AppPreferences appPreferences, ProfileSettings profileSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideCpSettingRepository(appPreferences, profileSettings));
  }
}
