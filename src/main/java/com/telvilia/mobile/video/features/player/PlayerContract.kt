package com.telvilia.mobile.video.features.player

import app.base.UiState

/**
 * What a screen hosting a player answers to the player: its playback and controller callbacks,
 * its screen state and closing.
 */
interface PlayerContract {
    /** The player's last playback state, as the player's Int constants. */
    var playbackState: Int
    fun onPlayerStateChanged(playerState: Int, reason: Int)
    fun toggleOrientation()
    fun onPlayingChanged(isPlaying: Boolean, useController: Boolean)
    fun onControllerVisibilityChanged(useController: Boolean)
    fun onPlaybackCompleted()
    fun togglePlayPause()
    fun onAutoSkipChanged(playerRequest: Boolean, autoSkip: Boolean)
    fun isPreviewPlayer(): Boolean
    fun isMiniPlayerMode(): Boolean
    fun onPlayerClick()
    fun getUIViewState(): UiState?
    fun closePlayer(closeLive: Boolean, useFinishAndRemoveTask: Boolean)
}
