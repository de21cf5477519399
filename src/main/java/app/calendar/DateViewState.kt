/*
 * Represents date selection as loading, idle, selected with an untyped status, or failed.
 */
package app.calendar

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class DateViewState {
    object DateLoading : DateViewState()
    object DateIdle : DateViewState()
    class DateSelected(dateStatus: Any?) : DateViewState()
    class DateError(private val errorInfo: ErrorInfo) : DateViewState()
}
