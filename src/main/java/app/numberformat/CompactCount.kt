/*
 * Shortens a count for display. Values up to 999, negatives included, print unchanged, and larger
 * ones are scaled with at most one decimal and a unit suffix picked by the default locale's
 * language.
 */
package app.numberformat

import java.text.DecimalFormat
import java.util.Locale

fun Int.format(): String {
    val oneDecimalFormatter = DecimalFormat("#.#")
    val noDecimalFormatter = DecimalFormat("#")
    return if (this <= 999) {
        this.toString()
    } else if (Locale.getDefault().language == Locale.KOREAN.language) {
        if (this <= 9999) {
            val chunk = this / 1000.0
            if (this % 1000 == 0) noDecimalFormatter.format(chunk) + "천" else oneDecimalFormatter.format(chunk) + "천"
        } else {
            val chunk = this / 10000.0
            if (this % 10000 == 0) noDecimalFormatter.format(chunk) + "만" else oneDecimalFormatter.format(chunk) + "만"
        }
    } else {
        // For example, 1500 gives 1.5K, while 2000 divides exactly and gives 2K.
        val chunk = this / 1000.0
        if (this % 1000 == 0) noDecimalFormatter.format(chunk) + "K" else oneDecimalFormatter.format(chunk) + "K"
    }
}
