/*
 * Lists the states a profile load can be in; the last two carry a retry time or the error details.
 */
package profile

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ProfileLoadState : UiState {
    object Idle : ProfileLoadState()
    object Retry : ProfileLoadState()
    object Loading : ProfileLoadState()
    data class TooManyFailedAttempt(val retryTime: Int) : ProfileLoadState()
    data class Error(val errorInfo: ErrorInfo) : ProfileLoadState()
}
