/*
 * A level-aware sink for tagged messages that returns an int result.
 */
package logging

interface LogPrinter {
    fun print(level: LogLevel, tag: String, msg: String): Int
}
