/*
 * Builds a PlaybackLogger from the given ModelSink and AccountManager and hands it out as a
 * SettingsLogger, making a new instance on each call.
 */
package com.telvilia.mobile.video.features.cpplayer

import app.analytics6.ModelSink
import app.config.AccountManager
import app.player.events.SettingsLogger
import app.playback.PlaybackLogger

class CpLogTrackerModule () {
    fun createLiveStatusTracker(logInteractor: ModelSink, accountManager: AccountManager): SettingsLogger {
        return PlaybackLogger(logInteractor, accountManager)
    }
}
