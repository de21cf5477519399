package util2

import java.util.Locale

/**
 * Parse the given human-readable byte string and return a [Long].
 *
 * @param input Human-readable byte string (such as "2MB", "4GB", etc)
 * @return Parsed [Long] value, or 0 if no unit is found.
 */
fun parseSize(input: String) = input.parseBytes()

private fun String.parseBytes(): Long {
    val upper = this.uppercase(Locale.getDefault())
    // Uses the first "B". The character before it selects the unit.
    val B = upper.indexOf("B")
    // Returns 0 with no "B" or with "B" first, as in "B".
    return if (B > 0) {
        fun String.substringTo(index: Int) = this.substring(0, index).let { if (it.isNotEmpty()) it.toLong() else 0.toLong() }
        // Any other letter, such as 'T', means 1024^4. Non-digit prefixes like "1.5" throw
        // NumberFormatException.
        when (upper[B-1]) {
            'G' -> this.substringTo(B-1) * 1024L * 1024L * 1024L
            'M' -> this.substringTo(B-1) * 1024L * 1024L
            'K' -> this.substringTo(B-1) * 1024L
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> this.substringTo(B)
            else -> this.substringTo(B-1) * 1024L * 1024L * 1024L * 1024L
        }
    } else {
        0L
    }
}
