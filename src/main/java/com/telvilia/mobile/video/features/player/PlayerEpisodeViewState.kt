package com.telvilia.mobile.video.features.player

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

/** What the player's episode came to, as PlayerViewModel.getEpisodeState posts it. */
sealed class PlayerEpisodeViewState : UiState {
    /** The episode could not be played: [errorInfo] tells why. */
    data class PlayerErrorInfo(val errorInfo: ErrorInfo) : PlayerEpisodeViewState()
}
