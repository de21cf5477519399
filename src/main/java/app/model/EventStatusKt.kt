/*
 * Derives an event's phase from its start and end times in epoch milliseconds. A null time counts
 * as 0, so an event without times reads "ENDED" for any positive current time.
 */
package app.model

import java.util.Date

fun Event2.eventStatusAt(currentTime: Long): String {
    val startAtTime = startAt?.time ?: 0
    if (currentTime < startAtTime) return "UPCOMING"

    val endAtTime = endAt?.time ?: 0
    // With start 1000 and end 2000, a time of 500 gives UPCOMING, 1000 and 2000 give LIVE, and
    // 2001 gives ENDED.
    val isLive = currentTime <= endAtTime && startAtTime <= currentTime
    if (isLive) return "LIVE"

    return "ENDED"
}

fun Event2.isLive(): Boolean {
    val status = eventStatusAt(Date().time)
    return status == "LIVE"
}

fun Event2.isUpcoming(): Boolean {
    val status = eventStatusAt(Date().time)
    return status == "UPCOMING"
}
