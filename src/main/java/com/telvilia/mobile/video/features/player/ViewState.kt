package com.telvilia.mobile.video.features.player

import player.state2.PlayerState

/**
 * What a player screen shows: the content with the player's current state, or the error that
 * stopped it.
 */
sealed class ViewState {
    data class Content(val playerState: PlayerState) : ViewState()

    data class Error(val exception: Exception) : ViewState()
}
