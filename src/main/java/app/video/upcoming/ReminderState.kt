/*
 * Reminder states for the UI: idle, a reminder updated or failed for one content id, a general
 * error, or a map of reminder flags keyed by content id.
 */
package app.video.upcoming

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ReminderState : UiState {
    object Idle : ReminderState()

    data class Updated(
        val action: String = "",
        val reminder: Boolean,
        val firstLoad: Boolean = false,
        val contentId: String
    ) : ReminderState()

    /**
     * Keeps the attempted reminder value and content id alongside the error.
     */
    data class UpdateFailed(
        val action: String = "",
        val reminder: Boolean,
        val contentId: String,
        val errorInfo: ErrorInfo,
        val firstLoad: Boolean = false
    ) : ReminderState()
    data class Error(val errorInfo: ErrorInfo) : ReminderState()
    data class BulkReminderStatus(val reminderStatus: Map<String, Boolean>) : ReminderState()
}
