package app.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import logging.Logger
import java.util.Locale
import java.util.regex.Pattern

/**
 * Returns the first match of [regexPattern] without its first and last character, or null.
 */
fun String.matchInner(regexPattern: String): String? {
    // An invalid pattern, or a one-character match (where start + 1 passes end - 1), also ends in
    // the catch and yields null.
    return try {
        val matcher = Pattern.compile(regexPattern)
            .matcher(this)
        if (matcher.find()) {
            // Drops one character at each end of the match. For example, "a[bc]d" with "\\[.+?\\]"
            // matches "[bc]" at 1..5 and returns substring(2, 4) = "bc".
            return this.substring(
                matcher.start() + 1,
                matcher.end() - 1
            )
        }
        null
    } catch (e: Exception) {
        null
    }
}

/**
 * Not having a valid color will return the color provided as #defaultColorId.
 *
 * @param context to be used to load the color
 * @param defaultColorId when there is no color or color is invalid
 * @param brightness brightness to be applied
 * @return Int as the color code valid for a View
 */
fun String?.parseColorOrDefault(
    context: Context,
    defaultColorId: Int = R.color.default_color,
    brightness: Double? = null
): Int {
    // Resolved first because the blank input and a failed parse both return it.
    val defaultColor = ContextCompat.getColor(context, defaultColorId)
    if (this.isNullOrBlank()) return defaultColor
    // Brightness is applied before parsing, so an adjusted string that fails to parse also falls
    // back to the default.
    val hexColor = when (brightness) {
        null -> this
        else -> adjustHexLightness(brightness)
    }
    return try {
        Color.parseColor(hexColor)
    } catch (e: IllegalArgumentException) {
        Logger.log(e.toString())
        defaultColor
    }
}

fun String.highlightFirstLink(linkColor: Int): SpannableString {
    val regex = Regex("(https?://)?(www\\.)?([a-zA-Z0-9]+)(\\.[a-zA-Z0-9]+)+(/[a-zA-Z0-9-]+)*")
    val linkMatch = regex.find(this) ?: return SpannableString(this)

    val link = linkMatch.value
    val spannableString = SpannableString(this)
    val foregroundSpan = ForegroundColorSpan(linkColor)
    val startIndex = this.indexOf(link)
    val endIndex = startIndex + link.length

    // The exclusive flags keep text inserted at either edge outside the colored, underlined range.
    spannableString.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannableString
}

/**
 * Parses the String as HTML, using the compact mode above API level 23.
 */
@Suppress("DEPRECATION")
fun String.fromHtml(): Spanned = when {
    // API 23 and below use the one-argument form, because the flags overload needs API 24.
    Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> Html.fromHtml(this)
    else -> Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * Words are lowercased in the default locale. Runs of spaces leave empty words, so spacing is
 * kept: "A  B" becomes "a  b".
 */
fun String.normalizeWords(): String =
    split(" ").joinToString(separator = " ") { it.lowercase(Locale.getDefault()).trim() }

/**
 * Return true if the String ends to "gif", ignoring the case
 */
fun String?.isGif(): Boolean = this?.endsWith("gif", true) == true

fun String.underlineHtml() = "<u>$this</u>"

fun String?.orIfEmpty(latter: String?): String = when {
    // Only null or "" take latter; a blank " " is returned unchanged.
    this.isNullOrEmpty() -> latter ?: ""
    else -> this
}

/**
 * Note: Be cautious when using it never use like this value.stripLastEnv().equals(otherVal.stripLastEnv())
 * as it won't in some cases case something like this prod may equal to dev despite.
 * ex: open-styled-info-delete-brand-stats-3-qa equals to open-styled-info-delete-brand-stats-3-debug
 */
fun String.stripEnvSuffix(): String = replace(Regex("-(?:debug|qa)", RegexOption.IGNORE_CASE), "")

fun String.newlinesToBr(): String = replace("\n", "<br/>")

/**
 * Runs the specified block if the string is not null or blank.
 */
fun String?.ifNotBlank(block: (String) -> Unit) {
    // The block gets the string untouched, including any leading and trailing whitespace.
    this?.takeIf { it.isNotBlank() }?.let { block(it) }
}
