package com.telvilia.mobile.video.features.cpplayer;

import auth.ContentRepository;

import app.config.ProfileSettings;

import episode.EpisodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerProvider implements Factory<EpisodeRepository> {
  /**
   * Supplies an EpisodeRepository built by provideContentRepository from the content repository
   * and profile settings.
   */
  public static EpisodeRepository provide(CpRepositoryModule instance,
      ContentRepository contentRepository, ProfileSettings profileSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepository(contentRepository, profileSettings));
  }
}
