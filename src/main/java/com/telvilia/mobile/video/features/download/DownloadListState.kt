/*
 * UI state for a download ticket list: either loaded with ticket responses or empty.
 */
package com.telvilia.mobile.video.features.download

import app.base.UiState
import app.ticket2.DownloadTicketResponse

sealed class DownloadListState : UiState {
    data class Loaded(val list: List<DownloadTicketResponse>) : DownloadListState()
    object Empty : DownloadListState()
}
