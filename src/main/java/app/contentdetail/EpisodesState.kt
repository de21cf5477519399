/*
 * UI states for an episode list: loading, idle, a failure with error info, or loaded contents
 * together with their append range, sort order and all-season flag.
 */
package app.contentdetail

import app.base.UiState
import app.content3.SortOrder
import app.model.Content
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class EpisodesState : UiState {
    object Loading : EpisodesState()
    object Idle : EpisodesState()
    data class Error(val errorInfo: ErrorInfo) : EpisodesState()
    data class EpisodesLoaded(
        val contents: List<Content>,
        val appendStartIndex: Int,
        val appendListSize: Int,
        val orderBy: SortOrder,
        val isAllSeason: Boolean,
    ) : EpisodesState()
}
