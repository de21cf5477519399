/*
 * Records user-facing player activity: control actions, feature setting changes, watch progress
 * under a SeekMode, and free-form messages. attach takes a possibly null SessionInfoSource.
 */
package app.player.events

import app.content2.ContentMeta
import cysanor.player.SeekMode
import player.state.SessionInfoSource

interface SettingsLogger {
    fun attach(eventSource: SessionInfoSource?)

    fun logAction(eventType: PlayerControl, offer: String?)

    fun logSettingChanged(contentMeta: ContentMeta?, category: PlayerFeature, offer: String? = "")

    fun logWatchProgress(seekMode: SeekMode, contentMeta: ContentMeta, current: Long, duration: Long)

    fun logMessage(message: String)
}
