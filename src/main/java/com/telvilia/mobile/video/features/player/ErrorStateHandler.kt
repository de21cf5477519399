/*
 * Shows an error banner by posting an error state, built from the given error info, to the model's
 * banner live data.
 */
package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.MediaItem2

/**
 * Error 상태만 표시
 */
class ErrorStateHandler(
    private val model: LivePlayerViewModel,
) {
    fun showError(
        errorInfo: ErrorInfo,
        _liveContent: MediaItem2,
        _trackId: String,
        viewModel: LivePlayerViewModel,
    ) {
        // Only errorInfo is read; the other arguments are ignored and both flags are fixed.
        model.bannerLiveData.value = PlayerState.Error(errorInfo, true, false)
    }
}
