/*
 * Pairs a date with mutable focused and selectable flags and a granularity.
 */
package app.model

import java.util.Date

data class CalendarItem(
    val date: Date,
    var focused: Boolean = false,
    var selectable: Boolean = false,
    var type: ScheduleGranularity = ScheduleGranularity.DAY)
