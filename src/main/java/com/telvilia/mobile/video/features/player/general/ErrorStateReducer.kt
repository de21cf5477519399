/*
 * Moves the player view model into an error state for any error except code USR-2106, keeping the
 * current view state and the given content, then posts a dismiss action.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerAction2
import app.content4.PlayerState
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo

internal class ErrorStateReducer(
    private val viewModel: GeneralPlayerViewModel,
    private val playContent: MediaItem2
) {
    fun handleErrorState(errorInfo: ErrorInfo) {
        when (errorInfo.code) {
            "USR-2106" -> {
                // this error code leaves the state unchanged
            }
            else -> {
                val state = viewModel.states.value
                // States that are not PlayerState are left alone, so neither the error state nor
                // the dismiss action is produced.
                if (state is PlayerState) {
                    viewModel.setState(
                        PlayerState.ErrorState(
                            playerViewState = state.playerViewState,
                            errorInfo = errorInfo,
                            content = playContent
                        )
                    )
                    viewModel.postAction(PlayerAction2.DismissAction)
                }
            }
        }
    }
}
