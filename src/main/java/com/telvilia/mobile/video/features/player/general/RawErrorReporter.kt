/*
 * Puts the player into an error state with the fixed code AN-PGO-RAW, keeping the current view
 * state and content, and posts a dismiss action; nothing happens unless the current state is a
 * PlayerState.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerAction2
import app.content4.PlayerState
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo

internal class RawErrorReporter(
    private val viewModel: GeneralPlayerViewModel,
    private val playContent: MediaItem2
) {
    fun invoke() {
        val state = viewModel.states.value
        if (state is PlayerState) {
            viewModel.setState(
                PlayerState.ErrorState(
                    playerViewState = state.playerViewState,
                    errorInfo = ErrorInfo(code = "AN-PGO-RAW"),
                    content = playContent
                )
            )
            viewModel.postAction(PlayerAction2.DismissAction)
        }
    }
}
