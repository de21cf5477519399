/*
 * Closed set of UI states for event finding: success carries Metadata2, failure carries ErrorInfo,
 * so a Kotlin when can match both exhaustively.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState
import app.metadata.Metadata2
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class BrowserUiState : UiState {
    data class EventFindingCompleted(val playMetadata: Metadata2) : BrowserUiState()
    data class EventFindingError(val errorInfo: ErrorInfo) : BrowserUiState()
}
