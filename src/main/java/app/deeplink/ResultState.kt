package app.deeplink

import app.base.UiState

/**
 * Loading, then loaded or failed.
 */
sealed class ResultState : UiState {
    object Loading :
        ResultState()

    object Loaded :
        ResultState()

    object Failed :
        ResultState()
}
