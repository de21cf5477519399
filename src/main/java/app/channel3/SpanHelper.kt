/*
 * Returns a SpannableString in which the first occurrence of a substring is drawn in a color.
 * highlightOrange and highlightTertiary each resolve a fixed color resource through ContextCompat
 * and hand it to highlightText.
 */
package app.channel3

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R

fun highlightText(text: String?, context: Context, coloredText: String, color: Int): SpannableString {
    // A null text gives an empty spannable instead of failing.
    if (text == null) return SpannableString("")

    val upString = SpannableString(text)
    // indexOf is case-sensitive and finds only the first match. For example, "Get 3 months" with
    // coloredText "3 months" gives start 4 and end 12. When there is no match, start is -1 and the
    // text is returned uncolored.
    val start = text.indexOf(coloredText)
    val end = start + coloredText.length
    // Only color the text when it is actually contained
    if (start >= 0) {
        upString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return upString
}

fun highlightOrange(text: String?, context: Context, coloredText: String): SpannableString {
    return highlightText(text, context, coloredText, ContextCompat.getColor(context, R.color.channel_sub_entry_orange_text))
}

fun highlightTertiary(text: String?, context: Context, coloredText: String): SpannableString {
    return highlightText(text, context, coloredText, ContextCompat.getColor(context, R.color.semantic_text_tertiary))
}
