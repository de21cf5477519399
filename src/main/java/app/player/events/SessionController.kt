/*
 * Manages who hears a session's events. attach takes a possibly null SessionInfoSource, listeners
 * are added and removed, callbacks receive session data, and clear takes a reason and an optional
 * onFinish callback.
 */
package app.player.events

import app.content2.ContentMeta
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state.SessionInfoSource

interface SessionController {
    fun attach(eventSource: SessionInfoSource?)

    fun addListener(listener: PlayerEventListener)

    fun registerCallback(callback: (PlayerEventListener, SessionInfo, ContentMeta?, PlayerInfo) -> Unit)

    fun removeListener(listener: PlayerEventListener)

    fun clear(reason: Long, onFinish: (() -> Unit)? = null)
}
