/*
 * Formats durations and clock times and compares dates against the current instant. formatClock
 * reuses one StringBuilder and Formatter, clearing the builder before each call.
 */
package app.time

import java.time.Instant
import java.util.Date
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

object  TimeFormatter {
    private val builder = StringBuilder()

    private val formatter = Formatter(builder, Locale.US)

    /**
     * Example: 3725 s splits into 1 h, 2 min and 5 s.
     */
    private fun splitHms(totalSeconds: Long): Triple<Int, Int, Int> {
        val hours = (totalSeconds / 3600).toInt()
        val minutes = ((totalSeconds % 3600) / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()
        return Triple(hours, minutes, seconds)
    }

    fun formatDurationKo(second: Long): String {
        val (hours, minutes, seconds) = splitHms(second)
        return when {
            // Seconds are dropped once minutes or hours are present. For 300 s the result starts
            // with a space before the minute part, and 45 s uses the seconds form.
            minutes > 0 || hours > 0 -> {
                "${if(hours > 0) "%d시간".format(hours) else ""} ${if(minutes > 0) "%d분".format(minutes) else ""}"
            }
            else -> {
                "%d초".format(seconds)
            }
        }
    }

    /**
     * Both bounds are exclusive, so the exact start or end instant returns false.
     */
    fun isNowBetween(startDate: Date, endDate: Date): Boolean {
        val now = Instant.now()
        return now.isAfter(startDate.toInstant()) && now.isBefore(endDate.toInstant())
    }

    fun formatClock(timeMs: Long): String {
        val sign = when {
            timeMs < 0 -> "-"
            else -> ""
        }

        // Adding 500 rounds to the nearest second: -61500 ms becomes 62 s and prints -01:02.
        val totalSeconds = (abs(timeMs) + 500) / 1000

        val seconds = (totalSeconds % 60)
        val minutes = (totalSeconds / 60 % 60)
        val hours = totalSeconds / 3600

        builder.setLength(0)

        // Hours appear only when nonzero: 3723400 ms prints 1:02:03.
        val result = when (hours) {
            0L -> formatter.format("%s%02d:%02d", sign, minutes, seconds)
            else -> formatter.format("%s%d:%02d:%02d", sign, hours, minutes, seconds)
        }.toString()
        return result
    }

    fun isStartInFuture(startDate: Date): Boolean {
        return Instant.now().isBefore(startDate.toInstant())
    }
}
