package com.telvilia.mobile.video.features.cpplayer;

import auth.ContentRepository;

import app.config.ProfileSettings;

import episode.EpisodeRepository;

import zl.b;

public final class CpPlayerProvider implements b<EpisodeRepository> {
  /**
   * Supplies an EpisodeRepository built by provideContentRepository from the content repository
   * and profile settings.
   */
  public static EpisodeRepository provide(CpRepositoryModule instance,
      ContentRepository contentRepository, ProfileSettings profileSettings) {
    return zl.d.d(instance.provideContentRepository(contentRepository, profileSettings));
  }
}
