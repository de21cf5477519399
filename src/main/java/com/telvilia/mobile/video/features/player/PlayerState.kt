package com.telvilia.mobile.video.features.player

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.content3.MediaType

sealed class PlayerState : UiState {

    /**
     * previousState holds the state shown before this one; null when there is none.
     */
    data class PlayState(
        val isLive: Boolean,
        val previousState: PlayerState? = null,
    ) : PlayerState()

    data class UpcomingState(
        val imageUrl: String? = null
    ) : PlayerState()

    data class BreakTimeState(
        val adsType: MediaType,
        val imageUrl: String?,
        val videoAdsUrl: String?
    ) : PlayerState()

    data class BlackoutState(
        val imageUrl: String? = null
    ) : PlayerState()

    data class EndedState(
        val imageUrl: String? = null
    ) : PlayerState()

    /**
     * shouldSendToAnalytic and isPlayerError are independent flags, so any combination of the two
     * is allowed.
     */
    data class Error(
        val errorInfo: ErrorInfo,
        val shouldSendToAnalytic: Boolean,
        val isPlayerError: Boolean,
        val blackoutImageUrl: String? = null
    ) : PlayerState()
}
