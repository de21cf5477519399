/*
 * Turns the player's content states into visibility events on the manager. Every state is logged
 * first. Loaded, failed and playing states each post one event, and any other state posts nothing.
 * Collection goes through emit, which hands each value to emitContentState.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityEvent
import app.player.state.ContentState
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class ContentStateCollector(
    private val manager: CpVisibilityStateManager,
) : FlowCollector<ContentState> {

    override suspend fun emit(value: ContentState) {
        emitContentState(value)
    }

    suspend fun emitContentState(
        state: ContentState
    ) {
        Logger.log("Visibility content state: $state")

        when (state) {
            is ContentState.Loaded -> {
                manager.post(VisibilityEvent.ContentChanged)
            }
            is ContentState.Failed -> {
                manager.post(VisibilityEvent.ContentLoaded)
            }
            is ContentState.Playing -> {
                manager.post(VisibilityEvent.ContentStateChanged(state))
            }

            else -> {
            }
        }
    }
}
