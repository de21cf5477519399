/*
 * Builds SpannableStrings that strike part of a price-style text and restyle the rest. Each method
 * finds the struck part by indexOf, sets its spans, and catches any exception to return the input
 * as an unstyled string.
 */
package app.bindingadapters

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

object StrikeThroughStyler {
    /**
     * For "Rs 100 Rs 80" and "Rs 100", the three spans cover 0 to 6. When the text is not found,
     * indexOf gives -1, and setSpan throws and falls through to the unstyled copy.
     */
    fun applyStrikeThrough(originalString: String, strikeThroughText: String, strikeThroughTextSize: Int): SpannableString {
        try {
            val strikeThroughIndex = originalString.indexOf(strikeThroughText)
            val sb = SpannableString(originalString)
            sb.setSpan(StrikethroughSpan(), strikeThroughIndex, strikeThroughIndex + strikeThroughText.length, 0)
            sb.setSpan(StyleSpan(Typeface.NORMAL), strikeThroughIndex, strikeThroughIndex + strikeThroughText.length, 0)
            sb.setSpan(AbsoluteSizeSpan(strikeThroughTextSize), strikeThroughIndex, strikeThroughIndex + strikeThroughText.length, 0)
            return sb
        } catch (e: Exception) {
            return SpannableString(originalString)
        }
    }

    /**
     * Without a "</strike>" tag the index is -1, so setSpan throws and the returned text still
     * contains any tags.
     */
    fun applyStrikeTagStyle(originalString: String): SpannableString {
        try {
            // The index of the closing tag ends the struck part; e.g.
            // "<strike>abc</strike>xyz" gives "abc</strike>xyz", index 3, and text "abcxyz" with "abc"
            // struck.
            val replacedString = originalString.replace("<strike>", "")
            val strikeThroughIndex = replacedString.indexOf("</strike>")
            val sb = SpannableString(replacedString.replace("</strike>", ""))
            // The struck range always starts at 0, so any text before "<strike>" is struck too.
            sb.setSpan(StrikethroughSpan(), 0, strikeThroughIndex, 0)
            sb.setSpan(StyleSpan(Typeface.BOLD), strikeThroughIndex, sb.length, 0)
            return sb
        } catch (e: Exception) {
            return SpannableString(originalString)
        }
    }

    /**
     * Strikes the first match and bolds everything after it; text before the match gets no span.
     */
    fun applyStrikeThroughBold(originalString: String, strikeThroughText: String): SpannableString = try {
        val strikeThroughIndex = originalString.indexOf(strikeThroughText)
        val sb = SpannableString(originalString)
        sb.setSpan(StrikethroughSpan(), strikeThroughIndex, strikeThroughIndex + strikeThroughText.length, 0)
        sb.setSpan(StyleSpan(Typeface.BOLD), strikeThroughIndex + strikeThroughText.length, sb.length, 0)
        sb
    } catch (e: Exception) {
        SpannableString(originalString)
    }
}
