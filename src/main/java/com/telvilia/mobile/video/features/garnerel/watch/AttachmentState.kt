package com.telvilia.mobile.video.features.garnerel.watch

import app.model.Content
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Outcome of choosing the room's default episode: the chosen episode, or the error that stopped
 * the episode list from loading.
 */
sealed class AttachmentState {
    data class ControlListener(val content: Content) : AttachmentState()
    data class ConfirmDialogBuilder(val errorInfo: ErrorInfo) : AttachmentState()
}
