/*
 * UI states for setting up a download ticket, from start and cancellation through init success,
 * loaded tickets, and separate init and load errors.
 */
package com.telvilia.mobile.video.features.download

import app.base.UiState
import app.ticket2.DownloadTicketInitResponse
import app.ticket2.DownloadTicketResponse
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class TicketState: UiState {
    object Started : TicketState()
    object Cancelled: TicketState()
    /**
     * Carries the scheduleId alongside the init response so both reach the observer together.
     */
    data class DownloadInitSuccess(val data: DownloadTicketInitResponse, val scheduleId: String) : TicketState()
    data class ErrorDownloadInitTicket(val error: ErrorInfo) : TicketState()
    data class DataLoaded(val data: List<DownloadTicketResponse>) : TicketState()
    data class ErrorDownloadTicket(val error: ErrorInfo) : TicketState()
}
