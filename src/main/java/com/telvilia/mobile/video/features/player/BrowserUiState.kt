package com.telvilia.mobile.video.features.player

import app.base.UiState
import metadata.PlayMetadata
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Sealed with two cases, so a when over it is exhaustive.
 */
sealed class BrowserUiState : UiState {
    data class EventFindingCompleted(val playMetadata: PlayMetadata) : BrowserUiState()
    data class EventFindingError(val errorInfo: ErrorInfo) : BrowserUiState()
}
