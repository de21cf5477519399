package app.formatting

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Builds coupon texts in which one part stands out in bold.
 */
object CouponTitleFormatter {
    /**
     * Returns [text] with the first occurrence of [part] in bold; the text is returned unstyled
     * when it does not contain the part.
     */
    fun highlight(text: String, part: String): CharSequence {
        val start = text.indexOf(part)
        if (part.isEmpty() || start < 0) return text
        return SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
