/*
 * Result states for a login flow exposed as UiState, from Pending through Success, Error,
 * Dismissed, or NewCode carrying a code string.
 */
package com.telvilia.mobile.video.features.login

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class LoginResult : UiState {
    object Pending : LoginResult()
    data class Error(val errorInfo: ErrorInfo) : LoginResult()
    object Success : LoginResult()
    object Dismissed : LoginResult()
    data class NewCode(val code: String) : LoginResult()
}
