/*
 * Prints a log message through android.util.Log, split into pieces of at most 2000 characters.
 * Every piece after the first is prefixed with Cont(n). The return value is the sum of the values
 * that the Log calls return.
 */
package logging

import android.util.Log
import java.util.Locale
import kotlin.math.min

class ChunkedLogPrinter() : LogPrinter {

    /**
     * An empty message prints nothing and returns 0. For example, 4500 characters print as 2000,
     * Cont(1) 2000 and Cont(2) 500.
     */
    override fun print(level: LogLevel, tag: String, msg: String): Int {

        var total = 0
        var from = 0
        var continuedCount = 0

        while (from < msg.length) {
            val length = min(msg.length - from, MAX_LOG_LENGTH)
            total += printChunk(level, tag, msg, from, length, continuedCount)
            from += length
            continuedCount++
        }

        return total
    }

    companion object {

        private const val MAX_LOG_LENGTH = 2000

        /**
         * Builds one piece and routes it by level: DEBUG, DEV and INTERNAL all go to Log.d. NONE
         * falls to the else branch and throws IllegalArgumentException.
         */
        private fun printChunk(
            level: LogLevel,
            tag: String,
            msg: String,
            from: Int,
            length: Int,
            continuedCount: Int,
        ): Int {
            val fullLog = StringBuilder()

            // 이어지는 청크에는 Cont(n) 접두어를 붙인다.
            if (continuedCount > 0) {
                fullLog.append(String.format(Locale.US, "Cont(%d) ", continuedCount))
            }

            // 메시지에서 해당 청크를 추가한다.
            fullLog.append(msg.substring(from, from + length))

            return when (level) {

                LogLevel.VERBOSE -> Log.v(tag, fullLog.toString())

                LogLevel.DEBUG,
                LogLevel.DEV,
                LogLevel.INTERNAL -> Log.d(tag, fullLog.toString())

                LogLevel.INFO -> Log.i(tag, fullLog.toString())

                LogLevel.WARN -> Log.w(tag, fullLog.toString())

                LogLevel.ERROR -> Log.e(tag, fullLog.toString())

                else -> {
                    throw java.lang.IllegalArgumentException("unexpected level %s in print.".format(level))
                }
            }
        }
    }
}
