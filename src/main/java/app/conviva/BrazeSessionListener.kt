/*
 * Sends a playback-start event to the analytics tracker when content first becomes available after
 * an idle state; every other player callback keeps the no-op default. The event carries the title
 * id, name and type, the first tag label as genre, and the parent title id for episodes.
 */
package app.conviva

import app.analytics6.AnalyticsTracker
import app.player.events.NoOpPlayerEventListener
import app.player.state.ContentState
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

class BrazeSessionListener(
    private val brazeTracker: AnalyticsTracker
) : NoOpPlayerEventListener() {

    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousContentState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?
    ) {
        val contentMeta = contentState.contentMeta ?: return

        // Only a move straight out of Idle counts, so Loaded followed by ImageReady or VideoReady
        // logs once; states without metadata are skipped above.
        if (
            previousContentState is ContentState.Idle &&
            (contentState is ContentState.Loaded ||
             contentState is ContentState.ImageReady ||
             contentState is ContentState.VideoReady)
        ) {
            // A missing parent id is sent as an empty string, while a missing genre stays null.
            brazeTracker.logPlaybackStart(
                titleId = contentMeta.id,
                titleName = contentMeta.title,
                contentType = contentMeta.type,
                genre = contentMeta.trackInfo.tagLabels?.firstOrNull(),
                parentTitleId = contentMeta.tvShowInfo?.parentId.orEmpty()
            )
        }
    }
}
