package features.search

import app.content5.SearchGroup
import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * States of the search screen: idle landing, a search under way, its grouped or paged results,
 * nothing found, and failures.
 */
sealed class SearchUiState : UiState {

    object Idle : SearchUiState()

    /** The keyword was cleared, so there is nothing to search for. */
    object Empty : SearchUiState()

    /** The first page of a search came back without items. */
    object NoResults : SearchUiState()

    data class Searching(val query: String) : SearchUiState()

    /** The keyword the results below belong to. */
    data class Keyword(val query: String) : SearchUiState()

    /**
     * Results arrived: the groups of a keyword search (isGroupResult), or a page of one group's
     * items. searchId is the id the server gave this result.
     */
    data class Loaded(
        val isFirstPage: Boolean,
        val totalCount: Int,
        val searchId: String,
        val isGroupResult: Boolean = false,
        val groups: List<SearchGroup> = emptyList()
    ) : SearchUiState()

    data class Failed(val reason: String) : SearchUiState()

    data class Error(val errorInfo: ErrorInfo) : SearchUiState()
}
