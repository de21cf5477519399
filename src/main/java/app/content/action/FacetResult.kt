/*
 * Models the states of a facet list load: loading, refreshing, idle, an error carrying ErrorInfo,
 * or a loaded result.
 */
package app.content.action

import app.model.Facet
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class FacetResult {
    data class ErrorResult(val errorInfo: ErrorInfo) : FacetResult() {
        override fun toString(): String {
            return "Error(errorInfo=$errorInfo)"
        }
    }

    object RefreshingFacets : FacetResult()

    object IdleFacets : FacetResult()

    /**
     * isFirstPage separates a first-page load from later pages, and facets may be null.
     */
    data class ResultLoaded(val facets: Facet?, val isFirstPage: Boolean, val targetScrollIndex: Int) : FacetResult()

    object LoadingFacets : FacetResult()
}
