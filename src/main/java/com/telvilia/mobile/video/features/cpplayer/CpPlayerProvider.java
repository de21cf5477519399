/*
 * Dagger factory for EpisodeRepository. get pulls a ContentRepository and a ProfileSettings from
 * their providers and passes them, with the stored CpRepositoryModule, to
 * provideContentRepository.
 */
package com.telvilia.mobile.video.features.cpplayer;

import app.auth.ContentRepository;

import app.config.ProfileSettings;

import episode.EpisodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerProvider implements Factory<EpisodeRepository> {
    private final CpRepositoryModule instance;
    private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;

    /**
     * Stores the providers without calling them, so values are fetched only inside get.
     */
    public CpPlayerProvider(CpRepositoryModule instance, javax.inject.Provider<ContentRepository> contentRepositoryProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider) {
        this.instance = instance;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    @Override
    public EpisodeRepository get() {
        return provide(instance, contentRepositoryProvider.get(), profileSettingsProvider.get());
    }

  public static EpisodeRepository provide(CpRepositoryModule instance,
      ContentRepository contentRepository, ProfileSettings profileSettings) {
    // Static, so it can be called without a factory instance. A null from the module raises
    // NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepository(contentRepository, profileSettings));
  }
}
