/*
 * Routes every log alias through a few private print overloads into write, which drops lines below
 * the shared level and hands the rest to the shared printer. Level and printer live in the
 * companion and are read on each write, so setLogLevel or a printer swap reaches all tags at once.
 * The companion is itself a Logger under the default tag, so Logger.debug(...) and the top-level
 * functions need no instance.
 */
package logging

import android.util.Log

private const val DEFAULT_TAG = "Logger"

/**
 * The app's logger. `Logger.debug(...)` logs under the default tag; [tag] gives a logger for another tag.
 * A line is printed when its level is at or above the level set by [setLogLevel]. A message with
 * arguments is a format string when it holds a `%`; otherwise the message is taken as a tag and the
 * arguments as the text (`Logger.log(TAG, "text")`).
 */
open class Logger(val tagName: String) {

    fun log(message: String?, vararg args: Any?) = print(LogLevel.DEBUG, message, args)
    fun log(value: Any?) = print(LogLevel.DEBUG, describe(value))
    fun log(throwable: Throwable?) = print(LogLevel.DEBUG, describe(throwable))
    fun log(category: LogCategory, message: String?) = print(LogLevel.DEBUG, category, message)

    /** Logs the most detailed of [messages] that the current level lets through. */
    fun log(category: LogCategory, vararg messages: Pair<LogLevel, String>) {
        // Keeps the pairs whose order reaches the level's and prints the one with the smallest
        // order. If the level's order lies between the first and second of three pairs, the first
        // is dropped and only the second prints. If every pair is below the level, nothing prints.
        messages.filter { it.first.order >= level.order }.minByOrNull { it.first.order }
            ?.let { print(it.first, category, it.second) }
    }

    /** Logs every one of [messages] that the current level lets through. */
    fun logAll(category: LogCategory, vararg messages: Pair<LogLevel, String>) {
        // No filter here; write still drops each pair below the level, so several lines can print.
        messages.forEach { print(it.first, category, it.second) }
    }

    fun v(message: String?, vararg args: Any?) = print(LogLevel.VERBOSE, message, args)
    fun verbose(message: String?, vararg args: Any?) = print(LogLevel.VERBOSE, message, args)
    fun verbose(category: LogCategory, message: String?) = print(LogLevel.VERBOSE, category, message)
    fun trace(message: String?, vararg args: Any?) = print(LogLevel.VERBOSE, message, args)

    fun d(message: String?, vararg args: Any?) = print(LogLevel.DEBUG, message, args)
    fun d(throwable: Throwable?) = print(LogLevel.DEBUG, describe(throwable))
    fun debug(message: String?, vararg args: Any?) = print(LogLevel.DEBUG, message, args)
    fun debugLog(message: String?, vararg args: Any?) = print(LogLevel.DEBUG, message, args)
    fun logd(message: String?, vararg args: Any?) = print(LogLevel.DEBUG, message, args)
    fun logMessage(message: String?, vararg args: Any?) = print(LogLevel.DEBUG, message, args)
    fun debugWithCategory(category: LogCategory, message: String?) = print(LogLevel.DEBUG, category, message)
    fun logp(category: LogCategory, message: String?) = print(LogLevel.DEBUG, category, message)

    fun i(message: String?, vararg args: Any?) = print(LogLevel.INFO, message, args)
    fun info(message: String?, vararg args: Any?) = print(LogLevel.INFO, message, args)
    fun info(category: LogCategory, message: String?) = print(LogLevel.INFO, category, message)

    fun w(message: String?, vararg args: Any?) = print(LogLevel.WARN, message, args)
    fun warn(message: String?, vararg args: Any?) = print(LogLevel.WARN, message, args)
    fun warn(category: LogCategory, message: String?) = print(LogLevel.WARN, category, message)
    fun warning(message: String?, vararg args: Any?) = print(LogLevel.WARN, message, args)

    fun e(message: String?, vararg args: Any?) = print(LogLevel.ERROR, message, args)
    fun e(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun error(message: String?, vararg args: Any?) = print(LogLevel.ERROR, message, args)
    fun error(message: String?, throwable: Throwable?) = print(LogLevel.ERROR, join(message, throwable))
    fun error(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun loge(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun logError(message: String?, vararg args: Any?) = print(LogLevel.ERROR, message, args)
    fun logError(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun logError(category: LogCategory, message: String?) = print(LogLevel.ERROR, category, message)
    fun logException(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun logThrowable(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun recordException(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun exception(throwable: Throwable?) = print(LogLevel.ERROR, describe(throwable))
    fun exception(throwable: Throwable?, message: String?) = print(LogLevel.ERROR, join(message, throwable))

    /**
     * The instance's tagName stays the tag and the category only prefixes the text, so DB with
     * "open" gives "[DB] open".
     */
    private fun print(level: LogLevel, category: LogCategory, message: String?) =
        print(level, "[${category.tag}] ${message.orEmpty()}")

    private fun print(level: LogLevel, message: String?, args: Array<out Any?>) {
        when {
            // With no args the message goes out as it is, even if it holds a '%'.
            args.isEmpty() -> print(level, message)
            // With a '%' the args fill the format. Otherwise the message becomes the tag and the
            // args, joined by spaces, become the text, so ("Net", "a", 3) writes "a 3" under Net,
            // and a null message falls back to tagName.
            message != null && message.contains('%') -> print(level, String.format(message, *args))
            else -> write(level, message ?: tagName, args.joinToString(" "))
        }
    }

    /**
     * A null message is written as empty text, not "null".
     */
    private fun print(level: LogLevel, message: String?) = write(level, tagName, message.orEmpty())

    private fun write(level: LogLevel, tag: String, message: String) {
        // NONE is never printed, even when it is a line's own level.
        if (level == LogLevel.NONE || level.order < Logger.level.order) return
        printer.print(level, tag, message)
    }

    companion object : Logger(DEFAULT_TAG) {

        /**
         * Volatile so a level set on one thread is seen by log calls on others.
         */
        @Volatile
        private var level: LogLevel = LogLevel.VERBOSE

        @Volatile
        var printer: LogPrinter = ChunkedLogPrinter()

        fun setLogLevel(level: LogLevel) {
            this.level = level
        }

        /**
         * A null tag falls back to the default tag, and each call makes a new Logger holding only
         * that tag.
         */
        fun tag(tag: String?): Logger = Logger(tag ?: DEFAULT_TAG)
        fun withTag(tag: String?): Logger = tag(tag)
        fun forTag(tag: String?): Logger = tag(tag)

        fun stackTraceString(throwable: Throwable?): String = Log.getStackTraceString(throwable)
        fun getStackTraceString(throwable: Throwable?): String = Log.getStackTraceString(throwable)

        /**
         * Android's Log.getStackTraceString gives empty text when an UnknownHostException is in
         * the cause chain, so toString keeps some text then; a null value becomes "null".
         */
        private fun describe(value: Any?): String =
            if (value is Throwable) Log.getStackTraceString(value).ifEmpty { value.toString() } else value.toString()

        /**
         * With a throwable, its text follows on a new line, and a null message leaves that first
         * line empty.
         */
        private fun join(message: String?, throwable: Throwable?): String =
            if (throwable == null) message.orEmpty() else "${message.orEmpty()}\n${describe(throwable)}"
    }
}

/** Logs [message] under the default tag. */
fun logger(message: String?) = Logger.log(message)

/** Logs [message] under the default tag. */
fun log(message: String?) = Logger.log(message)
