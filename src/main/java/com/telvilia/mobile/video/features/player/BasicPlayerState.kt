/*
 * Three singleton UI states for a player, kept as a closed set: stopped, loading or idle.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState

sealed class BasicPlayerState : UiState {
    object StoppedState : BasicPlayerState()
    object LoadingState : BasicPlayerState()
    object IdleState : BasicPlayerState()
}
