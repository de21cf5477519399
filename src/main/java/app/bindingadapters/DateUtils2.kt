/*
 * Holds date helpers. They check whether an epoch time falls in the current year, read the current
 * calendar year, and build a Date that is a given number of days after now.
 */
package app.bindingadapters

import app.util.toDatePlusDays
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

object DateUtils2 {
    /**
     * Whether the UTC year of the target time equals the current year.
     */
    fun isSameYear(targetDateMillis: Long) = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(targetDateMillis), ZoneId.of("UTC")
    ).year == currentYear()

    fun currentYear() = Calendar.getInstance().get(Calendar.YEAR)

    fun dateAfterDays(plusDay: Long = 0L): Date {
        val time = LocalDateTime.now()
        return time.toDatePlusDays(plusDay)
    }

}
