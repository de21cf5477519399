package app.bindingadapters

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

object StrikeThroughStyler {
    fun applyStrikeThrough(originalString: String, strikeThroughText: String, strikeThroughTextSize: Int): SpannableString {
        try {
            // When strikeThroughText is absent, indexOf gives -1, setSpan throws, and the catch
            // returns the unstyled string.
            val strikeThroughIndex = originalString.indexOf(strikeThroughText)
            val sb = SpannableString(originalString)
            sb.setSpan(StrikethroughSpan(), strikeThroughIndex, strikeThroughText.length + 1, 0)
            sb.setSpan(StyleSpan(Typeface.NORMAL), strikeThroughIndex, strikeThroughText.length + 1, 0)
            sb.setSpan(AbsoluteSizeSpan(strikeThroughTextSize), strikeThroughIndex, strikeThroughText.length + 1, 0)
            return sb
        } catch (e: Exception) {
            return SpannableString(originalString)
        }
    }

    fun applyStrikeTagStyle(originalString: String): SpannableString {
        try {
            // The closing tag becomes a "-" marker whose index ends the struck part; e.g.
            // "<strike>abc</strike>xyz" gives "abc-xyz", index 3, and text "abcxyz" with "abc"
            // struck.
            val replacedString = originalString.replace("<strike>", "").replace("</strike>", "-")
            val strikeThroughIndex = replacedString.indexOf("-")
            val sb = SpannableString(replacedString.replace("-", ""))
            // With no closing tag the index is -1, so setSpan throws and the original text is
            // returned.
            sb.setSpan(StrikethroughSpan(), 0, strikeThroughIndex, 0)
            sb.setSpan(StyleSpan(Typeface.BOLD), strikeThroughIndex + 1, sb.length, 0)
            return sb
        } catch (e: Exception) {
            return SpannableString(originalString)
        }
    }

    /**
     * Same lookup as applyStrikeThrough; any invalid span range throws and falls back to plain
     * text.
     */
    fun applyStrikeThroughBold(originalString: String, strikeThroughText: String): SpannableString = try {
        val strikeThroughIndex = originalString.indexOf(strikeThroughText)
        val sb = SpannableString(originalString)
        sb.setSpan(StrikethroughSpan(), strikeThroughIndex, strikeThroughText.length + 1, 0)
        sb.setSpan(StyleSpan(Typeface.BOLD), strikeThroughText.length + 1, sb.length, 0)
        sb
    } catch (e: Exception) {
        SpannableString(originalString)
    }
}
