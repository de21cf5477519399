package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * The whole text in the given colour.
 */
fun String.toColoredSpannable(@ColorInt color: Int): SpannableString =
    SpannableString(this).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
