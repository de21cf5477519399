/*
 * Dagger factory for PlayerSettings. Each get draws AppPreferences and ProfileSettings from their
 * providers and passes them, with the stored CpRepositoryModule, to provideCpSettingRepository.
 */
package com.telvilia.mobile.video.features.cpplayer;

import app.auth.AppPreferences;

import app.config.ProfileSettings;

import cysanor.player.PlayerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerViewProvider implements Factory<PlayerSettings> {
    private final CpRepositoryModule instance;
    private final javax.inject.Provider<AppPreferences> appPreferencesProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;

    /**
     * Keeps providers rather than values, so each get sees what the providers supply at that
     * moment.
     */
    public CpPlayerViewProvider(CpRepositoryModule instance, javax.inject.Provider<AppPreferences> appPreferencesProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider) {
        this.instance = instance;
        this.appPreferencesProvider = appPreferencesProvider;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    @Override
    public PlayerSettings get() {
        return provide(instance, appPreferencesProvider.get(), profileSettingsProvider.get());
    }

  public static PlayerSettings provide(CpRepositoryModule instance,
      AppPreferences appPreferences, ProfileSettings profileSettings) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException. A
    // non-null result is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideCpSettingRepository(appPreferences, profileSettings));
  }
}
