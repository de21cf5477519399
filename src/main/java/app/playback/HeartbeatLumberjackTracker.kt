/*
 * Sends a playback heartbeat event through the model sink once a minute while the player stays in
 * the Playing state. A change to Playing starts a repeating coroutine, and Paused, Error or view
 * destruction cancel it. The single heartbeatJob field is shared by start and stop, and each start
 * cancels the previous loop. Each event combines account and profile identifiers with the session
 * id and the content's id, stream id and labels.
 */
package app.playback

import analytics2.ContentLabeler
import app.analytics2.PlaybackHeartbeatEvent
import app.analytics6.ModelSink
import app.config.AccountManager
import app.content2.ContentMeta
import app.content3.PageName
import app.player.events.NoOpPlayerEventListener
import app.player.state.ContentState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

class HeartbeatLumberjackTracker(
    private val logInteractor: ModelSink,
    private val accountManager: AccountManager
) : NoOpPlayerEventListener() {

    /**
     * Null until the first start; after a stop it still refers to the cancelled job.
     */
    private var heartbeatJob: Job? = null

    companion object {}

    override fun onViewDestroy(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        stopHeartbeat()
    }

    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        prevState: PlayerState?,
        newState: PlayerState,
    ) {
        // Any other state leaves the current loop untouched.
        when (newState) {
            is PlayerState.Playing -> startHeartbeat(sessionInfo, contentState.contentMeta)
            is PlayerState.Paused,
            is PlayerState.Error -> stopHeartbeat()
            else -> {}
        }
    }

    private fun startHeartbeat(sessionInfo: SessionInfo, contentMeta: ContentMeta?) {
        // Without metadata nothing is started, and a loop that is already running is kept.
        if (contentMeta == null) return
        // Cancelling first keeps repeated Playing events from stacking parallel loops.
        heartbeatJob?.cancel()
        // Sends a heartbeat log every minute while playback continues
        heartbeatJob = GlobalScope.launch {
            while (isActive) {
                // The first heartbeat goes out only after a full minute; a pause at 59 seconds
                // sends none.
                delay(60_000)
                sendHeartbeatLog(
                    contentId = contentMeta.id,
                    sessionInfo = sessionInfo,
                    streamId = contentMeta.streamId,
                    assetType = ContentLabeler.labelFor(contentMeta),
                    playType = ContentLabeler.streamType(contentMeta),
                    pageName = PageName.PLAY_PLAYER.pageName,
                )
            }
        }
    }

    private fun stopHeartbeat() {
        // A stop before any start does nothing.
        heartbeatJob?.cancel()
    }

    private fun sendHeartbeatLog(
        contentId: String,
        sessionInfo: SessionInfo,
        streamId: String,
        assetType: String,
        playType: String,
        pageName: String,
    ) {
        // Account fields are read at each send, so later heartbeats reflect profile changes.
        logInteractor.send(
            PlaybackHeartbeatEvent
                .newBuilder()
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAccountId(accountManager.accountId)
                .setPageName(pageName)
                .setPlaybackSessionId(sessionInfo.sessionId)
                .setStreamId(streamId)
                .setAssetType(assetType)
                .setPlayType(playType)
                .setAssetId(contentId)
                .build()
        )
    }
}
