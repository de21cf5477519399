/*
 * Models the collection screen's view states: loading, an error carrying its ErrorInfo, no
 * results, or a loaded page with optional facets, a first-page flag, a track id and a title.
 */
package app.category

import app.base.UiState
import app.model.Facet
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CollectionState : UiState {
    // Loading state, shows the list placeholder
    object Loading : CollectionState()

    // Error state
    data class Error(val errorInfo: ErrorInfo) : CollectionState()

    // Empty state
    object Empty : CollectionState()

    data class ResultLoaded(
        val facets: Facet? = null,
        val isFirstPage: Boolean,
        val trackId: String = "",
        val title: String? = ""
    ) : CollectionState()
}
