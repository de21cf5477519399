/*
 * Forwards a view-destroy event to a PlayerEventListener with the session and player info. The
 * ContentMeta argument fits the shared function type but is unused.
 */
package com.telvilia.couplayplayer.player.track

import app.content2.ContentMeta
import app.player.events.PlayerEventListener
import player.state.PlayerInfo
import player.state.SessionInfo

internal object OnDestroyAction : (PlayerEventListener, SessionInfo, ContentMeta?, PlayerInfo) -> Unit {
    override fun invoke(
        listener: PlayerEventListener,
        sessionId: SessionInfo,
        contentMeta: ContentMeta?,
        playerInfo: PlayerInfo,
    ) {
        listener.onViewDestroy(sessionId, playerInfo)
    }
}
