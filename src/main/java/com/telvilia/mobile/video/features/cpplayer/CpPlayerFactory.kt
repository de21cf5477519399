/*
 * Assembles a CpPlayer through CysanorPlayerFactory from the injected repositories and event
 * listeners. createPlayer first gathers the listener list, then reads the region settings and
 * wraps them in a PlayerConfig. It then passes the config, the listeners and the two repositories
 * to the factory. Every player made here gets the same injected listener instances; only the list
 * that holds them is new on each call.
 */
package com.telvilia.mobile.video.features.cpplayer

import android.content.Context
import app.auth.AppPreferences
import app.bindingadapters.BuildVariant
import app.conviva.BrazeSessionListener
import app.conviva.ConvivaTrackerImpl
import app.conviva.HeartbeatSessionListener
import app.conviva.PlaybackErrorReporter
import app.conviva.WatchedTracker
import app.player.CpPlayer
import app.player.PlayerConfig
import app.player.PlayerRepository
import app.player.events.PlayerEventListener
import app.player.events.PlayerLogger
import app.playback.HeartbeatLumberjackTracker
import app.playback.PlaybackLumberjackTracker
import cysanor.player.CysanorPlayerFactory
import cysanor.player.PlayerSettings

class CpPlayerFactory(
    private val context: Context
    , private val settingsRepository: AppPreferences
    , private val cpRepository: PlayerRepository
    , private val cpSettingRepository : PlayerSettings
    , private val cpHeartbeatApiTracker : HeartbeatSessionListener
    , private val cpWatchedApiTracker : WatchedTracker
    , private val cpHeartbeatLjTracker : HeartbeatLumberjackTracker
    , private val cpPlaybackLjTracker : PlaybackLumberjackTracker
    , private val cpConvivaTracker: ConvivaTrackerImpl
    , private val cpNRTracker: PlaybackErrorReporter
    , private val cpBrazeTracker: BrazeSessionListener
) {
    /**
     * The seven listeners always appear in the order listed. QA builds insert a PlayerLogger at
     * index 0, so the list grows from seven to eight entries with the logger first.
     */
    private fun buildTrackers(): List<PlayerEventListener> {
        val trackers = mutableListOf(
            cpHeartbeatApiTracker
            , cpHeartbeatLjTracker
            , cpPlaybackLjTracker
            , cpConvivaTracker
            , cpBrazeTracker
            , cpWatchedApiTracker
            , cpNRTracker
        )
        if (BuildVariant.isQaBuild()) {
            trackers.add(0,PlayerLogger(PlayerLogger.LogLevel.ErrorSimple))
        }
        return trackers
    }

    fun createPlayer(): CpPlayer {
        val trackers = buildTrackers()
        // Region settings are read on each call, so a change reaches only the players created
        // after it.
        val regionSettings = settingsRepository.getRegionSettings()
        val playerConfig = PlayerConfig(
            regionSettings
        )
        return CysanorPlayerFactory.create(
            context
            , playerConfig
            , trackers
            , cpRepository
            , cpSettingRepository
        )
    }

}
