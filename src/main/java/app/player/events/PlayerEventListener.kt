/*
 * Declares the callbacks that report playback events to observers: view lifecycle, content and
 * player state changes, seeks, progress, track changes, errors, actions and side effects. Every
 * callback receives the SessionInfo, and most also receive the current PlayerInfo, so an
 * implementation can tie each event to its session. PlayerLogger implements this interface through
 * NoOpPlayerEventListener and overrides only some callbacks.
 */
package app.player.events

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.TracksInfo
import app.content2.ContentMeta
import app.player.state.ContentState
import com.telvilia.couplayplayer.view.CpPlayerControl
import player.command.Timestamped
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

interface PlayerEventListener {
    fun onContentError(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        error: Exception
    )

    fun onViewStart(sessionInfo: SessionInfo, playerInfo: PlayerInfo)

    fun onSeek(sessionInfo: SessionInfo, playerInfo: PlayerInfo, from: Long, to: Long, reason: Int)

    /**
     * This callback has no PlayerInfo, unlike most others here.
     */
    fun onVideoSizeChanged(sessionInfo: SessionInfo, width: Int, height: Int)

    fun onViewResume(sessionInfo: SessionInfo, playerInfo: PlayerInfo)

    /**
     * PlayerLogger logs only the action's class name and timestamp.
     */
    fun onAction(sessionInfo: SessionInfo, action: Timestamped, playerInfo: PlayerInfo, value: ContentState)

    /**
     * previousState may be null. PlayerLogger then prints null as the old state.
     */
    fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        previousState: PlayerState?,
        playerState: PlayerState
    )

    /**
     * contentMeta is nullable here and in onContentLoaded, so implementations must handle it being
     * absent.
     */
    fun onContentProgress(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentMeta: ContentMeta?,
        position: Long,
        duration: Long
    )

    fun onTrackChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        tracksInfo: TracksInfo
    )

    fun onContentLoaded(sessionInfo: SessionInfo, contentMeta: ContentMeta?, playerInfo: PlayerInfo)

    fun onViewPause(sessionInfo: SessionInfo, playerInfo: PlayerInfo)

    fun onError(sessionInfo: SessionInfo, playerInfo: PlayerInfo, error: PlaybackException)

    fun onViewDestroy(sessionInfo: SessionInfo, playerInfo: PlayerInfo)

    /**
     * This callback gives the previous and current content and player states together, while
     * onPlayerStateChanged and onContentStateChanged each report one side.
     */
    fun onTransition(
        sessionInfo: SessionInfo,
        previousContentState: ContentState?,
        previousPlayerState: PlayerState?,
        contentState: ContentState,
        playerState: PlayerState
    )

    fun onSideEffect(sessionInfo: SessionInfo, sideEffect: SideEffect, playerInfo: PlayerInfo, value: ContentState)

    fun onViewCreate(sessionInfo: SessionInfo, playerInfo: PlayerInfo)

    /**
     * The view may be null, and implementations must allow for that.
     */
    fun onAttachedViewChanged(sessionInfo: SessionInfo, playerInfo: PlayerInfo, view: CpPlayerControl?)

    /**
     * playerState may be null here, unlike in onPlayerStateChanged.
     */
    fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?
    )

    fun onViewStop(sessionInfo: SessionInfo, playerInfo: PlayerInfo)
}
