/*
 * UI load states: idle, empty, error with details, or loaded results flagged as first page or not.
 */
package app.video.upcoming

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class LoadResult : UiState {
    object Idle : LoadResult()
    object Empty : LoadResult()
    data class Error(val errorInfo: ErrorInfo) : LoadResult()
    data class ResultLoaded(val isFirstPage: Boolean) : LoadResult()
}
