package com.telvilia.mobile.video.features.loading

import app.base.UiState

/**
 * Sealed state for loading flow.
 */
sealed class LoadingState : UiState {
    /**
     * resendState replaces Loading with Resumed when it is still the current value; other states
     * are re-emitted unchanged.
     */
    object Loading : LoadingState()
    object Resumed : LoadingState()
    object LoggedIn : LoadingState()
    object ProfileReady : LoadingState()
    object Default : LoadingState()
    object PendingDeepLink : LoadingState()
    object Home : LoadingState()
    object LoggedOut : LoadingState()
    // The device check failed.
    object Blocked : LoadingState()
    // The installed version must be updated.
    object UpdateRequired : LoadingState()
}
