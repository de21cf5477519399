/*
 * Converts between Date, LocalDate, LocalDateTime and strings, and answers relative-time questions
 * for display. Most formatters choose between a Korean and a non-Korean pattern by comparing the
 * default locale's language, then build a new SimpleDateFormat with the default locale on each
 * call. The ISO parsers turn offset timestamps into Date, returning null and logging a breadcrumb
 * on bad input. The dd/MM/yyyy parser returns a LocalDate. Comparison helpers measure against the
 * current clock in one of two ways: as absolute millisecond differences truncated to whole hours
 * or days, or as calendar-day differences through toLocalDate in the system zone.
 */
package app.util

import android.content.Context
import android.text.format.DateUtils
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Converts to this Date's calendar date in the system zone, steps back the given number of days
 * and returns that day's first instant, so days = 0 gives the start of this date's own day.
 */
fun Date.startOfDaysAgo(days: Long): Date {
    return Date.from(toLocalDate().minusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant())
}

/**
 * The check compares only the language, so every Korean region variant takes the Korean pattern.
 */
fun Date.toLocalizedDateString(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy년 MM월 dd일" else "yyyy/MM/dd",
        Locale.getDefault()
    ).format(this)
}

fun Date.toLocalizedSlashDate(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy년 MM월 dd일" else "yyyy/MM/dd",
        Locale.getDefault()
    ).format(this)
}

fun Date.toSlashDate(): String {
    val isKorean = Locale.getDefault().language == Locale.KOREAN.language
    val dateFormat = SimpleDateFormat(
        if (isKorean) "yyyy/MM/dd" else "yyyy/MM/dd",
        Locale.getDefault()
    )
    return dateFormat.format(this)
}

fun Date.toDdMmYyyy(): String {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    return dateFormat.format(this)
}

/**
 * Throws DateTimeParseException when the text does not match the pattern, unlike the ISO parsers
 * below, which return null.
 */
fun String.parseDdMmYyyy(): LocalDate {
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    return LocalDate.parse(this, formatter)
}

fun Date.toTimeLocalized(): String {
    return if (Locale.getDefault().language == Locale.KOREAN.language) {
        this.formatWithPattern("a h:mm")
    } else {
        this.formatWithPattern("h:mm a")
    }
}

fun Date.toKoreanOrEnglishDateWeekday(): String {
    return if (Locale.getDefault().language == Locale.KOREAN.language) {
        this.formatWithPattern("yyyy년 M월 d일 (E)")
    } else {
        this.formatWithPattern("yyyy.M.d (E)")
    }
}

/**
 * Helper used by the Korean-or-English formatters; the default locale supplies month names,
 * weekday names and the AM/PM marker.
 */
fun Date.formatWithPattern(pattern: String): String {
    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    return formatter.format(this)
}

fun Date.toDateTimeShort(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "MM.dd (EEE) a hh:mm" else "MM.dd (EEE) hh:mma",
        Locale.getDefault()
    ).format(this)
}

fun Date.toShortDateTimeLocalized(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "MM.dd (EEE) a hh:mm" else "MM.dd (EEE) h:mm a",
        Locale.getDefault()
    ).format(this)
}

fun Date.toYearSlashMonthDay(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy/M/dd" else "yyyy.M.dd",
        Locale.getDefault()
    ).format(this)
}

fun Date.toLongDateTime(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "MMMM d일, yyyy년 a hh:mm" else "MMMM d, yyyy hh:mma",
        Locale.getDefault()
    ).format(this)
}

/**
 * Whether the date is today comes from DateUtils.isToday against the device's current date; the
 * pattern is chosen by language first, then by whether the date is today.
 */
fun Date.toRelativeDayLabel(): String {
    val isKorean = Locale.getDefault().language == Locale.KOREAN.language
    val isSameDay = DateUtils.isToday(time)

    val dateFormat = SimpleDateFormat(
        when {
            isKorean && isSameDay -> "MM.dd"
            isKorean -> "EEE MM.dd"
            isSameDay -> "dd MMM"
            else -> "EEE dd.MM"
        },
        Locale.getDefault()
    )

    return dateFormat.format(this)
}

fun Date.toDateTimeWithWeekday(): String {
    val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) {
        "yyyy년 M월 d일 (EEE) a h:mm"
    } else {
        "yyyy/M/d (EEE) h:mm a"
    }

    val formatter = SimpleDateFormat(pattern, Locale.getDefault())
    // With the English pattern the marker prints as AM or PM, so the replacements give output such
    // as "3:05 pm"; in the Korean pattern the marker stays as the locale prints it.
    return formatter.format(this).replace("AM", "am").replace("PM", "pm")
}

fun Date.toMonthDayTimeLocalized(): String {
    return if (Locale.getDefault().language == Locale.KOREAN.language) {
        this.formatWithPattern("M월 d일 (E) a h:mm")
    } else {
        this.formatWithPattern("M.d (E) h:mm a")
    }
}

fun Date.toDateTimeWeekdayAmPm(): String {
    val isKorean = Locale.getDefault().language == Locale.KOREAN.language

    val dateFormat = SimpleDateFormat(
        if (isKorean)
            "yyyy/M/d (EEE) a h:mm"
        else
            "yyyy/M/d (EEE) h:mm a",
        Locale.getDefault()
    )

    return dateFormat.format(this)
        .replace("AM", "am")
        .replace("PM", "pm")
}

fun Date.toDotDate(): String {
    val isKorean = Locale.getDefault().language == Locale.KOREAN.language
    val dateFormatStr = if (isKorean) "yyyy.MM.dd" else "dd.MM.yyyy"
    val formatter = SimpleDateFormat(dateFormatStr, Locale.getDefault())
    return formatter.format(this)
}

fun Date.toDotDateTimeLocalized(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy.MM.dd, a h:mm" else "yyyy.MM.dd 'at' h:mm a",
        Locale.getDefault()
    ).format(this)
}


fun Date.toDotDateTimeAt(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy.MM.dd, a h:mm" else "yyyy.MM.dd 'at' h:mm a",
        Locale.getDefault()
    ).format(this)
}

fun Date.toMonthDayLabel(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "M월 d일" else "MMM.dd",
        Locale.getDefault()
    ).format(this)
}

fun Date.toKoreanDateWeekday(): String {
    return SimpleDateFormat("yyyy년 M월 d일 (E)", Locale.getDefault()).format(this)
}

fun Date.toLocalizedHyphenDate(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy년 MM월 dd일" else "yyyy-MM-dd",
        Locale.getDefault()
    ).format(this)
}

fun Date.toTimeOfDay(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "a h:mm" else "h:mm a",
        Locale.getDefault()
    ).format(this)
}

fun toDayMonthYearKorean(date: Date): String {
    val parts = date.toDotDate().split(".")
    return if (parts.size == 3) {
        String.format("%s년 %s월 %s일", parts[0], parts[1], parts[2])
    } else {
        SimpleDateFormat("yyyy MMM dd", Locale.getDefault()).format(date)
    }
}

fun Date.toLocalizedDayMonthYear(): String {
    return if (Locale.getDefault().language == Locale.KOREAN.language) {
        toDayMonthYearKorean(this)
    } else {
        val dateTimeFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        dateTimeFormatter.format(this)
    }
}

fun Date.toTimeAmPm(): String {
    val isKorean = Locale.getDefault().language == Locale.KOREAN.language
    val pattern = if (isKorean) "a hh:mm" else "hh:mm a"  // 12-hour format with AM/PM
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}


fun Date.toShortDateAmPm(): String {
    val isKorean = Locale.getDefault().language == Locale.KOREAN.language
    val dateFormat = SimpleDateFormat(
        if (isKorean) "yyyy/M/d" else "yyyy/M/d",
        Locale.getDefault()
    )

    return dateFormat.format(this)
        .replace("AM", "am")
        .replace("PM", "pm")
}

fun Date.toHyphenDateTimeWithWeekday(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language)
            "yyyy년 MM월 dd일 (EEE) a h:mm"
        else
            "yyyy-MM-dd (EEE) 'at' h:mm a",
        Locale.getDefault()
    ).format(this)
}

fun Date.toHyphenDateWithWeekday(): String {
    return SimpleDateFormat(
        if (Locale.getDefault().language == Locale.KOREAN.language) "yyyy년 MM월 dd일 (EEE)" else "yyyy-MM-dd (EEE)",
        Locale.getDefault()
    ).format(this)
}

/**
 * Calendar.DATE adds calendar days in the default zone and keeps the time of day across
 * daylight-saving shifts, which adding 24-hour multiples through plusMillis would not.
 */
fun Date.plusDays(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.DATE, days)
    return calendar.time
}

fun String.parseIsoDate(): Date? {
    if (this.isEmpty()) return null

    return try {
        // withZoneSameLocal keeps the wall-clock fields and drops the parsed offset: on a UTC
        // device, 10:00+09:00 becomes the instant 10:00 UTC rather than 01:00 UTC.
        val dateTime = ZonedDateTime
            .parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .withZoneSameLocal(ZoneId.systemDefault()) // Ensures local system time zone
            .toInstant()

        Date.from(dateTime)
    } catch (e: DateTimeParseException) {
        // Only parse errors are caught; they are logged and turned into null, the same result an
        // empty string gets.
        ErrorLogger.breadcrumb(e)
        null
    }
}

fun String.parseIsoDateUtc(): Date? {
    if (this.isEmpty()) return null

    return try {
        // Same steps as parseIsoDate, but the wall-clock time is read as UTC, so 10:00+09:00
        // becomes 10:00 UTC on any device.
        val dateTime = ZonedDateTime
            .parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .withZoneSameLocal(ZoneId.of("UTC"))
            .toInstant()

        Date.from(dateTime)
    } catch (e: DateTimeParseException) {
        ErrorLogger.breadcrumb(e)
        null
    }
}

fun Date.formatByLocale(krDateFormat: String, engDateFormat: String): String {
    val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) krDateFormat else engDateFormat
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

fun Date.formatWithDatePattern(context: Context): String {
    // The pattern comes from a string resource, so it follows the resource configuration; with no
    // explicit locale, the default locale is used.
    val formatter = SimpleDateFormat(context.getString(R.string.date_pattern))
    return formatter.format(this)
}

/**
 * A null receiver yields an empty string; a failure while formatting is logged and also yields an
 * empty string.
 */
fun Date?.formatWithDisplayPatternOrEmpty(context: Context): String {
    if (this != null) {
        val formatter = SimpleDateFormat(context.getString(R.string.display_date_pattern))
        try {
            return formatter.format(this)
        } catch (e: Exception) {
            ErrorLogger.breadcrumb(e)
        }
    }
    return ""
}

/**
 * Resolves in the system zone; a local time that falls in a daylight-saving gap is moved later by
 * the length of the gap.
 */
fun LocalDateTime.toDate(): Date = Date.from(atZone(ZoneId.systemDefault()).toInstant())

fun LocalDateTime.toDatePlusDays(plusDay: Long): Date =
    Date.from(plusDays(plusDay).atZone(ZoneId.systemDefault()).toInstant())

fun Date.daysSinceNow(): Int {
    // The absolute difference makes past and future dates count alike.
    val diff = abs(this.time - Date().time)

    // DAYS.convert truncates before one is added: 36 hours apart gives 1 + 1 = 2, and a date equal
    // to now gives 1.
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt() + 1
}

fun Date.secondsSinceNow(): Int {
    val diff = abs(this.time - Date().time)

    return (TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS)).toInt()
}

fun Date.isFutureBeyondDay(): Boolean {
    // True when this date is at or before now.
    val isFuture = Date().time >= this.time
    // HOURS.convert truncates, so 23 hours 59 minutes counts as 23 and the result stays false
    // until a full 24 hours lie between the dates.
    val days = TimeUnit.HOURS.convert(
        abs(this.time - Date().time),
        TimeUnit.MILLISECONDS
    ).toInt()

    return isFuture && days >= 24
}

fun Date.isPast(): Boolean {
    return Date().time > this.time
}

fun Date.isWithinDay(): Boolean {
    // Counts whole hours in either direction; because of truncation, a gap of 24 hours 59 minutes
    // counts as 24 and passes.
    val days = TimeUnit.HOURS.convert(
        abs(this.time - Date().time),
        TimeUnit.MILLISECONDS
    ).toInt()

    return days <= 24
}

fun Date.isFutureWithinDays(days: Int): Boolean {
    // Uses the same at-or-before-now test as isFutureBeyondDay.
    val isFuture = Date().time >= this.time
    // Days are truncated, so with days = 0 any date up to just under 24 hours back qualifies.
    val daysDiff = TimeUnit.DAYS.convert(
        abs(this.time - Date().time),
        TimeUnit.MILLISECONDS
    ).toInt()

    return isFuture && daysDiff <= days
}

fun Date.daysUntil(): Int {
    // Compares calendar dates rather than elapsed time: 00:01 on the next day gives 1 even when
    // only minutes away, and past dates give negative values.
    val nowDays = LocalDate.now().toEpochDay()
    val pastDays = toLocalDate().toEpochDay()
    return (pastDays - nowDays).toInt()
}

// True from 21:01 until 08:59
fun Date.isNightTime() : Boolean {
    // Calendar.getInstance uses the default zone, so the hour and minute are local wall-clock
    // values.
    val calendar = Calendar.getInstance()
    calendar.time = this
    val h = calendar.get(Calendar.HOUR_OF_DAY)
    val m = calendar.get(Calendar.MINUTE)

    return h > 21 || h < 9 || (h == 21 && m > 0)
}

fun Date.isNotFuture() = Date().time >= this.time

fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}

fun Date.isYesterday() : Boolean {
    val nowDays = LocalDate.now().toEpochDay()
    // Moving the date forward one day must land on today's epoch day, which means the date fell on
    // the previous calendar day in the system zone.
    val pastDays = toLocalDate().plusDays(1).toEpochDay()
    return nowDays == pastDays
}

fun Date.isTomorrow() : Boolean {
    val nowDays = LocalDate.now().toEpochDay()
    // Stepping the date back one day must land on today's epoch day.
    val pastDays = toLocalDate().minusDays(1).toEpochDay()
    return nowDays == pastDays
}

fun Date.plusMillis(plusMs: Long): Date = Date(time + plusMs)

/**
 * Every calendar-day helper here depends on this system-zone conversion.
 */
fun Date.toLocalDate(): LocalDate {
    return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}

/** Parses an ISO date string (yyyy-MM-dd), as Date.toDateString writes it. */
fun String.toLocalDate(): LocalDate = LocalDate.parse(this)
