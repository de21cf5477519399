/*
 * Dagger factory for PlayerRepository. It holds a CpRepositoryModule and six dependency providers,
 * and on each get it resolves every provider and hands the values to the static provide method,
 * which delegates to provideCpRepository. Nothing is cached here, so each get yields whatever the
 * module method returns for that call.
 */
package com.telvilia.mobile.video.features.cpplayer;

import app.auth.ContentRepository;
import app.auth.PlayRepository;
import app.auth.RemoteConfigRepository;

import app.config.PrerollManager;
import app.config.ProfileSettings;

import player.live.LiveEventSource;

import app.player.PlayerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CpPlayerControllerProvider implements Factory<PlayerRepository> {
    private final CpRepositoryModule instance;
    private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;
    private final javax.inject.Provider<PlayRepository> playRepositoryProvider;
    private final javax.inject.Provider<LiveEventSource> liveStatusObserverProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider;
    private final javax.inject.Provider<PrerollManager> prerollManagerProvider;

    /**
     * Only stores the providers. None is queried until get, so the dependencies are resolved on
     * each call.
     */
    public CpPlayerControllerProvider(CpRepositoryModule instance, javax.inject.Provider<ContentRepository> contentRepositoryProvider, javax.inject.Provider<PlayRepository> playRepositoryProvider, javax.inject.Provider<LiveEventSource> liveStatusObserverProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider, javax.inject.Provider<PrerollManager> prerollManagerProvider) {
        this.instance = instance;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.playRepositoryProvider = playRepositoryProvider;
        this.liveStatusObserverProvider = liveStatusObserverProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.prerollManagerProvider = prerollManagerProvider;
    }

    @Override
    public PlayerRepository get() {
        // Java evaluates arguments left to right, so providers are queried in this order: content,
        // play, live events, profile, remote config, preroll. If one throws, the later ones are
        // not queried.
        return provide(instance, contentRepositoryProvider.get(), playRepositoryProvider.get(), liveStatusObserverProvider.get(), profileSettingsProvider.get(), remoteConfigProvider.get(), prerollManagerProvider.get());
    }

  /**
   * Supplies the PlayerRepository built by provideCpRepository. All six dependencies are forwarded
   * unchanged, and the result passes through Preconditions.checkNotNullFromProvides before returning.
   */
  public static PlayerRepository provide(CpRepositoryModule instance,
      ContentRepository contentRepository, PlayRepository playRepository,
      LiveEventSource liveStatusObserver, ProfileSettings profileSettings,
      RemoteConfigRepository remoteConfig, PrerollManager prerollManager) {
    // A null from provideCpRepository makes checkNotNullFromProvides throw NullPointerException.
    // Being static, provide can be called without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideCpRepository(contentRepository, playRepository, liveStatusObserver, profileSettings, remoteConfig, prerollManager));
  }
}
