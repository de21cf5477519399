/*
 * Formats an epoch-millisecond timestamp with the given pattern in the US locale, returning null
 * when formatting throws, such as for a rejected pattern.
 */
package app.core2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun formatDate(timestamp: Long, pattern: String): String? {
        return try {
            SimpleDateFormat(pattern, Locale.US).format(Date(timestamp))
        } catch (e: Exception) {
            null
        }
    }
}
