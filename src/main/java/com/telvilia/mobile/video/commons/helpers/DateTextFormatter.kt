/*
 * Formats dates as text using a pattern stored in a string resource for each format type, applied
 * with the device's default locale. A process-wide enabled flag lets callers show the fallback
 * text they supply instead of formatted dates. The flag starts unset, and only an explicit false
 * has that effect.
 */
package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import com.telvilia.mobile.play.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTextFormatter {

    /**
     * Tri-state: null until setEnabled is called, and null behaves like true in format2.
     */
    private var enabled: Boolean? = null
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun format2(
        context: Context?,
        type: DateFormatType2,
        date: Date?,
        fallbackString: String? = null
    ): String {
        // A null date or context returns fallbackString, and every branch that yields null becomes
        // an empty string through the trailing elvis.
        return when {
            date != null && context != null -> {
                // When disabled but the fallback is null or empty, the date is still formatted
                // rather than returning blank text.
                if (enabled == false && !fallbackString.isNullOrEmpty()) fallbackString
                else {
                    try {
                        // SimpleDateFormat throws IllegalArgumentException for a malformed
                        // pattern. That is reported through ErrorLogger, and the fallback, or an
                        // empty string, is returned.
                        with(SimpleDateFormat(context.getString(type.stringResId), Locale.getDefault())) {
                            format(date)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.report(IllegalArgumentException("Invalid Date Time Format $type ${e.localizedMessage}"))
                        fallbackString
                    }
                }
            }
            else -> fallbackString
        } ?: ""
    }

    /**
     * Each entry points to a string resource holding a SimpleDateFormat pattern. The groups are
     * compact forms, standard forms, and hybrid forms that pair a standard date with a compact
     * time.
     */
    enum class DateFormatType2(val stringResId: Int) {

        // 축약형
        COMPACT_DATE_D(R.string.compact_date_d),
        COMPACT_DATE_E(R.string.compact_date_e),
        COMPACT_DATE_MMM(R.string.compact_date_mmm),
        COMPACT_DATE_MM_DD(R.string.compact_date_mm_dd),
        COMPACT_DATE_MM_DD_TIME_HH_MM(R.string.compact_date_mm_dd_time_hh_mm),
        COMPACT_DATE_MM_DD_DAY(R.string.compact_date_mm_dd_day),
        COMPACT_DATE_MM_DD_DAY_TIME_HH_MM(R.string.compact_date_mm_dd_day_time_hh_mm),
        COMPACT_DATE_YYYY_MM_DD(R.string.compact_date_yyyy_mm_dd),
        COMPACT_DATE_YYYY_MM_DD_TIME_HH_MM(R.string.compact_date_yyyy_mm_dd_time_hh_mm),
        COMPACT_DATE_YYYY_MM_DD_DAY(R.string.compact_date_yyyy_mm_dd_day),
        COMPACT_DATE_YYYY_MM_DD_DAY_TIME_HH_MM(R.string.compact_date_yyyy_mm_dd_day_time_hh_mm),
        COMPACT_TIME_HH_MM(R.string.compact_time_hh_mm),

        // 표준형
        STANDARD_DATE_MM_DD_TIME_HH_MM(R.string.standard_date_mm_dd_time_hh_mm),
        STANDARD_DATE_MM_DD_DAY_TIME_HH_MM(R.string.standard_date_mm_dd_day_time_hh_mm),
        STANDARD_DATE_MM_DD(R.string.standard_date_mm_dd),
        STANDARD_DATE_MM_DD_DAY(R.string.standard_date_mm_dd_day),
        STANDARD_DATE_YYYY(R.string.standard_date_yyyy),
        STANDARD_DATE_YYYY_MM(R.string.standard_date_yyyy_mm),
        STANDARD_DATE_YYYY_MM_DD_DAY_TIME_HH_MM(R.string.standard_date_yyyy_mm_dd_day_time_hh_mm),
        STANDARD_DATE_YYYY_MM_DD(R.string.standard_date_yyyy_mm_dd),
        STANDARD_DATE_YYYY_MM_DD_TIME_HH_MM(R.string.standard_date_yyyy_mm_dd_time_hh_mm),
        STANDARD_DATE_YYYY_MM_DD_DAY(R.string.standard_date_yyyy_mm_dd_day),
        STANDARD_TIME_HH_MM(R.string.standard_time_hh_mm),

        // 혼합형 (표준 날짜 + 축약 시간)
        HYBRID_STANDARD_DATE_YYYY_MM_DD_DAY_COMPACT_TIME_HH_MM(R.string.hybrid_standard_date_yyyy_mm_dd_day_compact_time_hh_mm),
        HYBRID_STANDARD_DATE_MM_DD_COMPACT_TIME_HH_MM(R.string.hybrid_standard_date_mm_dd_compact_time_hh_mm),
        HYBRID_STANDARD_DATE_YYYY_MM_DD_COMPACT_TIME_HH_MM(R.string.hybrid_standard_date_yyyy_mm_dd_compact_time_hh_mm),
        HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM(R.string.hybrid_standard_date_mm_dd_day_compact_time_hh_mm)
    }

}
