/*
 * Writes one log line for each player event it overrides. Every message goes through the private
 * error helper, which chooses debug output, error output or nothing based on logLevel. With the
 * default Ignore level nothing is written. Events it does not override are handled by
 * NoOpPlayerEventListener.
 */
package app.player.events

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.TracksInfo
import app.player.state.ContentState
import com.telvilia.couplayplayer.view.CpPlayerControl
import logging.Logger
import player.command.Timestamped
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

/**
 * Logs [PlayerEventListener] callbacks according to the configured [LogLevel].
 */
class PlayerLogger(private val logLevel: LogLevel = LogLevel.Ignore, private var prefix: String = "[CpTimberTracker] ") :
    NoOpPlayerEventListener() {
    /**
     * Ignore writes nothing. Debug uses debug output. ErrorSimple uses error output. Error also
     * adds the seeking flag of playerInfo on its own line.
     */
    enum class LogLevel {
        Ignore,
        Debug,
        ErrorSimple,
        Error
    }

    override fun onTrackChanged(sessionInfo: SessionInfo, playerInfo: PlayerInfo, tracksInfo: TracksInfo) {
        error("onTrackChanged", playerInfo)

        // Adds one line per track group, showing only whether it is supported. An empty group list
        // adds no lines.
        tracksInfo.trackGroupInfos.forEach {
            error("-- isSupported : ${it.isSupported}")
        }
    }

    override fun onViewStart(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        error("onViewStart", playerInfo)
    }

    override fun onSeek(sessionInfo: SessionInfo, playerInfo: PlayerInfo, from: Long, to: Long, reason: Int) {
        error("onSeek $from->$to ($reason)", playerInfo)
    }

    override fun onVideoSizeChanged(sessionInfo: SessionInfo, width: Int, height: Int) {
        // No playerInfo is passed, so at the Error level this line shows isSeeking as null.
        error("onVideoSizeChanged - $width, $height")
    }

    override fun onViewResume(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        error("onViewResume", playerInfo)
    }

    override fun onAction(sessionInfo: SessionInfo, action: Timestamped, playerInfo: PlayerInfo, value: ContentState) {
        // Only the action's runtime class name is logged, so two actions of the same type differ
        // only by their timestamp.
        error("action : ${action::class.java.simpleName} - ${action.timestamp}", playerInfo)
    }

    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        previousState: PlayerState?,
        playerState: PlayerState
    ) {
        // When there is no previous state, the left side of the arrow prints null.
        error(
            ">> Player state change [${previousState?.let { it::class.java.simpleName }} ---> ${playerState::class.java.simpleName}]",
            playerInfo
        )
    }

    override fun onViewPause(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        error("onViewPause", playerInfo)
    }

    override fun onError(sessionInfo: SessionInfo, playerInfo: PlayerInfo, error: PlaybackException) {
        error("onError ${error.message}", playerInfo)
    }

    override fun onViewDestroy(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        error("onViewDestroy", playerInfo)
    }

    override fun onSideEffect(sessionInfo: SessionInfo, sideEffect: SideEffect, playerInfo: PlayerInfo, value: ContentState) {
        error(">> SideEffect ${sideEffect::class.java.simpleName}", playerInfo)
    }

    override fun onViewCreate(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        error("onViewCreate", playerInfo)
    }

    override fun onAttachedViewChanged(sessionInfo: SessionInfo, playerInfo: PlayerInfo, view: CpPlayerControl?) {
        // A null view prints null for its id. The message also embeds playerInfo as text.
        error("onAttachedViewChanged ${view?.getId()} ${playerInfo}", playerInfo)
    }

    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?
    ) {
        // A missing previous state or a missing contentMeta prints null for its class name or id.
        error(
            ">> Content state change " +
                "[${previousState?.let { it::class.java.simpleName }}(${previousState?.contentMeta?.id})---> " +
                "${contentState::class.java.simpleName}(${contentState.contentMeta?.id})]",
            playerInfo
        )

    }

    override fun onViewStop(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {
        error("onViewStop", playerInfo)
    }

    /**
     * Despite its name, this writes through Logger.debug at the Debug level. With the default
     * prefix, Debug writes "[CpTimberTracker] onViewStop", and ErrorSimple inserts one more space
     * before the message.
     */
    private fun error(msg: String, playerInfo: PlayerInfo? = null) {
        when (logLevel) {
            LogLevel.Debug -> Logger.debug("$prefix$msg")
            LogLevel.ErrorSimple -> Logger.error("$prefix $msg")
            LogLevel.Error -> Logger.error("$prefix\n isSeeking: ${playerInfo?.isSeeking}\n $msg")
            else -> {}
        }
    }
}
