/*
 * Gson model for sports calendar events with optional calendar pagination.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SportsCalendar(
    @SerializedName("data")
    var events: List<Event2>?,
    @SerializedName("pagination")
    var pagination: CalendarEventPagination? = null
)
