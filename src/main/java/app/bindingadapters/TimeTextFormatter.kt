/*
 * Formats a duration as localized hour, minute and second text from string resources.
 * formatTimeText parses a Kotlin Duration string such as "PT1H30M" or "1h 30m" into milliseconds
 * and hands it to formatDuration. A null context or an unparseable string returns the input
 * unchanged.
 */
package app.bindingadapters

import android.content.Context
import com.telvilia.mobile.play.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

object TimeTextFormatter {
    fun formatTimeText(context: Context?, timeText: String): String = context
        ?.let {
            // A zero duration gives "" from formatDuration, and that blank is returned rather than
            // the original text.
            Duration.parseOrNull(timeText)?.inWholeMilliseconds?.let { formatDuration(context, it) }
        } ?: timeText

    /**
     * Hours are not capped at 24. For 5,430,000 ms, hour is 1, minute is 30 and seconds is 30, but
     * seconds are dropped because an hour is present. For 45,000 ms, only the seconds part
     * appears. Negative or sub-second values give "".
     */
    fun formatDuration(context: Context?, time: Long): String {
        if (context == null)
            return ""

        var duration = ""

        val hour = TimeUnit.MILLISECONDS.toHours(time)
        val minute = TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time));
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time));

        if (hour > 0) {
            duration += String.format(Locale.getDefault(), context.resources.getString(R.string.time_duration_hour), hour) + " "
        }

        if (minute > 0) {
            duration += String.format(Locale.getDefault(), context.resources.getString(R.string.time_duration_minute), minute) + " "
        }

        if (hour <= 0 && minute <= 0 && seconds > 0) {
            duration += String.format(Locale.getDefault(), context.resources.getString(R.string.time_duration_second), seconds) + " "
        }

        // trim removes the trailing space left after the last part.
        return duration.trim()
    }
}
