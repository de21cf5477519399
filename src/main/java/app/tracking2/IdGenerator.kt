package app.tracking2

import java.util.Calendar
import java.util.Locale
import java.util.Random

object IdGenerator {
    // Current time in milliseconds followed by a zero-padded random number.
    @JvmStatic
    fun generateId(): String {
        val timeNow = Calendar.getInstance().timeInMillis
        val randomInt =  Random(timeNow).nextInt(Int.MAX_VALUE)
        // Int.MAX_VALUE has 10 digits, so padding gives a fixed width. For example, 42 becomes
        // "0000000042".
        val randomFormatted = String.format(Locale.US, "%010d", randomInt)
        // The id is the millisecond count followed by those 10 digits.
        return "$timeNow$randomFormatted"
    }
}
