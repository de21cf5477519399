/*
 * Maps each player state to a visibility event on the manager, and records the content duration
 * there the first time a state reports playing. Idle, playing, ended and paused states each post
 * one event. Other states post nothing and only reach the duration check.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import player.state2.PlayerState

class PlayerStateCollector(
    private val manager: CpVisibilityStateManager,
    private val scope: CoroutineScope,
) : FlowCollector<PlayerState> {

    override suspend fun emit(value: PlayerState) {
        emitPlayerState(value)
    }

    suspend fun emitPlayerState(
        state: PlayerState
    ) {
        when (state) {
            is PlayerState.Idle -> {
                manager.post(VisibilityEvent.Reset)
            }

            is PlayerState.Playing -> {
                // Missing player info reports position and duration as 0, so a null playerInfo
                // gives PlayingState(0, 0).
                manager.post(
                    VisibilityEvent.PlayingState(
                        playingPosition = state.playerInfo?.playingPosition ?: 0L,
                        duration = state.playerInfo?.duration ?: 0L,
                    )
                )
            }

            is PlayerState.Ended -> {
                manager.post(VisibilityEvent.PlaybackFailed)
            }

            is PlayerState.Paused -> {
                manager.post(VisibilityEvent.BufferingStarted)
            }

            else -> {
            }
        }

        // Remember the duration once, the first time playback is reported
        if (manager.contentDuration == null && state.isPlaying()) {
            // A null playerInfo stores 0 here, and 0 still counts as remembered, so later states
            // with a real duration never replace it. watchNextEnd starts equal to this same value.
            manager.contentDuration = state.playerInfo?.duration ?: 0L
            manager.watchNextEnd = manager.contentDuration

        }
    }
}
