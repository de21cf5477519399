/*
 * Supplies a PlayerEventListener whose overrides all have empty bodies, so an open subclass
 * overrides only the events it needs and inherits silent handling for the rest. No state is held,
 * so calls in any order have no effect here.
 */
package app.player.events

import app.content2.ContentMeta
import app.player.state.ContentState
import com.telvilia.couplayplayer.view.CpPlayerControl
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.TracksInfo
import player.command.Timestamped
import player.state.PlayerInfo
import player.state.SessionInfo
import player.state2.PlayerState

/**
 * Default No Op Implementation
 */
open class NoOpPlayerEventListener : PlayerEventListener {
    override fun onAction(sessionInfo: SessionInfo, action: Timestamped, playerInfo: PlayerInfo, value: ContentState) {

    }

    override fun onAttachedViewChanged(sessionInfo: SessionInfo, playerInfo: PlayerInfo, playerControl: CpPlayerControl?) {

    }

    override fun onContentError(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        exception: Exception,
    ) {

    }

    override fun onContentLoaded(sessionInfo: SessionInfo, contentMeta: ContentMeta?, playerInfo: PlayerInfo) {

    }

    /**
     * PlayerStateTrackerListener sends this about once a second while playback runs. Position and
     * duration are read in the same main-thread step, so both describe the same moment.
     */
    override fun onContentProgress(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentMeta: ContentMeta?,
        playingPosition: Long,
        duration: Long,
    ) {

    }

    /**
     * Here the previous content state and the player state may both be null, so an override must
     * handle both cases.
     */
    override fun onContentStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        previousContentState: ContentState?,
        contentState: ContentState,
        playerState: PlayerState?,
    ) {

    }

    override fun onError(sessionInfo: SessionInfo, playerInfo: PlayerInfo, error: PlaybackException) {

    }

    /**
     * This mirrors onContentStateChanged: here the previous player state is nullable while the
     * current one is not.
     */
    override fun onPlayerStateChanged(
        sessionInfo: SessionInfo,
        playerInfo: PlayerInfo,
        contentState: ContentState,
        previousPlayerState: PlayerState?,
        playerState: PlayerState,
    ) {

    }

    /**
     * Positions are in milliseconds. PlayerStateTrackerListener passes reason on unchanged from
     * ExoPlayer's position-discontinuity callback.
     */
    override fun onSeek(sessionInfo: SessionInfo, playerInfo: PlayerInfo, oldPositionMs: Long, newPositionMs: Long, reason: Int) {

    }

    override fun onSideEffect(sessionInfo: SessionInfo, sideEffect: SideEffect, playerInfo: PlayerInfo, value: ContentState) {

    }

    override fun onTrackChanged(sessionInfo: SessionInfo, playerInfo: PlayerInfo, tracksInfo: TracksInfo) {

    }

    /**
     * Unlike the two state-change callbacks, this one gets no PlayerInfo, and both previous states
     * may be null while both current ones are required.
     */
    override fun onTransition(
        sessionInfo: SessionInfo,
        previousContentState: ContentState?,
        previousPlayerState: PlayerState?,
        contentState: ContentState,
        playerState: PlayerState,
    ) {

    }

    override fun onVideoSizeChanged(sessionInfo: SessionInfo, width: Int, height: Int) {

    }

    override fun onViewCreate(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {

    }

    override fun onViewDestroy(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {

    }

    override fun onViewPause(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {

    }

    override fun onViewResume(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {

    }

    override fun onViewStart(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {

    }

    override fun onViewStop(sessionInfo: SessionInfo, playerInfo: PlayerInfo) {

    }

}
