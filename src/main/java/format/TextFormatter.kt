package format

import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat

/**
 * Prepares counts and short labels for text views that may be laid out right to left.
 */
object TextFormatter {

    /**
     * Isolates an already grouped count (for example "12,345") as left-to-right text, so its digits
     * and separators keep their order inside right-to-left text.
     */
    fun formatCount(count: String): String =
        BidiFormatter.getInstance().unicodeWrap(count, TextDirectionHeuristicsCompat.LTR)

    /**
     * Wraps a label in the direction its own first strong character gives, so brackets and marks
     * around it do not move when the surrounding layout runs the other way.
     */
    fun toDisplayText(text: String): CharSequence =
        BidiFormatter.getInstance().unicodeWrap(text, TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR)
}
