/*
 * Calendar load states emitted by the event source: loading, failure with error details, loaded
 * content, or no events.
 */
package app.calendar

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CalendarState {
    object Loading : CalendarState()
    class Error(private val errorInfo: ErrorInfo) : CalendarState()
    class Content(val calendarStatus: CalendarStatus?) : CalendarState()
    object Empty : CalendarState()
}
