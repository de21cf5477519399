/*
 * Models the episode search UI as either Idle or a ResultState that holds popular content, the
 * search keyword, results, paging, an error and a loading flag. The predicates combine these
 * fields to choose which view case to show.
 */
package com.telvilia.mobile.video.features.contentdetail.episode

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.Content
import app.util.isPositive

sealed class EpisodeSearchState : UiState {
    object Idle : EpisodeSearchState()

    data class ResultState(
        val popularContent: List<Content>? = null,
        val searchKeyword: String? = null,
        val searchResult: List<Content>? = null,
        val currentPage: Int? = null,
        val totalPages: Int? = null,
        val errorInfo: ErrorInfo? = null,
        val isLoading: Boolean = false,
        val isEndOfSeries: Boolean = false,
    ) : EpisodeSearchState() {
        fun isEmpty() = !popularContent.isNullOrEmpty() && searchResult.isNullOrEmpty() && searchKeyword.isNullOrEmpty()
        /**
         * True only when totalPages is positive and equals currentPage; for example, page 3 of 3
         * is true, while a null totalPages is false.
         */
        fun isLastPage() = totalPages.isPositive() && (currentPage == totalPages)
        fun hasError() = popularContent.isNullOrEmpty() && errorInfo != null
        fun hasSearchResult() = !popularContent.isNullOrEmpty() && searchResult.isNullOrEmpty() && errorInfo == null && !searchKeyword.isNullOrEmpty()
        fun hasSearchResultError() = !popularContent.isNullOrEmpty() && searchResult.isNullOrEmpty() && errorInfo != null
    }
}
