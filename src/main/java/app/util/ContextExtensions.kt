/*
 * Extensions on Context for formatting dates, measuring system bars, finding a lifecycle owner,
 * applying a locale and reading resources and screen configuration. The date formatters hand
 * DateTextFormatter a format type chosen from the default locale, plus a pre-formatted fallback
 * string built from the date. The bar height helpers look up platform dimension resources by name.
 * wrapWithLocale changes the process default locale on API 24 and higher, so it affects more than
 * the returned context.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter

import java.util.Date
import java.util.Locale

fun Context.formatCompactDate(date: Date?): String =
    DateTextFormatter.format2(
        this,
        if (Locale.getDefault() == Locale.KOREAN) {
            DateFormatType2.COMPACT_DATE_YYYY_MM_DD
        } else {
            DateFormatType2.COMPACT_DATE_YYYY_MM_DD
        },
        date,
        date?.toShortDateAmPm()
    )

fun Context.formatCompactDateTime(date: Date?): String =
    DateTextFormatter.format2(
        this,
        if (Locale.getDefault() == Locale.KOREAN) {
            DateFormatType2.COMPACT_DATE_YYYY_MM_DD_DAY_TIME_HH_MM
        } else {
            DateFormatType2.COMPACT_DATE_YYYY_MM_DD_DAY_TIME_HH_MM
        },
        date,
        date?.toDateTimeWeekdayAmPm()
    )

/**
 * Only the language is compared, so ko and ko-KR both pick the hybrid format. All other languages
 * use the compact format. The result has its AM and PM lowercased afterwards.
 */
fun Context.formatHybridDateTime(date: Date?): String =
    DateTextFormatter.format2(
        this,
        if (Locale.getDefault().language == Locale.KOREAN.language) {
            DateFormatType2.HYBRID_STANDARD_DATE_YYYY_MM_DD_DAY_COMPACT_TIME_HH_MM
        } else {
            DateFormatType2.COMPACT_DATE_YYYY_MM_DD_DAY_TIME_HH_MM
        },
        date,
        date?.toDateTimeWithWeekday()
    ).replace("AM", "am").replace("PM", "pm")

/**
 * Unwraps at most one ContextWrapper level. If neither the context nor its base context is a
 * LifecycleOwner, the final cast throws ClassCastException.
 */
fun Context.getLifecycleOwner(): LifecycleOwner {
    return try {
        this as LifecycleOwner
    } catch (e: ClassCastException) {
        (this as ContextWrapper).baseContext as LifecycleOwner
    }
}
/**
 * getIdentifier returns 0 when the platform has no such resource, and the height then falls back
 * to 0 pixels instead of failing the lookup.
 */
fun Context.getNavigationBarHeight(): Int = resources.getIdentifier(
    "navigation_bar_height",
    "dimen",
    "android"
).let { if (it != 0) resources.getDimensionPixelSize(it) else 0 }

fun Context.getStatusBarHeight(): Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    .let { if (it != 0) resources.getDimensionPixelSize(it) else 0 }

fun Context.wrapWithLocale(langCode: String): ContextWrapper {
    val locale: Locale = Locale.forLanguageTag(langCode)
    val resources: Resources = this.resources
    val configuration: Configuration = resources.configuration

    // On API 24 and higher this also replaces the process-wide default LocaleList, not only the
    // configuration. Older versions set only the single deprecated locale field.
    val updatedContext: Context = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            val list = LocaleList(locale)
            LocaleList.setDefault(list)
            configuration.setLocales(list)
            this
        }

        else -> {
            @Suppress("deprecation")
            configuration.locale = locale
            this
        }
    }

    // API 25 and higher gets a separate context built from the changed configuration. Older
    // versions push the configuration into the existing resources, which affects every user of
    // those resources.
    val configuredContext: Context = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ->
            updatedContext.createConfigurationContext(configuration)
        else -> {
            updatedContext.resources.updateConfiguration(configuration, resources.displayMetrics)
            updatedContext
        }
    }

    return ContextWrapper(configuredContext)
}

fun Context.getColorCompat(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(this, colorResId)
}

fun Context.getDimensionPixelSizeCompat(@DimenRes dimenResId: Int): Int {
    return resources.getDimensionPixelSize(dimenResId)
}

fun Context.getDrawableCompat(@DrawableRes drawableResId: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableResId)
}

/**
 * Uses the smallest width so rotation does not matter: 600dp counts as a tablet and 599dp does
 * not.
 */
fun Context.isTablet(): Boolean {
    return resources.configuration.smallestScreenWidthDp >= 600
}

fun Context.isLandscapeByConfig(): Boolean =
    resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
