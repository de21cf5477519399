/*
 * Keeps the heartbeat manager tracking the title being played. When content moves from Loaded into
 * Playing or a ready state, the registered items are reset to that one title and the heartbeat is
 * started; when content drops back to Idle, the items are cleared.
 */
package app.conviva

import app.config.HeartbeatManager
import app.content2.ContentMeta
import app.player.events.NoOpPlayerEventListener
import app.player.state.ContentState
import app.requests.HeartbeatItemRequest
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

class HeartbeatSessionListener(
    private val heartbeatManager: HeartbeatManager
) : NoOpPlayerEventListener() {

    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousContentState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?
    ) {
        // States without metadata are ignored, so the Idle branch below runs only when the Idle
        // state still carries metadata.
        val contentMeta = contentState.contentMeta ?: return

        if (
            previousContentState is ContentState.Loaded &&
            (contentState is ContentState.Playing ||
             contentState is ContentState.ImageReady ||
             contentState is ContentState.VideoReady)
        ) {
            restartHeartbeat(contentMeta)
        } else if (previousContentState !is ContentState.Idle && contentState is ContentState.Idle) {
            stopHeartbeat()
        }
    }

    private fun restartHeartbeat(contentMeta: ContentMeta) {
        // Clears, then registers the new title, then starts; a missing deal code is sent as an
        // empty string.
        heartbeatManager.clearHeartbeatItems()
        heartbeatManager.registerHeartbeatItem(
            HeartbeatItemRequest(
                titleId = contentMeta.id,
                dealId = contentMeta.dealCode ?: ""
            )
        )
        heartbeatManager.start()
    }

    private fun stopHeartbeat() {
        // Stopping only clears the registered items.
        heartbeatManager.clearHeartbeatItems()
    }
}
