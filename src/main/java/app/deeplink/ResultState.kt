package app.deeplink

import app.base.UiState

/**
 * Only loading and failure are modelled. No success state exists here.
 */
sealed class ResultState : UiState {
    object Loading :
        ResultState()

    object Failed :
        ResultState()
}
