/*
 * Holds three optional dates: start, end, and when the on-demand version becomes available.
 */
package app.content2

import java.util.Date

data class ScheduleInfo(
    val startAt: Date?,
    val endAt: Date?,
    val vodAvailableAt: Date?
){
    override fun toString(): String {
        return "ScheduleInfo(startAt=$startAt, endAt=$endAt, vodAvailableAt=$vodAvailableAt)"
    }
}
