/*
 * UI state that is either Idle or a loaded MediaItem2 list; it has no error case.
 */
package app.contentdetail

import app.base.UiState
import app.model.MediaItem2

sealed class ListState : UiState {
	object Idle : ListState()
	data class ContentsLoaded(val contents: List<MediaItem2>) : ListState()
}
