package com.telvilia.mobile.video.features.cpplayer;

import auth.ContentRepository;
import app.auth.PlayRepository;
import app.auth.RemoteConfigRepository;

import app.config.PrerollManager;
import app.config.ProfileSettings;

import player.live.LiveEventSource;

import app.player.PlayerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerControllerProvider implements Factory<PlayerRepository> {
  /**
   * Supplies the PlayerRepository built by provideCpRepository. All six dependencies are forwarded
   * unchanged, and the result passes through Preconditions.checkNotNullFromProvides before returning.
   */
  public static PlayerRepository provide(CpRepositoryModule instance,
      ContentRepository contentRepository, PlayRepository playRepository,
      LiveEventSource liveStatusObserver, ProfileSettings profileSettings,
      RemoteConfigRepository remoteConfig, PrerollManager prerollManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCpRepository(contentRepository, playRepository, liveStatusObserver, profileSettings, remoteConfig, prerollManager));
  }
}
