/*
 * Provides the player's repositories as interface types backed by concrete classes. Each call
 * builds a new object, and nothing is cached here. provideCpRepository takes a LiveEventSource,
 * such as the one provideLiveStatusObserver returns, along with the content, play, profile, remote
 * config and preroll sources. The episode, player and settings repositories built here all take a
 * ProfileSettings.
 */
package com.telvilia.mobile.video.features.cpplayer

import android.content.Context
import app.auth.AppPreferences
import app.auth.ContentRepository
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import app.config.PrerollManager
import app.config.ProfileSettings
import app.player.PlayerRepository
import cysanor.player.PlayerSettings
import episode.EpisodeRepository
import episode2.CpEpisodeRepositoryImpl
import player.live.LiveEventSource

class CpRepositoryModule () {
    fun provideCpRepository(
        contentRepository: ContentRepository,
        playRepository: PlayRepository,
        liveStatusObserver: LiveEventSource,
        settingsManager: ProfileSettings,
        remoteConfigRepository: RemoteConfigRepository
        , prerollManager: PrerollManager
    ): PlayerRepository {
        return CpRepositoryImpl(
            contentRepository
            , playRepository
            , liveStatusObserver
            , settingsManager
            , remoteConfigRepository
            , prerollManager
        )
    }
    /**
     * Returns the EpisodeRepository type that CpEpisodeViewModel takes, backed by
     * CpEpisodeRepositoryImpl.
     */
    fun provideContentRepository(
        contentRepository: ContentRepository,
        settingsManager: ProfileSettings
    ): EpisodeRepository {
        return CpEpisodeRepositoryImpl(contentRepository, settingsManager)
    }

    fun provideLiveStatusObserver(context: Context): LiveEventSource {
        return LiveEventStatusObserver(context)
    }

    fun provideCpSettingRepository(
        settingsRepository: AppPreferences,
        settingsManager: ProfileSettings
    ): PlayerSettings = CpSettingRepositoryImpl(settingsRepository, settingsManager)
}
