/*
 * Selects, finds and orders live schedule entries by channel and by release and expiry time.
 */
package com.telvilia.mobile.video.features.player.helpers

import app.model.LiveContent
import java.util.Date

object ScheduleFilter {
    fun filterByChannelId(schedules: List<LiveContent>, chId: String): List<LiveContent> {
        val filtered = mutableListOf<LiveContent>()
        for (schedule in schedules) {
            // Entries with null channels are dropped, and the input order is kept.
            if (schedule.channels?.any { it.channelId == chId } == true) {
                filtered.add(schedule)
            }
        }
        return filtered
    }

    /**
     * The range is inclusive at both ends, and the first match in list order wins. With no release
     * date and an expiry at t, any time up to t matches; with no expiry the end is 0, so no
     * positive time matches.
     */
    fun findCurrentSchedule(schedules: List<LiveContent>, currentDateTime: Date): LiveContent? {
        // Missing start or end dates count as 0
        return schedules.firstOrNull { currentDateTime.time in (it.releaseDate?.time ?: 0L)..(it.expiry?.time ?: 0L) }
    }

    fun sortByStartTime(schedules: List<LiveContent>): List<LiveContent> {
        return schedules.sortedWith(StartTimeComparator())
    }

    class StartTimeComparator : Comparator<LiveContent> {
        /**
         * compareValues puts null release dates first, and sortedWith is stable, so entries with
         * equal dates keep their input order.
         */
        override fun compare(v1: LiveContent, v2: LiveContent): Int = compareValues(v1.releaseDate, v2.releaseDate)
    }
}
