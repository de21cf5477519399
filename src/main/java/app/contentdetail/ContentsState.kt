/*
 * UI state for a Content list: Idle with no data, the loaded list, or an ErrorInfo describing a
 * failure.
 */
package app.contentdetail

import app.base.UiState
import app.model.Content
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ContentsState : UiState {
	object Idle : ContentsState()
	data class ContentsLoaded(val contents: List<Content>) : ContentsState()
	data class Error(val errorInfo: ErrorInfo) : ContentsState()
}
