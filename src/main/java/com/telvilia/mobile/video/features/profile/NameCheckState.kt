/*
 * UI states for a name check: a failure carrying error details, or a result saying whether
 * profanity was found.
 */
package com.telvilia.mobile.video.features.profile

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class NameCheckState : UiState {
    data class Error(val errorInfo: ErrorInfo) : NameCheckState()

    data class Updated(val hasProfanity: Boolean) : NameCheckState()
}
