/*
 * Formats the current time as text with milliseconds and a numeric offset such as +0900. It uses
 * the default time zone unless a zone is given.
 */
package app.tracking2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimestampFormatter(
    private val locale: Locale = Locale.KOREA,
    private val overrideTimeZone: TimeZone? = null
) {
    private val format: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        locale
    ).apply {
        if (overrideTimeZone != null) {
            timeZone = overrideTimeZone
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so calls on this instance are serialized.
     */
    @Synchronized
    fun formatNow(): String {
        return format.format(Date())
    }
}
