/*
 * UI states for a list of downloaded tickets, covering idle, refreshing, loading, failed, empty,
 * new-badge, loaded-page and update-finished cases.
 */
package com.telvilia.mobile.video.features.download

import app.base.UiState
import app.ticket2.DownloadedTicketListResponse

sealed class ListState : UiState {
    object Idle : ListState()
    object Refreshing: ListState()
    object Loading : ListState()
    object Failed : ListState()
    object Empty : ListState()
    object NewBadgeAvailable : ListState()
    /**
     * The isFirstPage flag travels with each loaded list, and historyVisitedItems is a mutable
     * list, so holders share one list that can change after the state is emitted.
     */
    data class isLoaded(val list: List<DownloadedTicketListResponse>, val isFirstPage: Boolean, val historyVisitedItems: MutableList<String>) : ListState()
    data class LoadUpdateDataFinished(val list: List<DownloadedTicketListResponse>): ListState()
}
