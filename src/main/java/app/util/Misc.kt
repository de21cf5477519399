/*
 * Small formatting and status-code extensions, plus a hex-colour lightness adjuster built on
 * ColorConverter's round trip.
 */
package app.util

import java.util.Calendar
import java.util.Date

/**
 * Days are dropped by the mod 24, so only durations under a day are shown in full. For example,
 * 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
 */
fun Long.formatDuration(): String {
    val secs = (this / 1000) % 60
    val mins = (this / 60000) % 60
    val hours = (this / 3600000) % 24
    return if (hours > 0) "%d:%02d:%02d".format(hours, mins, secs) else "%02d:%02d".format(mins, secs)
}
    

/**
 * Converts to HSLuv, replaces lightness (index 2) only when lightValue is positive, then converts
 * back. A non-positive value therefore returns the colour re-encoded as lowercase hex.
 */
fun String.adjustHexLightness(lightValue: Double): String {
    val hsluv = ColorConverter.rgbToXyz(ColorConverter.hexToRgb(this))
                                    .let { ColorConverter.xyzToLuv(it) }
                                    .let { ColorConverter.luvToLch(it) }
                                    .let { ColorConverter.lchToHsluv(it) }

    if (lightValue > 0) {
        hsluv[2] = lightValue
    }
    val returnedHex = hsluv.let { ColorConverter.hsluvToLch(it) }
                                    .let { ColorConverter.lchToLuv(it) }
                                    .let { ColorConverter.luvToXyz(it) }
                                    .let { ColorConverter.xyzToRgb(it) }
                                    .let { ColorConverter.rgbToHex(it) }
    return returnedHex
}

fun Long.toDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.time
}

/**
 * Null counts as not positive.
 */
fun Int?.isPositive(): Boolean {
    return this != null && this > 0
}

fun Int.isNotFound(): Boolean {
    return this == 404
}

fun Int.isClientError(): Boolean {
    return this in 400..499
}

fun Int.isServerError(): Boolean {
    return this in 500..599
}

/**
 * A header label: the first letter in upper case in the default locale, the rest as given.
 */
fun String.asCategory(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString() }
