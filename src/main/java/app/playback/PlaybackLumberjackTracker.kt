/*
 * Turns player callbacks into playback analytics events sent through the model sink, each stamped
 * with profile and account identifiers. Content loading sends a defaults event with the selected
 * audio and subtitle, while content state changes send a start event on Loaded and an end event on
 * falling back to Idle. Player state changes go to a ContentTimeTracker with callbacks for success
 * and for a pause with elapsed milliseconds. Transitions drive a pauseable countdown whose finish
 * sends a duration event. Both helpers are fields, so their state lasts across every call the
 * instance receives.
 */
package app.playback

import analytics.events.PlaybackEndEvent
import analytics.events.PlaybackPauseEvent
import analytics.events.PlaybackStartEvent
import analytics2.ContentLabeler
import app.analytics2.PlaybackDurationEvent
import app.analytics2.PlaybackSuccessEvent
import app.analytics6.ModelSink
import app.config.AccountManager
import app.content2.ContentMeta
import app.discover.events.PlaybackDefaultsEvent
import app.player.events.ContentTimeTracker
import app.player.events.NoOpPlayerEventListener
import app.player.state.ContentState
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

class PlaybackLumberjackTracker(
    private val logInteractor: ModelSink,
    private val accountManager: AccountManager,
) : NoOpPlayerEventListener() {

    /**
     * Receives previous and new player states and calls back to log success or a pause with
     * elapsed milliseconds.
     */
    private val stateGate = ContentTimeTracker()
    /**
     * Built with 30_000 and fed every transition; its finish callback sends the duration event.
     */
    private val throttle = PauseableCountDownTimer(30_000)

    override fun onContentLoaded(sessionInfo: SessionInfo, contentMeta: ContentMeta?, playerInfo: PlayerInfo) {
        // Sent even when contentMeta is null, in which case the stream id becomes an empty string.
        sendPlayerLog(contentMeta?.streamId, sessionInfo, playerInfo)
    }

    private fun sendPlayerLog(streamId: String?, sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        // A missing audio selection is sent as an empty string, while a missing or empty subtitle
        // is sent as none.
        logInteractor.send(
            PlaybackDefaultsEvent
                .builder()
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAccountId(accountManager.accountId)
                .setPageName(sessionInfo.pageName)
                .setStreamId(streamId ?: "")
                .setAudio(playerInfo.selectableAttributes?.audios?.selected ?: "")
                .setSubtitle(resolveErrorCode(playerInfo))
                .setPlaybackSessionId(sessionInfo.sessionId)
                .build()
        )
    }

    /**
     * Returns the selected subtitle code, or none for null or empty; for example en stays en and
     * an empty string becomes none.
     */
    private fun resolveErrorCode(playerInfo: PlayerInfo): String {
        val code = playerInfo.selectableAttributes?.subtitles?.selected
        return if (code.isNullOrEmpty()){
            "none"
        } else{
            code
        }
    }

    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        prevState: ContentState?,
        newState: ContentState,
        playerState: PlayerState?,
    ) {
        // Without metadata neither a start nor an end event can be built, so the change is
        // ignored.
        val contentMeta = newState.contentMeta ?: return
        // A Loaded state is never Idle, so at most one event is sent per change.
        when {
            newState.isLoadedState() -> sendStartLog(sessionInfo.pageName, sessionInfo.sessionId, contentMeta)
            newState.isErrorTransition(prevState) -> sendSessionLog(sessionInfo.pageName, sessionInfo.sessionId, contentMeta)
        }
    }

    private fun ContentState.isLoadedState(): Boolean = this is ContentState.Loaded
    /**
     * Example: Loaded to Idle is true, while null to Idle and Idle to Idle are false.
     */
    private fun ContentState.isErrorTransition(prev: ContentState?): Boolean =
        this is ContentState.Idle && prev != null && prev !is ContentState.Idle

    /**
     * Parent title fields fall back to empty strings for content without TV show info, and the
     * player version is a fixed lowercased string.
     */
    private fun sendStartLog(pageName: String, sessionId: String, contentMeta: ContentMeta) {
        logInteractor.send(
            PlaybackStartEvent
                .builder()
                .setSourceType(contentMeta.sourceInfo.type)
                .setAccountId(accountManager.accountId)
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAssetType(ContentLabeler.labelFor(contentMeta))
                .setPlayType(ContentLabeler.streamType(contentMeta))
                .setSourceAction(contentMeta.sourceInfo.action)
                .setPlaybackSessionId(sessionId)
                .setTitleId(contentMeta.id)
                .setTitleText(contentMeta.title)
                .setParentTitleId(contentMeta.tvShowInfo?.parentId ?: "")
                .setParentTitleText(contentMeta.tvShowInfo?.parentTitle ?: "")
                .setStreamId(contentMeta.streamId)
                .setPlayerVersion("ExampleEngine 1.0.0".lowercase())
                .setPageName(pageName)
                .build()
        )
    }

    /**
     * Sent when content falls back to Idle and carries only identifiers, with no duration.
     */
    private fun sendSessionLog(pageName: String, sessionId: String, contentMeta: ContentMeta) {
        logInteractor.send(
            PlaybackEndEvent
                .builder()
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAccountId(accountManager.accountId)
                .setPageName(pageName)
                .setPlaybackSessionId(sessionId)
                .setStreamId(contentMeta.streamId)
                .setTitleId(contentMeta.id)
                .build()
        )
    }

    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        prevState: PlayerState?,
        newState: PlayerState,
    ) {
        // Returning here means the gate never sees state changes that arrive without metadata.
        val contentMeta = contentState.contentMeta ?: return
        // The pause callback labels the event source pause or error according to the state passed
        // back, or an empty string otherwise, and truncates milliseconds to whole seconds, e.g.
        // 61_999 becomes 61.
        stateGate.handleStateChange(
            previousState = prevState,
            currentState = newState,
            logSuccess = { sendCompletionLog(sessionInfo, contentState) },
            logPause = { state, elapsedMs ->
                val assetType = when (state) {
                    is PlayerState.Paused -> "pause"
                    is PlayerState.Error -> "error"
                    else -> ""
                }
                sendStateChangeLog(
                    sessionInfo = sessionInfo,
                    pageName = sessionInfo.pageName,
                    contentMeta = contentMeta,
                    assetType = assetType,
                    durationSec = (elapsedMs / 1000).toInt()
                )
            }
        )
    }

    override fun onTransition(
        sessionInfo: SessionInfo,
        prevContentState: ContentState?,
        prevPlayerState: PlayerState?,
        newContentState: ContentState,
        newPlayerState: PlayerState,
    ) {
        // The metadata is captured now, so a later finish still reports this content.
        val contentMeta = newContentState.contentMeta ?: return
        // isContentChanged is passed as a lambda, so the countdown evaluates it itself; it is true
        // when the new content state is Idle.
        throttle.onPlayerStateChanged(
            playerState = newPlayerState,
            isContentChanged = { newContentState is ContentState.Idle },
            finishCallback = { sendContentLog(sessionInfo.pageName, sessionInfo, contentMeta) }
        )
    }

    /**
     * At its only call site pageName equals sessionInfo.pageName.
     */
    private fun sendContentLog(pageName: String, sessionInfo: SessionInfo, contentMeta: ContentMeta) {
        logInteractor.send(
            PlaybackDurationEvent
                .newBuilder()
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAccountId(accountManager.accountId)
                .setPlaybackSessionId(sessionInfo.sessionId)
                .setPageName(pageName)
                .setStreamId(contentMeta.streamId)
                .setTitleId(contentMeta.id)
                .setAssetType(ContentLabeler.labelFor(contentMeta))
                .build()
        )
    }

    /**
     * The assetType argument is written to the event source field and holds pause, error or an
     * empty string; the duration is widened to Long.
     */
    private fun sendStateChangeLog(
        sessionInfo: SessionInfo,
        pageName: String,
        contentMeta: ContentMeta,
        assetType: String,
        durationSec: Int,
    ) {
        logInteractor.send(
            PlaybackPauseEvent
                .builder()
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAccountId(accountManager.accountId)
                .setPlaybackSessionId(sessionInfo.sessionId)
                .setStreamId(contentMeta.streamId)
                .setTitleId(contentMeta.id)
                .setEventSource(assetType)
                .setPlaybackDurationSeconds(durationSec.toLong())
                .setPageName(pageName)
                .build()
        )
    }

    private fun sendCompletionLog(sessionInfo: SessionInfo, contentState: ContentState) {
        // Metadata is unwrapped again because this receives the whole ContentState; null skips the
        // success event.
        val contentMeta = contentState.contentMeta ?: return
        logInteractor.send(
            PlaybackSuccessEvent.builder()
                .withProfileId(accountManager.profileId)
                .withProfileType(accountManager.profileType)
                .withAccountId(accountManager.accountId)
                .withPlaybackSessionId(sessionInfo.sessionId)
                .withStreamId(contentMeta.streamId)
                .withTitleId(contentMeta.id)
                .withAssetType(ContentLabeler.labelFor(contentMeta))
                .withPageName(sessionInfo.pageName)
                .build()
        )
    }
}
